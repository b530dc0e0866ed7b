/*
 * A lazily created singleton. getAdAdapter scans a type's configured entries, getting each adapter
 * from AdCacheManager (which creates a missing one), and keeps the ready adapter with the highest
 * current_priority.
 */
package com.eltenex.android.nads.service;

import com.eltenex.android.nads.ad.AdAdapter;
import com.eltenex.android.nads.model.AdsData;

import java.util.ArrayList;

/**
 * Hands out the adapter to show: the ready one of the highest priority, else the self-promotion
 * adapter of that type when it is ready.
 */
public class AdCtrlManager {
    private static AdCtrlManager instance;

    public static AdCtrlManager getInstance() {
        if (instance == null) {
            instance = new AdCtrlManager();
        }
        return instance;
    }

    public AdAdapter getAdAdapter(String type, String page) {
        ArrayList<AdsData> datas = AdConfigService.getInstance().allAdDatas.get(type.hashCode());
        AdsData best = null;
        AdAdapter bestAdapter = null;
        if (datas != null) {
            for (AdsData data : datas) {
                AdAdapter adapter = AdCacheManager.getInstance().getAdapter(data);
                // The strict > keeps the first of equal priorities in config order; ready
                // priorities 1, 3 and 2 give the entry with 3.
                if (adapter != null && adapter.isReady(page) && (best == null || data.current_priority > best.current_priority)) {
                    best = data;
                    bestAdapter = adapter;
                }
            }
        }
        if (bestAdapter != null) {
            return bestAdapter;
        }
        AdAdapter self = AdCacheManager.getInstance().getSelfAdapter(type);
        // Returns null when no entry is ready and there is no ready self adapter; types other than
        // banner, interstitial and native have no self adapter.
        return self != null && self.isReady(page) ? self : null;
    }
}
