/*
 * Loads and shows Audience Network rewarded videos for the shared ad framework. loadAd builds a
 * new RewardedVideoAd on every call with one listener that is reused, and SDK events become
 * adsListener callbacks. isReady is decided from the SDK's own loaded and invalidated state, not
 * from the ready flag. Finishing a video reports the view's end, and also a reward when
 * needRewarded is set.
 */
package com.eltenex.android.nads.ad.facebook;

import android.text.TextUtils;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSettings;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.RewardedVideoAd;
import com.facebook.ads.RewardedVideoAdListener;
import com.fineboost.core.plugin.AppStart;
import com.fineboost.utils.DLog;
import com.eltenex.android.ads.common.Constant;
import com.eltenex.android.nads.ad.VideoAdAdapter;

/**
 * Facebook 激励视频广告实现类
 */
public class FacebookVideo extends VideoAdAdapter {
    private RewardedVideoAd rewardedVideoAd = null; //激励视频广告对象
    /**
     * Created on the first load and then shared by every later RewardedVideoAd instance.
     */
    private RewardedVideoAdListener videoListener; //广告监听器

    @Override
    public void loadAd() {
        try {
            if (videoListener == null) {
                videoListener = createVideoListener();
            }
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
            // Unlike the interstitial adapter, no onAdInit is sent before the load starts.
            adsListener.onAdStartLoad(adData);
            //创建激励视频广告对象
            rewardedVideoAd = new RewardedVideoAd(AppStart.mApp, adData.adId);
            //加载广告
            RewardedVideoAd.RewardedVideoLoadAdConfig config = rewardedVideoAd.buildLoadAdConfig()
                    .withAdListener(videoListener)
                    .build();
            rewardedVideoAd.loadAd(config);
        } catch (Exception e) {
            DLog.e("loadAd error", e);
        }
    }

    /**
     * 创建广告监听器
     */
    private RewardedVideoAdListener createVideoListener() {
        return new RewardedVideoAdListener() {
            @Override
            public void onAdLoaded(Ad ad) {
                loading = false;
                ready = true;
                // The success callback only fires while an instance still exists, for example not
                // after onDestroy has set it to null.
                if (rewardedVideoAd != null) {
                    adsListener.onAdLoadSucceeded(adData);
                }
            }

            @Override
            public void onAdClicked(Ad ad) {

                adsListener.onAdClicked(adData);
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                adsListener.onAdShow(adData);
                // The impression uses up the ad, so the ready flag is cleared as it is shown.
                ready = false;
            }

            @Override
            public void onRewardedVideoClosed() {
                adsListener.onAdClosed(adData);
            }

            @Override
            public void onError(Ad ad, AdError error) {
                ready = false;
                loading = false;
                adsListener.onAdError(adData, error.getErrorCode() + " " + error.getErrorMessage(), null);
            }

            /**
             * 播放全部监听回调
             */
            @Override
            public void onRewardedVideoCompleted() {
                adsListener.onAdViewEnd(adData);
                if (needRewarded) {
                    adsListener.onRewarded(adData);
                }
            }
        };
    }

    /**
     * The result depends only on the instance existing, being loaded and not being invalidated; an
     * invalidated ad also clears the ready flag.
     */
    @Override
    public boolean isReady() {
        if (rewardedVideoAd == null) {
            DLog.d("facebook rewardedVideoAd is null！ ready-> false!");
            return false;
        } else if (!rewardedVideoAd.isAdLoaded()) {
            DLog.d("facebook rewardedVideoAd isAdLoaded is false " +
                    "ready-> false!!");
            return false;
        } else if (rewardedVideoAd.isAdInvalidated()) {
            ready = false;
            DLog.d("facebook rewardedVideoAd isAdInvalidated() is false " +
                    "ready-> false!!!");
            return false;
        }
        return true;
    }

    @Override
    public void show(String page) {
        try {
            // Readiness is cleared before the null check, so it is false even when nothing is
            // shown.
            ready = false;

            // With no instance this returns quietly, without an error callback.
            if (rewardedVideoAd == null) {
                return;
            }

            adData.page = page;
            RewardedVideoAd.RewardedVideoShowAdConfig config = rewardedVideoAd.buildShowAdConfig().build();
            rewardedVideoAd.show(config);

            ready = false;
        } catch (Exception e) {
            DLog.e("show error", e);
        }
    }

    /**
     * Once the instance is destroyed and set to null, isReady returns false until the next load.
     */
    @Override
    public void onDestroy() {
        if (rewardedVideoAd != null) {
            rewardedVideoAd.destroy();
            rewardedVideoAd = null;
        }
        super.onDestroy();
    }


    @Override
    public String getName() {
        return "facebook";
    }
}
