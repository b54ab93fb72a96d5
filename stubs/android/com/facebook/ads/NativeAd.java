// Stand-in for the Facebook Audience Network SDK: a native ad that never fills; each load with a
// listener reports an error to it synchronously.
package com.facebook.ads;

import android.content.Context;

public class NativeAd implements Ad {
    private final String placementId;

    public NativeAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    @Override
    public String getPlacementId() {
        return placementId;
    }

    public NativeLoadAdConfig buildLoadAdConfig() {
        return new NativeLoadAdConfig();
    }

    public void loadAd(NativeLoadAdConfig config) {
        if (config != null && config.listener != null) {
            config.listener.onError(this, new AdError("No fill (stand-in)"));
        }
    }

    /** Load settings; here the builder is itself the config, and build() returns it. */
    public static final class NativeLoadAdConfig {
        private NativeAdListener listener;

        NativeLoadAdConfig() {
        }

        public NativeLoadAdConfig withAdListener(NativeAdListener listener) {
            this.listener = listener;
            return this;
        }

        public NativeLoadAdConfig build() {
            return this;
        }
    }
}
