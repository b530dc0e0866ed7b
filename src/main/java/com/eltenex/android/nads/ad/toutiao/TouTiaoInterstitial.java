/*
 * Wraps a full-screen video ad from the ByteDance open ad SDK as an interstitial. loadAd starts
 * the SDK if needed, builds an AdSlot from the code id segment of adData.adId, reports the start
 * and requests the ad. The load listener stores the ad, sets the inherited ready and loading flags
 * and reports to adsListener. It then attaches the interaction listener, which forwards show,
 * click and close events. show plays the stored ad once and drops it, while ready stays true until
 * a close or a load error.
 */
package com.eltenex.android.nads.ad.toutiao;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.fineboost.core.plugin.AppStart;
import com.fineboost.core.plugin.BaseAgent;
import com.fineboost.utils.DLog;
import com.eltenex.android.nads.ad.InterstitialAdAdapter;

public class TouTiaoInterstitial extends InterstitialAdAdapter {

    /**
     * Replaced on every loadAd call.
     */
    private TTAdNative adNative;

    /**
     * Holds the ad from a successful load until show plays it; null before loading and after
     * showing.
     */
    private TTFullScreenVideoAd fullScreenVideoAd;

    @Override
    public void loadAd() {
        if (!TouTiaoSDK.isInitTT) {
            TouTiaoSDK.initAd();
        }
        try {
            adNative = TTAdSdk.getAdManager().createAdNative(AppStart.mApp);
            // For an adId without a second "_" segment this is null and is passed to the builder
            // unchanged.
            String codeId = TouTiaoSDK.extractIdSegment(adData.adId);
            AdSlot adSlot = new AdSlot.Builder()
                    .setCodeId(codeId)
                    .setSupportDeepLink(true)
                    .setImageAcceptedSize(1080, 1920)
                    .build();
            // The start is reported before the request, so it precedes any success or error
            // callback for that request.
            adsListener.onAdStartLoad(adData);
            adNative.loadFullScreenVideoAd(adSlot, fullScreenLoadListener);
        } catch (Exception e) {
            e.printStackTrace();
            DLog.e(e);

        }
    }

    @Override
    public void show(String page) {
        // The base class records the page first; after that the ad object is dropped, so a
        // second show without a new load does nothing.
        super.show(page);
        try {
            if (fullScreenVideoAd != null) {
                fullScreenVideoAd.showFullScreenVideoAd(BaseAgent.currentActivity);
                fullScreenVideoAd = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            DLog.e(e);
        }
    }

    /**
     * Reads the inherited flag, which is still true after show until onAdClose or a load error
     * clears it.
     */
    @Override
    public boolean isReady() {
        return ready;
    }

    @Override
    public String getName() {
        return "toutiao";
    }


    private TTAdNative.FullScreenVideoAdListener fullScreenLoadListener = new TTAdNative.FullScreenVideoAdListener() {
        @Override
        public void onError(int code, String message) {
            ready = false;
            loading = false;
            // Joins code and message with a space, e.g. code 5 and "timeout" give "5 timeout".
            adsListener.onAdError(adData, code + " " + message, null);
        }

        @Override
        public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ttFullScreenVideoAd) {
            if (ttFullScreenVideoAd == null) {
                ready = false;
                loading = false;
                adsListener.onAdError(adData, "TTFullScreenVideoAd is null", null);
                return;
            }
            fullScreenVideoAd = ttFullScreenVideoAd;
            ready = true;
            loading = false;
            adsListener.onAdLoadSucceeded(adData);
            // Only after this call does the ad deliver show, click and close events to
            // adsListener.
            fullScreenVideoAd.setFullScreenVideoAdInteractionListener(fullScreenInteractionListener);
        }

        @Override
        public void onFullScreenVideoCached() {
            if (DLog.isDebug()) {
                DLog.d("TouTiaoInterstitial_onFullScreenVideoCached");
            }
        }
    };

    private TTFullScreenVideoAd.FullScreenVideoAdInteractionListener fullScreenInteractionListener = new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
        @Override
        public void onAdShow() {
            adsListener.onAdShow(adData);
        }

        @Override
        public void onAdVideoBarClick() {
            adsListener.onAdClicked(adData);
        }

        @Override
        public void onAdClose() {
            // Clearing ready here makes isReady false until the next successful load.
            ready = false;
            loading = false;
            adsListener.onAdClosed(adData);
        }

        // Completion and skipping are only logged, so interstitials grant nothing.
        @Override
        public void onVideoComplete() {
            if (DLog.isDebug()) {
                DLog.d("TouTiaoInterstitiall_onVideoComplete!");
            }
        }

        @Override
        public void onSkippedVideo() {
            if (DLog.isDebug()) {
                DLog.d("TouTiaoInterstitial_onSkippedVideo!");
            }
        }
    };
}
