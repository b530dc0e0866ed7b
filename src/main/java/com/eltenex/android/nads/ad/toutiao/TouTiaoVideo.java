/*
 * Wraps a rewarded video ad from the ByteDance open ad SDK. Loading follows the same path as the
 * interstitial: start the SDK if needed, build an AdSlot from adData.adId, report the start and
 * request. Success stores the ad, sets ready and attaches the interaction listener. The reward is
 * reported when the video completes, while onRewardVerify only logs. Unlike the interstitial, a
 * load exception is turned into an error callback.
 */
package com.eltenex.android.nads.ad.toutiao;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.fineboost.core.plugin.BaseAgent;
import com.fineboost.utils.DLog;
import com.eltenex.android.nads.ad.VideoAdAdapter;

public class TouTiaoVideo extends VideoAdAdapter {

    private TTAdNative adNative;

    private TTRewardVideoAd rewardVideoAd;

    @Override
    public void loadAd() {
        if (!TouTiaoSDK.isInitTT) {
            TouTiaoSDK.initAd();
        }
        try {
            // The native loader is created from the current activity rather than the application.
            adNative = TTAdSdk.getAdManager().createAdNative(BaseAgent.currentActivity);
            String codeId = TouTiaoSDK.extractIdSegment(adData.adId);
            AdSlot adSlot = new AdSlot.Builder()
                    .setCodeId(codeId)
                    .setSupportDeepLink(true)
                    .setImageAcceptedSize(1080, 1920)
                    .setUserID("user123")
                    .build();
            adsListener.onAdStartLoad(adData);
            adNative.loadRewardVideoAd(adSlot, rewardLoadListener);
        } catch (Exception e) {
            e.printStackTrace();
            DLog.e(e);
            ready = false;
            loading = false;
            adsListener.onAdError(adData, e.toString(), null);
        }
    }

    /**
     * Stays true after show until onAdClose or a load error clears it.
     */
    @Override
    public boolean isReady() {
        return ready;
    }

    @Override
    public void show(String page) {
        // Calls the base class first, then plays the ad once and drops it, so a second show
        // without a reload does nothing.
        super.show(page);
        try {
            if (rewardVideoAd != null) {
                // Passes the SDK's GAME_GIFT_BONUS scene constant and no custom scene name.
                rewardVideoAd.showRewardVideoAd(BaseAgent.currentActivity, TTAdConstant.RitScenes.GAME_GIFT_BONUS, null);
                rewardVideoAd = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            DLog.e(e);
        }
    }

    @Override
    public String getName() {
        return "toutiao";
    }

    private TTAdNative.RewardVideoAdListener rewardLoadListener = new TTAdNative.RewardVideoAdListener() {
        @Override
        public void onError(int code, String message) {
            ready = false;
            loading = false;
            // Reports code and message joined by a space, e.g. "5 timeout".
            adsListener.onAdError(adData, code + " " + message, null);
        }

        @Override
        public void onRewardVideoAdLoad(TTRewardVideoAd ttRewardVideoAd) {
            if (ttRewardVideoAd == null) {
                ready = false;
                loading = false;
                adsListener.onAdError(adData, "TTRewardVideoAd is null", null);
                return;
            }
            rewardVideoAd = ttRewardVideoAd;
            ready = true;
            loading = false;
            adsListener.onAdLoadSucceeded(adData);
            // Attached after success is reported; only through it do show, click, close and reward
            // events reach adsListener.
            rewardVideoAd.setRewardAdInteractionListener(rewardInteractionListener);
        }

        @Override
        public void onRewardVideoCached() {
            if (DLog.isDebug()) {
                DLog.d("TouTiaoVideo_onRewardVideoCached");
            }
        }
    };

    private TTRewardVideoAd.RewardAdInteractionListener rewardInteractionListener = new TTRewardVideoAd.RewardAdInteractionListener() {
        @Override
        public void onAdShow() {
            adsListener.onAdShow(adData);
        }

        @Override
        public void onAdVideoBarClick() {
            adsListener.onAdClicked(adData);
        }

        // Clearing ready here means a new loadAd is needed before the next show.
        @Override
        public void onAdClose() {
            ready = false;
            loading = false;
            adsListener.onAdClosed(adData);
        }

        // The reward is reported on completion alone; the verify result below is never consulted.
        @Override
        public void onVideoComplete() {
            adsListener.onRewarded(adData);
        }

        @Override
        public void onVideoError() {
            if (DLog.isDebug()) {
                DLog.d("TouTiaoVideo_onVideoError");
            }
        }

        // All three arguments are ignored.
        @Override
        public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName) {
            if (DLog.isDebug()) {
                DLog.d("TouTiaoVideo_onRewardVerify");
            }
        }

        @Override
        public void onSkippedVideo() {
            if (DLog.isDebug()) {
                DLog.d("TouTiaoVideo_onSkippedVideo");
            }
        }
    };

}
