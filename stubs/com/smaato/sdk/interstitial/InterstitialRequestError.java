// Stand-in for the Smaato SDK (not the real SDK): a failed interstitial load, passed to
// EventListener.onAdFailedToLoad.
package com.smaato.sdk.interstitial;

public final class InterstitialRequestError {

    private final InterstitialError error;
    private final String adSpaceId;

    InterstitialRequestError(InterstitialError error, String adSpaceId) {
        this.error = error;
        this.adSpaceId = adSpaceId;
    }

    @Override
    public String toString() {
        return error + " (ad space " + adSpaceId + ")";
    }
}
