package com.eltenex.android.adboost.model;

import android.text.TextUtils;

import com.eltenex.android.ads.model.AdData;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The self-promotion ads on offer, filled by the game: per ad its type, its page (empty for every
 * page), its name (the text shown) and its adId (the link opened).
 */
public class DataAdapter {
    /**
     * A copy-on-write list lets the game add ads while getSelfAd iterates without a
     * ConcurrentModificationException.
     */
    public static final List<AdData> selfAds = new CopyOnWriteArrayList<>();

    /**
     * The first self ad of that type for the page; a null page matches an ad of any page.
     */
    public static AdData getSelfAd(String type, String page) {
        for (AdData ad : selfAds) {
            // List order decides: an earlier ad for every page wins over a later page-specific
            // one.
            if (type.equals(ad.type) && (page == null || TextUtils.isEmpty(ad.page) || ad.page.equals(page))) {
                return ad;
            }
        }
        return null;
    }

    public static boolean hasSelfAd(String type, String page) {
        return getSelfAd(type, page) != null;
    }
}
