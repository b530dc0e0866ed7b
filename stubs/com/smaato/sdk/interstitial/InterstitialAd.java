// Stand-in for the Smaato SDK (not the real SDK): a loaded interstitial. showAd reports opened,
// impression and closed later on the main looper; showing it again reports AD_UNLOADED.
package com.smaato.sdk.interstitial;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public final class InterstitialAd {

    private final EventListener listener;
    private boolean shown;

    InterstitialAd(EventListener listener) {
        this.listener = listener;
    }

    /**
     * Closes at once; Smaato waits for the user.
     */
    public void showAd(Activity activity) {
        boolean alreadyShown = shown;
        shown = true;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (alreadyShown) {
                listener.onAdError(this, InterstitialError.AD_UNLOADED);
                return;
            }
            listener.onAdOpened(this);
            listener.onAdImpression(this);
            listener.onAdClosed(this);
        });
    }
}
