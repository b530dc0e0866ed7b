// Stand-in for the Facebook Audience Network SDK (not the real SDK): an error code and message
// passed to AdListener.onError.
package com.facebook.ads;

public class AdError {

    private final int errorCode;
    private final String errorMessage;

    AdError(int errorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    /** Error delivered when an ad is loaded with a null or empty placement id. */
    static AdError emptyPlacementId() {
        return new AdError(1000, "Placement id is empty");
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
