// Stand-in for the Facebook Audience Network SDK: an empty banner view; no ad ever fills, and each
// load with a listener reports an error to it synchronously.
package com.facebook.ads;

import android.content.Context;
import android.widget.LinearLayout;

public class AdView extends LinearLayout implements Ad {
    private final String placementId;

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
        this.placementId = placementId;
    }

    @Override
    public String getPlacementId() {
        return placementId;
    }

    public AdViewLoadConfig buildLoadAdConfig() {
        return new AdViewLoadConfig();
    }

    /** Loads with no listener: nothing is shown and nobody is told. */
    public void loadAd() {
    }

    public void loadAd(AdViewLoadConfig config) {
        if (config != null && config.listener != null) {
            config.listener.onError(this, new AdError("No fill (stand-in)"));
        }
    }

    /** Releases the banner; this stand-in holds nothing to release. */
    public void destroy() {
    }

    /** Load settings; here the builder is itself the config, and build() returns it. */
    public static final class AdViewLoadConfig {
        private AdListener listener;

        AdViewLoadConfig() {
        }

        public AdViewLoadConfig withAdListener(AdListener listener) {
            this.listener = listener;
            return this;
        }

        public AdViewLoadConfig build() {
            return this;
        }
    }
}
