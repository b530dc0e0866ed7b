/*
 * Writes a debug log line for an ad; when the ad is an AdsData it adds its priority, score and
 * impression limits. Otherwise the failed cast is caught and only name, type and adId are logged.
 */
package com.eltenex.android.nads.util;

import com.fineboost.utils.DLog;
import com.eltenex.android.ads.model.AdBase;
import com.eltenex.android.nads.model.AdsData;

public class  NGLog {

    public static void d(String message, AdBase adbase) {
        try {
            // The cast runs before the debug check, so a plain AdBase always reaches the catch
            // branch.
            AdsData adsData = (AdsData) adbase;
            if (DLog.isDebug()) {
                DLog.d(message + adsData.name + "_" + adsData.type + "_" + adsData.adId
                        + " -priority: " + adsData.current_priority
                        + " -score: " + adsData.score
                        + "_max_impressions: " + adsData.current_impressions.max_impressions
                        + "_had_impressions: " + adsData.current_impressions.had_impressions);
            }
        } catch (Exception e) {
            if (DLog.isDebug()) {
                DLog.d(message + adbase.name + "_" + adbase.type + "_" + adbase.adId);
            }
        }
    }
}
