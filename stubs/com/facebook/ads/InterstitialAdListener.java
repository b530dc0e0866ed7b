// Stand-in for the Facebook Audience Network SDK (not the real SDK): AdListener plus the
// interstitial display and dismiss callbacks.
package com.facebook.ads;

public interface InterstitialAdListener extends AdListener {

    void onInterstitialDisplayed(Ad ad);

    void onInterstitialDismissed(Ad ad);
}
