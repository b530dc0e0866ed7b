/*
 * Persists how many times each ad has been shown today in AppStart.cache. The key joins the ad's
 * type, name and adId with the current date, so a new day uses a fresh key and the count starts
 * again from 0. save writes the count held on the ad, and setHadImpressions loads it back into the
 * ad. Both do nothing when the cache is not set.
 */
package com.eltenex.android.nads.util;

import com.fineboost.core.plugin.AppStart;
import com.fineboost.utils.DLog;
import com.eltenex.android.nads.model.AdsData;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 *类功能描述：本地缓存工具类
 */
public class AdImpressionsUtil {

    /**
     * Eight-digit year, month, day stamp shared by both key builders so that save and load agree
     * on the same day.
     */
    private static SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");

    public AdImpressionsUtil() {
    }

    /**
     * 保存该广告当天的展示值
     * @param adsData 广告
     */
    public static void save(AdsData adsData){
        if (AppStart.cache != null) {
            String key = buildImpressionKey(adsData);
            // Overwrites any earlier value for today; the caller is expected to have incremented
            // had_impressions first.
            AppStart.cache.putInt(key, adsData.current_impressions.had_impressions);
            if(DLog.isDebug()){
                DLog.d("NGAds_AdImpressionsUtil_save_"+key+"___"+adsData.current_impressions.had_impressions);
            }
        }
    }

    /**
     *  给当前广告设置当天已展示的次数
     * @param adsData 广告
     */
    public static void setHadImpressions(AdsData adsData){
        if (AppStart.cache != null) {
            String key = buildImpressionKey(adsData);
            // With no stored value for today's key the count is set to 0.
            adsData.current_impressions.had_impressions = AppStart.cache.getInt(key,0);
            if(DLog.isDebug()){
                DLog.d("NGAds_AdImpressionsUtil_setHadImpressions_"+key+"____"+adsData.current_impressions.had_impressions);
            }
        }
    }

    /**
     *  日期+广告类型+广告名称+广告id    为key   ,  value为当天 该广告展示的次数
     * @param adsData 广告
     * @return 缓存的key
     */
    private static String buildImpressionKey(AdsData adsData) {
        // For type "banner", name "n" and adId "7" the key is "banner_n_7_" followed by today's
        // eight-digit date.
        return adsData.type + "_" + adsData.name + "_" + adsData.adId + "_" + sdf.format(new Date());
    }

}
