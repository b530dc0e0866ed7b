package com.eltenex.android.nads.service;

import com.eltenex.android.ads.model.AdBase;
import com.eltenex.android.nads.AdManager;
import com.eltenex.android.nads.ad.AdAdapter;
import com.eltenex.android.nads.ad.AdAdapterFactory;
import com.eltenex.android.nads.ad.self.SelfBanner;
import com.eltenex.android.nads.ad.self.SelfInterstitial;
import com.eltenex.android.nads.ad.self.SelfNative;
import com.eltenex.android.nads.model.AdsData;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Keeps one adapter per configured entry and sorts the entries by their adapter's state.
 */
public class AdCacheManager {
    /**
     * A load running past 60 000 ms is sorted as failed, so it no longer counts as busy.
     */
    private static final int LOADING_TIMEOUT_MILLIS = 60 * 1000;
    private static AdCacheManager instance;

    /**
     * Keyed by the entry through HashMap, so equal entries share one adapter.
     */
    private final Map<AdBase, AdAdapter> adapters = new HashMap<>();

    public static AdCacheManager getInstance() {
        if (instance == null) {
            instance = new AdCacheManager();
        }
        return instance;
    }

    /**
     * The entry's adapter, made by AdAdapterFactory on first use; null when no adapter serves it.
     */
    public AdAdapter getAdapter(AdsData data) {
        AdAdapter adapter = adapters.get(data);
        if (adapter == null) {
            // A null from the factory is not stored, so the factory is asked again next time.
            adapter = AdAdapterFactory.createAdAdapter(data);
            if (adapter != null) {
                adapters.put(data, adapter);
            }
        }
        return adapter;
    }

    /**
     * The self adapters are shared singletons kept outside the map; other type names give null.
     */
    public AdAdapter getSelfAdapter(String type) {
        if ("banner".equals(type)) {
            return SelfBanner.getInstance();
        } else if ("interstitial".equals(type)) {
            return SelfInterstitial.getInstance();
        } else if ("native".equals(type)) {
            return SelfNative.getInstance();
        }
        return null;
    }

    /**
     * Sorts datas into failed (in the fail map, or loading past the timeout), loading and ready;
     * entries whose adapter has not loaded yet go nowhere.
     */
    public void chooseAds(String type, List<AdsData> datas, List<AdBase> loading, List<AdBase> ready, List<AdBase> failed) {
        // A null list leaves all three output lists untouched.
        if (datas == null) {
            return;
        }
        CopyOnWriteArrayList<AdBase> failList = AdManager.getInstance().failMap.get(type.hashCode());
        for (AdsData data : datas) {
            // A plain lookup, not getAdapter, so sorting never creates adapters.
            AdAdapter adapter = adapters.get(data);
            // Failure is checked first, so a failed entry never counts as loading or ready.
            if ((failList != null && failList.contains(data))
                    || (adapter != null && adapter.isLoadingTimeOut(data.page, LOADING_TIMEOUT_MILLIS))) {
                failed.add(data);
            } else if (adapter != null && adapter.loading) {
                loading.add(data);
            } else if (adapter != null && adapter.isReady(data.page)) {
                ready.add(data);
            }
        }
    }
}
