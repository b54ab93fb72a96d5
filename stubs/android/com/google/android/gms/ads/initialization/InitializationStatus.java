// Stand-in for the Google Mobile Ads SDK: the status passed on initialization (carries nothing).
package com.google.android.gms.ads.initialization;

public interface InitializationStatus {
}
