/*
 * Base handler for adapter events; every method logs through NGLog. A load success or error
 * updates AdManager.failMap for the ad's type hash. A show adds one impression to a configured
 * entry, saves it and sends a "show" event; a click sends a "click" event. A subclass that
 * overrides these without calling super skips the updates that AdManager.cache and
 * AdCacheManager.chooseAds read.
 */
package com.eltenex.android.nads.listener;

import android.util.SparseArray;

import com.fineboost.utils.DLog;
import com.eltenex.android.ads.model.AdBase;
import com.eltenex.android.nads.AdManager;
import com.eltenex.android.nads.model.AdsData;
import com.eltenex.android.nads.util.AdEvent;
import com.eltenex.android.nads.util.AdImpressionsUtil;
import com.eltenex.android.nads.util.NGLog;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Receives every adapter's ad events; a game may set its own subclass on an adapter. A failed ad
 * is kept in AdManager.failMap until it loads again.
 */
public class AdsListener {

    public void onAdInit(AdBase adBase) {
        NGLog.d("NGAds_onAdInit_", adBase);
    }

    public void onAdStartLoad(AdBase adBase) {
        NGLog.d("NGAds_onAdStartLoad_", adBase);
    }

    public void onAdLoadSucceeded(AdBase adBase) {
        NGLog.d("NGAds_onAdLoadSucceeded_", adBase);
        // This only removes from an existing list, so a success for an ad that never failed
        // changes nothing.
        CopyOnWriteArrayList<AdBase> failList = AdManager.getInstance().failMap.get(adBase.type.hashCode());
        if (failList != null) {
            failList.remove(adBase);
        }
    }

    public void onAdError(AdBase adBase, String msg, Exception e) {
        NGLog.d("NGAds_onAdError_" + msg + "_", adBase);
        if (e != null) {
            DLog.e(msg, e);
        }
        SparseArray<CopyOnWriteArrayList<AdBase>> failMap = AdManager.getInstance().failMap;
        int type = adBase.type.hashCode();
        CopyOnWriteArrayList<AdBase> failList = failMap.get(type);
        // Each type gets its list on its first failure.
        if (failList == null) {
            failList = new CopyOnWriteArrayList<>();
            failMap.put(type, failList);
        }
        // addIfAbsent keeps each ad in the list once, however often it fails.
        failList.addIfAbsent(adBase);
    }

    public void onAdShow(AdBase adBase) {
        NGLog.d("NGAds_onAdShow_", adBase);
        // Only AdsData entries carry an impression count; other AdBase objects just get the event.
        if (adBase instanceof AdsData) {
            AdsData adsData = (AdsData) adBase;
            // AdManager.cache compares this count with max_impressions before it loads the entry
            // again.
            adsData.current_impressions.had_impressions++;
            AdImpressionsUtil.save(adsData);
        }
        AdEvent.event(adBase, "show");
    }

    public void onAdClicked(AdBase adBase) {
        NGLog.d("NGAds_onAdClicked_", adBase);
        AdEvent.event(adBase, "click");
    }

    public void onAdClosed(AdBase adBase) {
        NGLog.d("NGAds_onAdClosed_", adBase);
    }

    public void onRewarded(AdBase adBase) {
        NGLog.d("NGAds_onRewarded_", adBase);
    }

    public void onAdViewEnd(AdBase adBase) {
        NGLog.d("NGAds_onAdViewEnd_", adBase);
    }
}
