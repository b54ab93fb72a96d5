// Stand-in for the Google Mobile Ads SDK: the error handed to a failed load callback.
package com.google.android.gms.ads;

public class LoadAdError {
    private final String message;

    public LoadAdError(String message) {
        this.message = message != null ? message : "";
    }

    public String getMessage() {
        return message;
    }
}
