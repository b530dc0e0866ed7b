/*
 * Adapts the shared InterstitialAd instance to the interstitial adapter contract as a singleton.
 * The first loadAd fetches InterstitialAd.getInstance() and attaches a listener that forwards
 * show, close, error, load and click events to adsListener. Only onAdShow touches the inherited
 * flags. Readiness is read from the static InterstitialAd.hasInterstitial rather than from the
 * ready flag, and both isReady variants start a load if none has run yet.
 */
package com.eltenex.android.nads.ad.self;

import com.fineboost.utils.DLog;
import com.eltenex.android.adboost.InterstitialAd;
import com.eltenex.android.adboost.listener.AdListener;
import com.eltenex.android.nads.ad.InterstitialAdAdapter;
import com.eltenex.android.nads.model.AdsData;

/**
 * 自有广告
 */
public class SelfInterstitial extends InterstitialAdAdapter {
    private static SelfInterstitial instance;
    private InterstitialAd interstitialAd;

    private SelfInterstitial(){
        adData = new AdsData(getName(), "interstitial");
        adData.adId = getName();
    }

    public static SelfInterstitial getInstance(){
        if(instance == null){
            instance = new SelfInterstitial();
        }
        return instance;
    }

    @Override
    public void loadAd() {
        // The shared instance and its listener are set up once, so onAdInit is reported only on
        // that first call.
        if(interstitialAd == null){
            adsListener.onAdInit(adData);
            interstitialAd = InterstitialAd.getInstance();
            interstitialAd.setAdListener(createAdListener());
        }

        if(DLog.isDebug()){
            DLog.d("SelfInterstitial - loadAd()");
        }

        // Here the start of the load is reported before loadAd is called on the instance.
        adsListener.onAdStartLoad(adData);
        interstitialAd.loadAd();
    }

    private AdListener createAdListener(){
        return new AdListener(){
            @Override
            public void onAdShow() {
                loading = false;
                adsListener.onAdShow(adData);
            }

            @Override
            public void onAdClosed() {
                adsListener.onAdClosed(adData);
            }

            // Errors and successful loads are forwarded without changing ready or loading.
            @Override
            public void onAdError(String msg) {
                adsListener.onAdError(adData, msg, null);
            }

            @Override
            public void onAdLoaded() {
                adsListener.onAdLoadSucceeded(adData);
            }

            @Override
            public void onAdClicked() {
                adsListener.onAdClicked(adData);
            }
        };
    }

    @Override
    public void show(String page) {
        try{
            // Before any loadAd the instance is null and show does nothing; otherwise it asks for
            // a fresh load right before showing, and exceptions from either call are only logged.
            if(interstitialAd != null) {
                adData.page = page;

                interstitialAd.loadAd();
                interstitialAd.show(page);
            }
        }catch (Exception ex){
            DLog.e(ex);
        }

    }

    @Override
    public boolean isReady() {
        // A first readiness check starts loading as a side effect; this variant passes a null page
        // to hasInterstitial.
        if(interstitialAd == null){
            loadAd();
        }

        return InterstitialAd.hasInterstitial(null);
    }

    @Override
    public boolean isReady(String page) {
        if(interstitialAd == null){
            loadAd();
        }

        // Same as isReady(), but the given page is passed through to hasInterstitial.
        return InterstitialAd.hasInterstitial(page);
    }

    @Override
    public String getName() {
        return "fineadboost";
    }
}
