package com.eltenex.android.nads.service;

import android.util.SparseArray;

import com.eltenex.android.nads.model.AdsData;

import java.util.ArrayList;

/**
 * The ad configuration the game fills: entries per type, keyed by the type name's hash.
 */
public class AdConfigService {
    private static AdConfigService instance;

    public static int banner_style = 0;
    public static String touTiaoAppId;

    /**
     * Keys are type.hashCode(); cache and getAdAdapter read each list in order.
     */
    public final SparseArray<ArrayList<AdsData>> allAdDatas = new SparseArray<>();

    public static AdConfigService getInstance() {
        if (instance == null) {
            instance = new AdConfigService();
        }
        return instance;
    }
}
