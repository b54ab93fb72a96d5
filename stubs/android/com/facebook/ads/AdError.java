// Stand-in for the Facebook Audience Network SDK: the error handed to AdListener.onError.
package com.facebook.ads;

public class AdError {
    private final String errorMessage;

    public AdError(String errorMessage) {
        this.errorMessage = errorMessage != null ? errorMessage : "";
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
