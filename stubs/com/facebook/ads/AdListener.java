// Stand-in for the Facebook Audience Network SDK (not the real SDK): load and interaction
// callbacks shared by all ad formats.
package com.facebook.ads;

public interface AdListener {

    void onError(Ad ad, AdError error);

    void onAdLoaded(Ad ad);

    void onAdClicked(Ad ad);

    void onLoggingImpression(Ad ad);
}
