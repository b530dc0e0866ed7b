/*
 * Wraps the in-house NativeAdView as one shared native adapter. Unlike the banner adapter, every
 * loadAd builds a new view and listener, replacing the previous ones, and reports onAdInit each
 * time. The listener keeps the inherited ready and loading flags in step with load results and
 * clears ready again when the ad shows. bindView places the current view into the inherited
 * adLayout.
 */
package com.eltenex.android.nads.ad.self;

import com.fineboost.core.plugin.AppStart;
import com.eltenex.android.adboost.NativeAdView;
import com.eltenex.android.adboost.listener.AdListener;
import com.eltenex.android.adboost.model.DataAdapter;
import com.eltenex.android.nads.ad.NativeAdAdapter;
import com.eltenex.android.nads.model.AdsData;

/**
 * 自有广告
 */
public class SelfNative extends NativeAdAdapter {

    private static SelfNative instance;

    private NativeAdView nativeAdView;

    private SelfNative(){
        adData = new AdsData(getName(), "native");
        adData.adId = getName();
    }

    public static SelfNative getInstance() {

        if (instance == null) {
            instance = new SelfNative();
        }

        return instance;
    }

    @Override
    public void loadAd() {
        // A load still running on a replaced view keeps its own listener, and that listener still
        // writes the shared flags.
        adsListener.onAdInit(adData);
        nativeAdView = new NativeAdView(AppStart.mApp);
        nativeAdView.setAdListener(createAdListener());

        loading = true;
        nativeAdView.loadAd();

        adsListener.onAdStartLoad(adData);
    }

    private AdListener createAdListener(){
        return new AdListener() {
            @Override
            public void onAdError(String msg) {
                ready = false;
                loading = false;
                adsListener.onAdError(adData, msg, null);
            }

            @Override
            public void onAdLoaded() {
                ready = true;
                loading = false;
                adsListener.onAdLoadSucceeded(adData);
            }

            @Override
            public void onAdClicked() {
                adsListener.onAdClicked(adData);
            }

            @Override
            public void onAdShow() {
                // A shown ad is used up: ready drops to false, so isReady reports false until the
                // next load completes.
                super.onAdShow();
                ready = false;
                loading = false;
            }
        };
    }

    @Override
    public void bindView(String page) {
        adData.page = page;

        // The page is always recorded, but nothing is shown until a layout has been set and loadAd
        // has created a view.
        if(adLayout != null && nativeAdView != null) {

            // Existing children are removed and onAdShow is reported only when hasSelfAd confirms
            // a native ad for this page.
            if(DataAdapter.hasSelfAd("native", page)) {
                adLayout.removeAllViews();

                adsListener.onAdShow(adData);
                adLayout.addView(nativeAdView);
                nativeAdView.showAd();
            }
        }
    }

    @Override
    public boolean isReady() {
        return ready;
    }

    @Override
    public String getName() {
        return "fineadboost";
    }
}
