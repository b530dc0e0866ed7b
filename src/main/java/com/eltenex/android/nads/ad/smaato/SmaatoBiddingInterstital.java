/*
 * Loads interstitials through Smaato Unified Bidding. loadAd requests a prebid for a token taken
 * from adData.adId. A returned bid starts Interstitial.loadAd with that token, and the configured
 * interstitial entries are rescored against the bid price. The event listener stores the loaded
 * InterstitialAd, keeps the inherited ready and loading flags in step and forwards events to
 * adsListener; show needs that stored ad. Unlike the banner adapter there is no gate, so each
 * loadAd issues a new prebid.
 */
package com.eltenex.android.nads.ad.smaato;

import android.util.SparseArray;

import com.fineboost.core.plugin.BaseAgent;
import com.fineboost.utils.DLog;
import com.eltenex.android.ads.common.AdType;
import com.eltenex.android.ads.model.AdBase;
import com.eltenex.android.nads.AdManager;
import com.eltenex.android.nads.ad.InterstitialAdAdapter;
import com.eltenex.android.nads.model.AdsData;
import com.eltenex.android.nads.service.AdCacheManager;
import com.eltenex.android.nads.service.AdConfigService;
import com.eltenex.android.nads.util.SparseArrayUtils;
import com.smaato.sdk.interstitial.EventListener;
import com.smaato.sdk.interstitial.Interstitial;
import com.smaato.sdk.interstitial.InterstitialAd;
import com.smaato.sdk.interstitial.InterstitialError;
import com.smaato.sdk.interstitial.InterstitialRequestError;
import com.smaato.sdk.ub.UBBid;
import com.smaato.sdk.ub.UBBidRequestError;
import com.smaato.sdk.ub.UnifiedBidding;

import java.util.ArrayList;
import java.util.concurrent.CopyOnWriteArrayList;

public class SmaatoBiddingInterstital extends InterstitialAdAdapter {
    private String bidToken;
    /**
     * Set only by onAdLoaded and never cleared here, so show keeps using the last loaded ad.
     */
    private InterstitialAd interstitialAd;

    @Override
    public void loadAd() {
        // The SDK is initialized lazily, and the age setting is pushed before each prebid.
        if (!SmaatoSDK.isInitSmatto) {
            SmaatoSDK.init();
        }

        AdManager.getInstance().smaatoSetAge();

        bidToken = SmaatoSDK.extractIdSegment(adData.adId);

        try {
            UnifiedBidding.prebidInterstitial(bidToken, prebidListener);

            adsListener.onAdStartLoad(adData);
        } catch (Exception e) {
            DLog.e(e);
        }
    }

    @Override
    public boolean isReady() {
        return ready;
    }

    @Override
    public void show(String page) {
        try {
            // show does nothing until a load has succeeded; the ad is shown on
            // BaseAgent.currentActivity, and exceptions are only logged.
            if (interstitialAd != null) {
                adData.page = page;

                interstitialAd.showAd(BaseAgent.currentActivity);
            }
        } catch (Exception ex) {
            DLog.e(ex);
        }
    }

    private UnifiedBidding.PrebidListener prebidListener = new UnifiedBidding.PrebidListener() {
        @Override
        public void onPrebidResult(UBBid ubBid, UBBidRequestError ubBidRequestError) {
            // The error branch runs only when no bid came back; if both arguments are null,
            // nothing is reported.
            if (ubBid != null) {
                double bidPrice = ubBid.bidPrice;
                if (DLog.isDebug()) {
                    DLog.d("SmaatoBiddingInterstital_ubBid: " + bidPrice);
                }

                // Loading starts as soon as the bid arrives, and the results come back through
                // eventListener.
                Interstitial.loadAd(bidToken, eventListener);

                ArrayList<AdsData> datas = AdConfigService.getInstance().allAdDatas.get(AdType.TYPE_INTERSTITIAL_HASH);
                ArrayList<AdBase> ready_datas = new ArrayList<>(4);
                ArrayList<AdBase> loading_datas = new ArrayList<>(4);
                ArrayList<AdBase> failDatas = new ArrayList<>(4);

                int type = AdType.TYPE_INTERSTITIAL_HASH;
                CopyOnWriteArrayList<AdBase> failList = null;
                SparseArray<CopyOnWriteArrayList<AdBase>> failMap = AdManager.getInstance().failMap;
                // failList stays null when failMap has no interstitial entry, and then no entry
                // counts as failed.
                if (SparseArrayUtils.containsKey(failMap, type)) {
                    failList = failMap.get(type);
                }

                // Of the lists filled for chooseAds, only loading_datas and ready_datas are read
                // below: the first to skip entries, the second for a log line.
                AdCacheManager.getInstance().chooseAds("interstitial", datas, loading_datas, ready_datas, failDatas);

                ArrayList<AdsData> biddingDatas = new ArrayList<>();
                for (AdsData d : datas) {
                    // The smaato entry gets the bid as its score before any exclusion, so it is
                    // updated even when it is skipped.
                    if (d.name.equals("smaato")) {
                        d.score = bidPrice;
                    }

                    if (failList != null && failList.contains(d)) {
                        // 排除 广告加载失败的平台
                        DLog.d("SmaatoBiddingInterstital", "排除中", d.name, "interstitial", null, "排除广告加载失败的平台....  score:" + d.score + "  优先级为：" + d.current_priority);
                        continue;
                    }
                    if (loading_datas.contains(d)) {
                        // 排除 正在loding的平台
                        DLog.d("SmaatoBiddingInterstital", "排除中", d.name, "interstitial", null, "排除正在loding的....  score:" + d.score + "  优先级为：" + d.current_priority);
                        continue;
                    }

                    // With a bid of 0.8, an entry scored 1.0 is added; the smaato entry's score
                    // now equals the bid, so this test does not add it.
                    if (bidPrice < d.score) {
                        biddingDatas.add(d);
                    }

                    AdsData selfData = (AdsData) adData;
                    // An entry with no score is added when its current_priority is above this
                    // adapter's.
                    if (d.score == 0 && d.current_priority > selfData.current_priority) {
                        biddingDatas.add(d);
                    }

                    if (ready_datas.contains(d)) {
                        DLog.d("SmaatoBiddingInterstital", "checkFBidding", d.name, "interstitial", null, "缓存成功的广告平台....  score:" + d.score + "  优先级为：" + d.current_priority);
                    }
                }
            } else if (ubBidRequestError != null) {
                ready = false;
                loading = false;

                adsListener.onAdError(adData, ubBidRequestError.error.toString(), null);
            }
        }
    };

    private EventListener eventListener = new EventListener() {
        @Override
        public void onAdLoaded(InterstitialAd interstitialAd) {
            // Keeps the delivered ad for show; the outer field is reached through the qualified
            // this because the parameter shadows it.
            SmaatoBiddingInterstital.this.interstitialAd = interstitialAd;

            ready = true;
            loading = false;
            adsListener.onAdLoadSucceeded(adData);
        }

        @Override
        public void onAdFailedToLoad(InterstitialRequestError interstitialRequestError) {
            DLog.d("SmaatoBiddingInterstital is onAdFailedToLoad...");
            ready = false;
            loading = false;

            adsListener.onAdError(adData, interstitialRequestError.toString(), null);
        }

        @Override
        public void onAdError(InterstitialAd interstitialAd, InterstitialError interstitialError) {
            ready = false;
            loading = false;

            adsListener.onAdError(adData, interstitialError.toString(), null);
        }

        @Override
        public void onAdOpened(InterstitialAd interstitialAd) {
            // Opening uses up the ad, so isReady is false from here until another load succeeds.
            ready = false;
            loading = false;

            adsListener.onAdShow(adData);
        }

        @Override
        public void onAdClosed(InterstitialAd interstitialAd) {
            adsListener.onAdClosed(adData);
        }

        @Override
        public void onAdClicked(InterstitialAd interstitialAd) {
            adsListener.onAdClicked(adData);
        }

        @Override
        public void onAdImpression(InterstitialAd interstitialAd) {
            DLog.d("SmaatoBiddingInterstital is onAdImpression...");
        }

        @Override
        public void onAdTTLExpired(InterstitialAd interstitialAd) {
            // Expiry is reported as an error and clears ready.
            ready = false;
            loading = false;

            adsListener.onAdError(adData, "onAdTTLExpired is A Creative resource\u2018 s TTL expired.", null);
        }

    };

    @Override
    public String getName() {
        return "smaato";
    }
}
