/*
 * Loads and shows Audience Network interstitials for the shared ad framework. loadAd builds a new
 * InterstitialAd on every call and loads it with a single listener that is created once and then
 * reused. That listener turns SDK events into adsListener callbacks and sets the ready and loading
 * flags. show clears readiness before it displays the ad. isReady reports true only when the SDK
 * state and the ready flag agree.
 */
package com.eltenex.android.nads.ad.facebook;

import android.text.TextUtils;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSettings;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.CacheFlag;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.fineboost.core.plugin.AppStart;
import com.fineboost.utils.DLog;
import com.eltenex.android.ads.common.Constant;
import com.eltenex.android.nads.ad.InterstitialAdAdapter;

/**
 * Facebook 插屏广告实现类
 */
public class FacebookInterstitial extends InterstitialAdAdapter {
    /**
     * Replaced on every load and set to null by onDestroy, and the listener always reads whatever
     * instance is current.
     */
    private InterstitialAd interstitialAd; //插屏广告对象
    /**
     * Created once and then shared by every InterstitialAd that later loads run.
     */
    private InterstitialAdListener interstitialListener; //广告监听器

    /**
     * Each call reports init and start-load to adsListener, and the result then arrives through
     * interstitialListener.
     */
    @Override
    public void loadAd() {
        try {
            //设置测试参数
            if (!TextUtils.isEmpty(Constant.fbTestId)) {
                AdSettings.addTestDevice(Constant.fbTestId);
            }
            if (Constant.childDirected) {
                AdSettings.setMixedAudience(true);
            }
            //如果未初始化则进行初始化
            if (!AudienceNetworkAds.isInitialized(AppStart.mApp)) {
                AudienceNetworkAds.initialize(AppStart.mApp);
            }
            // Creating the listener lazily means later loads reuse it, and its callbacks read the
            // interstitialAd field rather than an instance they captured.
            if (interstitialListener == null) {
                interstitialListener = createInterstitialListener();
            }
            adsListener.onAdInit(adData);
            adsListener.onAdStartLoad(adData);
            //创建插屏广告对象
            interstitialAd = new InterstitialAd(AppStart.mApp, adData.adId);
            //加载广告
            InterstitialAd.InterstitialLoadAdConfig config =
                    interstitialAd
                            .buildLoadAdConfig()
                            .withAdListener(interstitialListener)
                            .withCacheFlags(
                                    CacheFlag.ALL
                            )
                            .build();
            interstitialAd.loadAd(config);
        } catch (Exception e) {
            DLog.e("loadAd error", e);
        }
    }

    /**
     * All four checks must pass: the instance exists, the SDK says it is loaded, it is not
     * invalidated, and the ready flag was set by onAdLoaded.
     */
    @Override
    public boolean isReady() {
        if (interstitialAd == null) {
            DLog.d("facebook interstitial is null！ ready-> false!");
            return false;
        } else if (!interstitialAd.isAdLoaded()) {
            DLog.d("facebook interstitial isAdLoaded is false " +
                    "ready-> false!!");
            return false;
        } else if (interstitialAd.isAdInvalidated()) {
            DLog.d("facebook interstitial isAdInvalidated() is false " +
                    "ready-> false!!!");
            return false;
        }
        return ready;
    }

    @Override
    public void show(String page) {
        try {
            // Readiness is cleared before the show attempt, so isReady returns false afterwards
            // even if show throws or there is no instance.
            ready = false;
            if (interstitialAd != null) {
                // The page is stored on adData before showing so that later callbacks such as
                // click, show and close carry it.
                adData.page = page;
                InterstitialAd.InterstitialShowAdConfig config = interstitialAd.buildShowAdConfig().build();
                interstitialAd.show(config);
            }
        } catch (Exception e) {
            DLog.e("show error", e);
        }
    }

    /**
     * 创建广告监听器
     */
    private InterstitialAdListener createInterstitialListener() {
        return new InterstitialAdListener() {
            @Override
            public void onInterstitialDismissed(Ad ad) {
                // When the user dismisses the ad, the framework receives a close event.
                adsListener.onAdClosed(adData);
            }

            @Override
            public void onError(Ad ad, AdError error) {
                ready = false;
                loading = false;
                adsListener.onAdError(adData, error.getErrorCode() + " " + error.getErrorMessage(), null);
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Loading ends in both branches, but readiness and the success callback only
                // follow if the current instance reports that it is loaded.
                loading = false;
                if (interstitialAd != null && interstitialAd.isAdLoaded()) {
                    ready = true;
                    adsListener.onAdLoadSucceeded(adData);
                } else {
                    ready = false;
                }
            }

            @Override
            public void onAdClicked(Ad ad) {
                adsListener.onAdClicked(adData);
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // The show event is reported when the SDK logs an impression, not when
                // onInterstitialDisplayed fires.
                adsListener.onAdShow(adData);
            }

            @Override
            public void onInterstitialDisplayed(Ad ad) {
            }

        };
    }

    /**
     * Once the instance is destroyed and set to null, isReady returns false until loadAd builds a
     * new one.
     */
    @Override
    public void onDestroy() {
        if (interstitialAd != null) {
            interstitialAd.destroy();
            interstitialAd = null;
        }
        super.onDestroy();
    }

    @Override
    public String getName() {
        return "facebook";
    }
}
