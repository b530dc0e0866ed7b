/*
 * Exposes the in-house BannerAdView as one shared banner adapter. The first loadAd builds the view
 * and attaches a listener. That listener's callbacks set the inherited ready and loading flags and
 * forward events to adsListener with this adapter's adData. Later loads reuse the same view.
 * isReady needs both the flag and the view's own readiness, and getBannerView clears the flag when
 * the view is handed out.
 */
package com.eltenex.android.nads.ad.self;

import android.view.View;

import com.fineboost.core.plugin.AppStart;
import com.eltenex.android.adboost.AdSize;
import com.eltenex.android.adboost.BannerAdView;
import com.eltenex.android.adboost.listener.AdListener;
import com.eltenex.android.adboost.model.DataAdapter;
import com.eltenex.android.nads.ad.BannerAdAdapter;
import com.eltenex.android.nads.model.AdsData;
import com.eltenex.android.nads.service.AdConfigService;

/**
 * 自有广告
 */
public class SelfBanner extends BannerAdAdapter {

    private static SelfBanner instance;
    
    private BannerAdView bannerAdView;

    /**
     * The constructor is private, so getInstance is the only way to get an adapter; both the name
     * and adId come from getName().
     */
    private SelfBanner(){
        adData = new AdsData(getName(), "banner");
        adData.adId = getName();
    }

    public static SelfBanner getInstance() {

        if (instance == null) {
            instance = new SelfBanner();
        }

        return instance;
    }

    @Override
    public void loadAd() {
        // onAdInit and the listener setup happen only on the first load; every later call reuses
        // the same view.
        if(bannerAdView == null){
            adsListener.onAdInit(adData);

            bannerAdView = new BannerAdView(AppStart.mApp);
            bannerAdView.setAdListener(createAdListener());
        }
        // The size is reapplied on each load: banner_style 0 gives BANNER and any other value
        // gives SMART_BANNER.
        if(AdConfigService.banner_style == 0){
            bannerAdView.setAdSize(AdSize.BANNER);
        }else{
            bannerAdView.setAdSize(AdSize.SMART_BANNER);
        }


        loading = true;
        bannerAdView.loadAd();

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
        };
    }

    @Override
    public View getBannerView() {
        // Handing out the view uses up the load, so isReady stays false until the listener reports
        // another onAdLoaded.
        ready = false;

        if(bannerAdView != null){
            bannerAdView.showAd();
        }

        // When hasSelfAd reports no banner, null is returned even though showAd has already run.
        return DataAdapter.hasSelfAd("banner", null) ? bannerAdView : null;
    }

    @Override
    public boolean isReady() {
        if(ready){
            if(bannerAdView != null && bannerAdView.isReady()){
                return true;
            }
        }

        return false;
    }

    @Override
    public String getName() {
        return "fineadboost";
    }
}
