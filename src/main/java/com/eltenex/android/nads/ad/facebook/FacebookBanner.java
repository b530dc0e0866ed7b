/*
 * Wraps an Audience Network banner so the shared ad framework can load it and place it on screen.
 * Each loadAd call sets the SDK test and audience options and initializes the SDK if needed. It
 * then sizes a fresh AdView from the banner style and screen size and starts an asynchronous load.
 * Load results arrive through the listener and set the ready and loading flags that isReady
 * reports. getBannerView hands over the current view and clears readiness, so each loaded banner
 * counts as ready only until it is taken.
 */
package com.eltenex.android.nads.ad.facebook;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSettings;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.AudienceNetworkAds;
import com.fineboost.core.plugin.AppStart;
import com.fineboost.utils.DLog;
import com.eltenex.android.ads.common.Constant;
import com.eltenex.android.nads.ad.BannerAdAdapter;
import com.eltenex.android.nads.service.AdConfigService;

/**
 * Facebook Banner广告实现类
 */
public class FacebookBanner extends BannerAdAdapter {
    /**
     * Banner ad adapter for the Audience Network SDK. Each load builds a new AdView, which the
     * caller swaps in through getBannerView.
     */
    private AdView adView; //banner广告对象

    /**
     * The outcome of the load arrives later through the listener from createAdListener, not
     * through this method's return.
     */
    @Override
    public void loadAd() {
        // Returns silently without notifying the listener when no ad data is attached.
        if (adData == null) {
            return;
        }
        // Any exception during setup or loading is only logged, so adsListener receives no error
        // callback for it.
        try {
            //设置测试参数
            if (!TextUtils.isEmpty(Constant.fbTestId)) {
                // The test device is registered again on every load whenever fbTestId is
                // non-empty.
                AdSettings.addTestDevice(Constant.fbTestId);
            }
            if (Constant.childDirected) {
                AdSettings.setMixedAudience(true);
            }
            //如果未初始化则进行初始化
            if (!AudienceNetworkAds.isInitialized(AppStart.mApp)) {
                AudienceNetworkAds.initialize(AppStart.mApp);
            }
            // The id is copied into the adapter's own adId field before the view is built from it.
            adId = adData.adId;
            //BANNER_STYLE 0: 固定320x50
            if (AdConfigService.banner_style == 0) {
                // Style 0 gives a fixed 320x50 dp box: at density 2.0 that is 640x100 px, and at
                // 1.5 the int casts give 480x75 px.
                adView = new AdView(AppStart.mApp, adId, AdSize.BANNER_HEIGHT_50);
                adView.setLayoutParams(new ViewGroup.LayoutParams((int) (320 * com.eltenex.android.ads.common.AdSize.density), (int) (50 * com.eltenex.android.ads.common.AdSize.density)));
            }else {
                // Other styles use the full parent width, with the height chosen from the screen's
                // size class.
                switch (com.eltenex.android.ads.common.AdSize.adSize){
                    case ADSIZE_UNIT_728:
                        adView = new AdView(AppStart.mApp, adId, AdSize.BANNER_HEIGHT_90);
                        adView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (90 * com.eltenex.android.ads.common.AdSize.density)));
                        break;
                    case ADSIZE_UNIT_468:
                        adView = new AdView(AppStart.mApp, adId, AdSize.BANNER_HEIGHT_50);
                        // This unit requests a 50-high ad but reserves 60 dp for it, for example
                        // 120 px at density 2.0.
                        adView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (60 * com.eltenex.android.ads.common.AdSize.density)));
                        break;
                    default:
                        adView = new AdView(AppStart.mApp, adId, AdSize.BANNER_HEIGHT_50);
                        adView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (50 * com.eltenex.android.ads.common.AdSize.density)));
                        break;
                }
            }
            // Bottom gravity keeps the creative at the bottom edge when the container is taller
            // than the ad.
            adView.setGravity(Gravity.BOTTOM);
            //更新状态
            adsListener.onAdStartLoad(adData);
            //加载广告
            AdView.AdViewLoadConfig config = adView.buildLoadAdConfig().withAdListener(createAdListener()).build();
            adView.loadAd(config);
        } catch (Exception e) {
            DLog.e("loadAd error", e);
        }
    }

    /**
     * 加载（重新加载）广告
     */
    public void loadAdBanner() {
        // A new AdView replaces the old one, which the caller must swap in through getBannerView.
        loadAd();
    }

    /**
     * 创建广告监听器
     */
    private AdListener createAdListener() {
        // These callbacks run after loadAd has returned and change the ready and loading flags
        // that isReady and the framework read.
        return new AdListener() {
            @Override
            public void onError(Ad ad, AdError error) {
                // An error clears readiness, so a view from an earlier successful load stops
                // counting as available.
                ready = false;
                loading = false;
                adsListener.onAdError(adData, error.getErrorCode() + " " + error.getErrorMessage(), null);
            }

            @Override
            public void onAdLoaded(Ad ad) {
                ready = true;
                loading = false;
                adsListener.onAdLoadSucceeded(adData);
            }

            @Override
            public void onAdClicked(Ad ad) {
                adsListener.onAdClicked(adData);
            }

            // Impressions are not forwarded to adsListener.
            @Override
            public void onLoggingImpression(Ad ad) {

            }
        };
    }

    @Override
    public View getBannerView() {
        // Taking the view uses up readiness, and isReady stays false until the next onAdLoaded.
        // This returns null if no load has built a view yet.
        ready = false;
        return adView;
    }

    @Override
    public boolean isReady() {
        // Reports only the flag and does not ask the SDK about the view's state.
        return ready;
    }

    @Override
    public String getName() {
        return "facebook";
    }
}
