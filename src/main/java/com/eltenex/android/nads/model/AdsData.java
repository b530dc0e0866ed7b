package com.eltenex.android.nads.model;

import com.eltenex.android.ads.model.AdBase;

/**
 * One configured ad entry: a higher current_priority ranks first, score is the bid price, and
 * max_impressions 0 means no daily cap.
 */
public class AdsData extends AdBase {
    public int current_priority;
    public double score;
    /**
     * Never null, so cache reads the cap without a check; max_impressions 0 means no cap.
     */
    public Impressions current_impressions = new Impressions();

    public AdsData(String name, String type) {
        super(name, type);
    }

    public static class Impressions {
        public int max_impressions;
        public int had_impressions;
    }
}
