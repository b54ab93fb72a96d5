// Stand-in for the Facebook Audience Network SDK: native ad callbacks (no media is ever downloaded).
package com.facebook.ads;

public interface NativeAdListener extends AdListener {
    void onMediaDownloaded(Ad ad);
}
