// Stand-in for the Smaato SDK (not the real SDK): why an interstitial failed to load or show.
package com.smaato.sdk.interstitial;

public enum InterstitialError {
    INVALID_REQUEST,
    AD_UNLOADED
}
