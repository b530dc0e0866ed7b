package com.eltenex.android.adboost.listener;

/**
 * Events of a self-promotion ad; override the ones wanted.
 */
public class AdListener {
    /**
     * Every event is empty by default, so the views call it without checks.
     */
    public void onAdLoaded() {
    }

    public void onAdError(String msg) {
    }

    public void onAdShow() {
    }

    public void onAdClicked() {
    }

    public void onAdClosed() {
    }
}
