/*
 * Loads banners through Smaato Unified Bidding. load requests a prebid for a token taken from
 * adData.adId. When a bid arrives, the BannerView is loaded with the same token and the configured
 * banner entries are rescored against the bid price. The BannerView event listener then sets the
 * inherited ready and loading flags and forwards results to adsListener. canLoad gates loadAd:
 * getBannerView closes it and schedules a direct load 45 seconds later, and any failure, bid error
 * or TTL expiry opens it again.
 */
package com.eltenex.android.nads.ad.smaato;

import android.os.Handler;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import com.fineboost.core.plugin.BaseAgent;
import com.fineboost.utils.DLog;
import com.eltenex.android.ads.common.AdSize;
import com.eltenex.android.ads.common.AdType;
import com.eltenex.android.ads.model.AdBase;
import com.eltenex.android.nads.AdManager;
import com.eltenex.android.nads.ad.BannerAdAdapter;
import com.eltenex.android.nads.model.AdsData;
import com.eltenex.android.nads.service.AdCacheManager;
import com.eltenex.android.nads.service.AdConfigService;
import com.eltenex.android.nads.util.SparseArrayUtils;
import com.smaato.sdk.banner.ad.AutoReloadInterval;
import com.smaato.sdk.banner.ad.BannerAdSize;
import com.smaato.sdk.banner.widget.BannerError;
import com.smaato.sdk.banner.widget.BannerView;
import com.smaato.sdk.ub.UBBannerSize;
import com.smaato.sdk.ub.UBBid;
import com.smaato.sdk.ub.UBBidRequestError;
import com.smaato.sdk.ub.UnifiedBidding;

import java.util.ArrayList;
import java.util.concurrent.CopyOnWriteArrayList;

public class SmaatoBiddingBanner extends BannerAdAdapter {
    /**
     * A new view replaces this one on every load, so getBannerView returns whichever view the
     * latest load created.
     */
    private BannerView bannerView;
    /**
     * The token comes from adData.adId via SmaatoSDK.extractIdSegment and is used both for the
     * prebid and for bannerView.loadAd.
     */
    private String bidToken;
    private boolean canLoad = true;

    @Override
    public void loadAd() {

        // The SDK is initialized lazily, and the age setting is pushed on every call, even when
        // canLoad then stops the load.
        if (!SmaatoSDK.isInitSmatto) {
            SmaatoSDK.init();
        }

        AdManager.getInstance().smaatoSetAge();

        if (!canLoad) {
            return;
        }

        load();
    }

    /**
     * load skips the canLoad gate, so the delayed reload from getBannerView always runs.
     */
    public void load() {
        bidToken = SmaatoSDK.extractIdSegment(adData.adId);

        try {
            // The view needs BaseAgent.currentActivity; any exception while building it is
            // reported through onAdError and reopens canLoad.
            bannerView = new BannerView(BaseAgent.currentActivity);

            ViewGroup.LayoutParams lp = null;

            // Style 0 gives 320x50 dp scaled by density, so density 2.0 yields 640x100 px.
            // Otherwise a 728 unit size gets full width by 90 dp, and any other size gets 320 by
            // 55 dp.
            if (AdConfigService.banner_style == 0) {
                lp = new ViewGroup.LayoutParams((int) (AdSize.density * 320), (int) (AdSize.density * 50));
            } else {
                switch (AdSize.adSize) {
                    case ADSIZE_UNIT_728:
                        lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (AdSize.density * 90));
                        break;
                    default:
                        lp = new ViewGroup.LayoutParams((int) (AdSize.density * 320), (int) (AdSize.density * 55));
                }
            }

            bannerView.setLayoutParams(lp);
            // The bid is always requested at 320x50, whatever layout size was chosen; the answer
            // arrives in prebidListener.
            UnifiedBidding.prebidBanner(bidToken, UBBannerSize.XX_LARGE_320x50, prebidListener);

            adsListener.onAdStartLoad(adData);
        } catch (Exception e) {
            DLog.e(e + " SmaatoBiddingBanner loadAd is Exception.");
            ready = false;
            loading = false;
            canLoad = true;

            adsListener.onAdError(adData, e.toString(), null);
        }
    }

    @Override
    public View getBannerView() {
        // Handing out the view uses it up and closes the gate, so outside calls to loadAd return
        // early until a failure reopens it. new Handler() uses the calling thread's Looper, so
        // this must run on a thread that has one.
        ready = false;
        loading = false;
        canLoad = false;
        // load a fresh banner 45 seconds after this one is handed out
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                load();
            }
        }, 45000);

        return bannerView;
    }

    @Override
    public boolean isReady() {
        return ready;
    }

    private UnifiedBidding.PrebidListener prebidListener = new UnifiedBidding.PrebidListener() {
        @Override
        public void onPrebidResult(UBBid ubBid, UBBidRequestError ubBidRequestError) {
            // A bid is handled first; the error branch runs only when no bid came back, and if
            // both arguments are null nothing is reported.
            if (ubBid != null) {
                double bidPrice = ubBid.bidPrice;
                if (DLog.isDebug()) {
                    DLog.d("SmaatoBiddingBanner_ubBid: " + bidPrice);
                }

                // Auto reload is turned off, so a refresh comes only from the reload that
                // getBannerView schedules.
                bannerView.loadAd(bidToken, BannerAdSize.XX_LARGE_320x50);
                bannerView.setAutoReloadInterval(AutoReloadInterval.DISABLED);
                bannerView.setEventListener(eventListener);

                ArrayList<AdsData> datas = AdConfigService.getInstance().allAdDatas.get(AdType.TYPE_BANNER_HASH);
                ArrayList<AdBase> ready_datas = new ArrayList<>(4);
                ArrayList<AdBase> loading_datas = new ArrayList<>(4);
                ArrayList<AdBase> failDatas = new ArrayList<>(4);

                int type = AdType.TYPE_BANNER_HASH;
                CopyOnWriteArrayList<AdBase> failList = null;
                // failList stays null when failMap has no banner entry, and the loop then treats
                // no entry as failed.
                SparseArray<CopyOnWriteArrayList<AdBase>> failMap = AdManager.getInstance().failMap;
                if (SparseArrayUtils.containsKey(failMap, type)) {
                    failList = failMap.get(type);
                }

                // Of the lists given to chooseAds, the loop below reads loading_datas to skip
                // entries and ready_datas only for a log line.
                AdCacheManager.getInstance().chooseAds("banner", datas, loading_datas, ready_datas, failDatas);

                ArrayList<AdsData> biddingDatas = new ArrayList<>();
                // The entry named smaato gets the new bid as its score before the exclusion
                // checks, so it is updated even when it is later skipped.
                for (AdsData d : datas) {
                    if (d.name.equals("smaato")) {
                        d.score = bidPrice;
                    }
                    if (failList != null && failList.contains(d)) {
                        // 排除 广告加载失败的平台
                        DLog.d("SmaatoBiddingBanner", "排除中", d.name, "banner", null, "排除广告加载失败的平台....  score:" + d.score +"  优先级为：" + d.current_priority);
                        continue;
                    }

                    if (loading_datas.contains(d)){
                        // 排除 正在loding的平台
                        DLog.d("SmaatoBiddingBanner", "排除中", d.name, "banner", null, "排除正在loding的....  score:" + d.score +"  优先级为：" + d.current_priority);
                        continue;
                    }

                    // An entry joins biddingDatas when its score beats the bid, e.g. a bid of 1.2
                    // against a score of 1.5. The smaato entry's score now equals the bid, so this
                    // strict test never adds it.
                    if (bidPrice < d.score) {
                        biddingDatas.add(d);
                    }

                    AdsData selfData = (AdsData) adData;
                    // An entry with no score still joins when its current_priority is above this
                    // adapter's.
                    if (d.score == 0 && d.current_priority > selfData.current_priority) {
                        biddingDatas.add(d);
                    }

                    if (ready_datas.contains(d)) {
                        DLog.d("SmaatoBiddingBanner", "checkFBidding", d.name, "banner", null, "缓存成功的广告平台....  score:" + d.score +"  优先级为：" + d.current_priority);
                    }
                }
            } else if (ubBidRequestError != null) {
                ready = false;
                loading = false;
                // A bid error reopens canLoad so the next loadAd starts over.
                canLoad = true;

                adsListener.onAdError(adData, ubBidRequestError.error.toString(), null);
            }
        }
    };

    // 监听回调
    private BannerView.EventListener eventListener = new BannerView.EventListener() {
        @Override
        public void onAdLoaded(BannerView bannerView) {
            ready = true;
            loading = false;
            adsListener.onAdLoadSucceeded(adData);
        }

        @Override
        public void onAdFailedToLoad(BannerView bannerView, BannerError bannerError) {
            // A failed load reopens canLoad, which lets the next loadAd run.
            ready = false;
            loading = false;
            canLoad = true;

            adsListener.onAdError(adData, bannerError.toString(), null);
        }

        @Override
        public void onAdImpression(BannerView bannerView) {
            if (DLog.isDebug()) {
                DLog.d("SmaatoBanner is  onAdImpression...");
            }
        }

        @Override
        public void onAdClicked(BannerView bannerView) {
            adsListener.onAdClicked(adData);
        }

        @Override
        public void onAdTTLExpired(BannerView bannerView) {
            // TTL expiry is handled as a load failure: the flags are cleared, the gate is reopened
            // and onAdError is reported.
            ready = false;
            loading = false;
            canLoad = true;

            adsListener.onAdError(adData, "SmaatoBanner is  onAdTTLExpired", null);
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();

        // There is no view to destroy before load has created one.
        if (bannerView != null) {
            bannerView.destroy();
        }
    }

    @Override
    public String getName() {
        return "smaato";
    }

}
