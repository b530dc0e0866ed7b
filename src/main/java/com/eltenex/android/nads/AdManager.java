package com.eltenex.android.nads;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.util.SparseArray;

import com.fineboost.core.plugin.Constant;
import com.fineboost.utils.DLog;
import com.eltenex.android.ads.model.AdBase;
import com.eltenex.android.nads.ad.AdAdapter;
import com.eltenex.android.nads.model.AdsData;
import com.eltenex.android.nads.service.AdCacheManager;
import com.eltenex.android.nads.service.AdConfigService;
import com.eltenex.android.nads.util.AdImpressionsUtil;
import com.smaato.sdk.core.SmaatoSdk;

import java.util.ArrayList;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Starts ad loads: per type, every configured entry that is not failed, loading or ready and is
 * under its daily cap loads side by side; the self-promotion ad of that type loads only when, after
 * that, no entry of the type is loading or ready.
 */
public class AdManager {
    private static AdManager instance;

    // Ads whose last load failed, keyed by the type name's hash.
    public final SparseArray<CopyOnWriteArrayList<AdBase>> failMap = new SparseArray<>();

    public static AdManager getInstance() {
        if (instance == null) {
            instance = new AdManager();
        }
        return instance;
    }

    /**
     * The manifest meta-data value under key, or null when it is absent.
     */
    public static String getAppMetaData(Context context, String key) {
        // Any failure, a missing package included, is logged and yields null.
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (info.metaData != null && info.metaData.get(key) != null) {
                // Non-text values such as numbers come back as their String.valueOf text.
                return String.valueOf(info.metaData.get(key));
            }
        } catch (Exception e) {
            DLog.e(e);
        }
        return null;
    }

    /**
     * Empties the list so those entries may load on the next cache call; the list itself stays in
     * the map.
     */
    public void resetFail(String type) {
        CopyOnWriteArrayList<AdBase> failList = failMap.get(type.hashCode());
        if (failList != null) {
            failList.clear();
        }
    }

    public void smaatoSetAge() {
        // Only a positive age is passed to Smaato; 0 or less leaves it unset.
        if (Constant.agreeChildren > 0) {
            SmaatoSdk.setAge(Constant.agreeChildren);
        }
    }

    public void cache(String type, String from) {
        if (DLog.isDebug()) {
            DLog.d("NGAds_cache", type, from);
        }
        // Null when the type has no configuration; then only the self ad is tried.
        ArrayList<AdsData> datas = AdConfigService.getInstance().allAdDatas.get(type.hashCode());
        ArrayList<AdBase> loading = new ArrayList<>(4);
        ArrayList<AdBase> ready = new ArrayList<>(4);
        ArrayList<AdBase> failed = new ArrayList<>(4);
        AdCacheManager cacheManager = AdCacheManager.getInstance();
        cacheManager.chooseAds(type, datas, loading, ready, failed);
        // busy starts with entries already loading or ready before this call.
        boolean busy = !loading.isEmpty() || !ready.isEmpty();

        if (datas != null) {
            for (AdsData data : datas) {
                // Entries already failed, loading or ready are not loaded again; failed ones wait
                // for resetFail or a success.
                if (failed.contains(data) || loading.contains(data) || ready.contains(data)) {
                    continue;
                }
                // had_impressions is set here, before the cap is compared against it.
                AdImpressionsUtil.setHadImpressions(data);
                int max = data.current_impressions.max_impressions;
                // max 0 means no cap; max 3 with had 3 skips the entry.
                if (max > 0 && data.current_impressions.had_impressions >= max) {
                    continue;
                }
                AdAdapter adapter = cacheManager.getAdapter(data);
                if (adapter != null) {
                    adapter.loadAd(data);
                    // A freshly started load, or one that is already ready, also keeps the self ad
                    // from loading.
                    busy |= adapter.loading || adapter.isReady(data.page);
                }
            }
        }

        // The self ad is only a fallback when no network entry of the type is loading or ready.
        if (busy) {
            return;
        }
        AdAdapter self = cacheManager.getSelfAdapter(type);
        if (self != null) {
            // Null for any type other than banner, interstitial or native.
            self.loadAd(self.getAdData());
        }
    }
}
