// Stand-in for the Facebook Audience Network SDK: an interstitial that never fills; each load with a
// listener reports an error to it synchronously, and show() does nothing.
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd implements Ad {
    private final String placementId;

    public InterstitialAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    @Override
    public String getPlacementId() {
        return placementId;
    }

    public InterstitialLoadConfigBuilder buildLoadAdConfig() {
        return new Builder();
    }

    public void loadAd(InterstitialLoadAdConfig config) {
        if (config instanceof LoadConfig && ((LoadConfig) config).listener != null) {
            ((LoadConfig) config).listener.onError(this, new AdError("No fill (stand-in)"));
        }
    }

    public boolean isAdLoaded() {
        // isAdLoaded is fixed at false, so a caller that checks it before show() never shows
        // anything; the real SDK returns true once a load has succeeded.
        return false;
    }

    /** There is never a valid ad to show. */
    public boolean isAdInvalidated() {
        return true;
    }

    public void show() {
    }

    public interface InterstitialLoadAdConfig {
    }

    public interface InterstitialLoadConfigBuilder {
        InterstitialLoadConfigBuilder withAdListener(InterstitialAdListener listener);

        InterstitialLoadAdConfig build();
    }

    private static final class Builder implements InterstitialLoadConfigBuilder {
        private InterstitialAdListener listener;

        @Override
        public InterstitialLoadConfigBuilder withAdListener(InterstitialAdListener listener) {
            this.listener = listener;
            return this;
        }

        @Override
        public InterstitialLoadAdConfig build() {
            return new LoadConfig(listener);
        }
    }

    private static final class LoadConfig implements InterstitialLoadAdConfig {
        private final InterstitialAdListener listener;

        LoadConfig(InterstitialAdListener listener) {
            this.listener = listener;
        }
    }
}
