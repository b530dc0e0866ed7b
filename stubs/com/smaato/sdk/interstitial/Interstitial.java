// Stand-in for the Smaato SDK (not the real SDK): loads interstitials. The listener later gets
// onAdLoaded with the ad, or onAdFailedToLoad for an empty ad space id, on the main looper.
package com.smaato.sdk.interstitial;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

public final class Interstitial {

    private Interstitial() {
    }

    /**
     * Never contacts a server, unlike Smaato.
     */
    public static void loadAd(String adSpaceId, EventListener listener) {
        boolean valid = !TextUtils.isEmpty(adSpaceId);
        new Handler(Looper.getMainLooper()).post(() -> {
            if (valid) {
                listener.onAdLoaded(new InterstitialAd(listener));
            } else {
                listener.onAdFailedToLoad(
                        new InterstitialRequestError(InterstitialError.INVALID_REQUEST, adSpaceId));
            }
        });
    }
}
