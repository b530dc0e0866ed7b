/*
 * A lazily created singleton for the self interstitial. loadAd only checks that DataAdapter holds
 * an interstitial self ad for any page. show(page) also needs the current activity; it then builds
 * a full-screen dialog holding a BannerAdView of type "interstitial" that shares this listener,
 * and reports onAdClosed when the dialog is dismissed.
 */
package com.eltenex.android.adboost;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;

import com.fineboost.core.plugin.BaseAgent;
import com.eltenex.android.adboost.listener.AdListener;
import com.eltenex.android.adboost.model.DataAdapter;

/**
 * The self-promotion interstitial: shown full screen in a dialog on the current activity until the
 * user closes it.
 */
public class InterstitialAd {
    private static InterstitialAd instance;
    private AdListener adListener = new AdListener();

    public static InterstitialAd getInstance() {
        if (instance == null) {
            instance = new InterstitialAd();
        }
        return instance;
    }

    public static boolean hasInterstitial(String page) {
        return DataAdapter.hasSelfAd("interstitial", page);
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd() {
        if (hasInterstitial(null)) {
            adListener.onAdLoaded();
        } else {
            adListener.onAdError("no self interstitial ad");
        }
    }

    public void show(String page) {
        Activity activity = BaseAgent.currentActivity;
        // Without an activity to host the dialog, or without an ad for this page, show reports
        // onAdError and shows nothing.
        if (activity == null || !hasInterstitial(page)) {
            adListener.onAdError("self interstitial can not show");
            return;
        }
        Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        BannerAdView view = new BannerAdView(activity, "interstitial");
        view.setAdListener(adListener);
        dialog.setContentView(view);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                adListener.onAdClosed();
            }
        });
        dialog.show();
        // The ad is looked up again for the page, so an entry for that page or one with an empty
        // page is chosen. showAd fires onAdShow through the shared listener.
        view.showAd(DataAdapter.getSelfAd("interstitial", page));
    }
}
