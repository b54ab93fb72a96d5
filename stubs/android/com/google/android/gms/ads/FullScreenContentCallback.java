// Stand-in for the Google Mobile Ads SDK: full-screen ad callbacks (never called, nothing is shown).
package com.google.android.gms.ads;

public class FullScreenContentCallback {
    public void onAdDismissedFullScreenContent() {
    }

    public void onAdFailedToShowFullScreenContent(AdError adError) {
    }
}
