/*
 * Sends Adjust events for ad shows and clicks, driven by a rule string read from AppStart.cache
 * under the key "ad_event_collect". Each rule gives an ad network, an ad type, a count and an
 * event:token pair. A rule fires when its network, type and event match the ad and the event being
 * reported. For a firing rule the code takes the first count matching entries of the configured ad
 * data for that type, and sends the token once for each of them whose adId equals the ad's adId.
 * The static fields are overwritten by every well-formed rule as it is parsed.
 */
package com.eltenex.android.nads.util;

import com.fineboost.analytics.platform.AdjustPla;
import com.fineboost.core.plugin.AppStart;
import com.fineboost.utils.DLog;
import com.eltenex.android.ads.model.AdBase;
import com.eltenex.android.nads.model.AdsData;
import com.eltenex.android.nads.service.AdConfigService;

import java.util.ArrayList;
import java.util.List;

/**
 * 广告事件上报 功能
 */
public class AdEvent {

    /**
     * These hold the fields of the most recently parsed four-part rule, not necessarily a matched
     * one, and are shared by every caller.
     */
    private static String eventConfig = "";
    public static String adNet = "";
    public static String adType = "";
    public static String idSize = "";  //广告数量

    public static void event(AdBase adBase, String event) {
        trackAdEvent(adBase, event);
    }

    /**
     * 埋点统计 广告事件是否需要详细上报
     */
    private static void trackAdEvent(AdBase adBase, String event) {

        try {
            // Every other event name returns at once without reading the cache.
            if (!"show".equals(event) && !"click".equals(event)) {//广告展示  广告点击
                return;
            }

            // The type's hash is the key into AdConfigService's allAdDatas map.
            final int type_hash = adBase.type.hashCode();
            //当前广告广告应传递的广告号 列表
            List<String> adIds = new ArrayList<>();
            String ad_event_collect_data = AppStart.cache.getString("ad_event_collect");

            if (ad_event_collect_data == null) {
                if (DLog.isDebug()) {
                    DLog.d("adjust ad_event_collect is null !! ->return");
                }
                return;
            }

            // Rules are separated by ";" and fields by ",", for example "netA,banner,2,show:abc"
            // means: for netA banners, on show, send token abc for the first two matching ad ids.
            String[] collects = ad_event_collect_data.split("\\;");
            for (String collect : collects) {
                String[] ad_event_collect = collect.split("\\,");
                // Rules without exactly four fields are skipped silently.
                if (ad_event_collect.length == 4) {
                    adNet = ad_event_collect[0];
                    adType = ad_event_collect[1];
                    idSize = ad_event_collect[2];
                    eventConfig = ad_event_collect[3];

                    // A non-numeric count throws here, and the catch below then ends processing of
                    // all remaining rules.
                    int want_id_size = Integer.parseInt(idSize);
                    String[] eventAndToken = eventConfig.split("\\:");
                    if (eventAndToken.length == 2) {
                        String adEvent = eventAndToken[0]; //要监听的广告事件,如show,click
                        String token = eventAndToken[1]; //事件对应的adjust token

                        // 先 确定 广告对应的 Adjust 配置
                        if (adNet.equals(adBase.name) && adType.equals(adBase.type) && adEvent.equals(event)) {

                            // The id list is rebuilt for each firing rule, so ids never carry over
                            // between rules.
                            adIds.clear();
                            ArrayList<AdsData> listData = AdConfigService.getInstance().allAdDatas.get(type_hash);
                            // Entries are taken in list order until the count runs out; with a
                            // count of 2 and matching ids A, B, C only A and B qualify. A missing
                            // list for this type throws and lands in the catch.
                            for (AdsData adsData : listData) {
                                //配置与adsData(服务器)匹配成功
                                if (adNet.equals(adsData.name) && adType.equals(adsData.type) && want_id_size > 0) {//设定id个数 等于 adsData id个数
                                    adIds.add(adsData.adId);
                                    want_id_size--;
                                }
                            }

                            for (int i = 0; i < adIds.size(); i++) {
                                String adId = adIds.get(i);

                                // If the same adId appears more than once in the list, the token
                                // is sent once per copy.
                                if (adId.equals(adBase.adId)) {//当前广告 与当前监听的广告配置 一致
                                    DLog.d("adNet:" + adBase.name + " /adType: " + adBase.type + " /idSize: " + idSize + " /adEvents: " + adEvent + " /token:" + token + " /adId: " + adBase.adId);
                                    AdjustPla.trackEvent(token);
                                }
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            DLog.e(e);
        }
    }
}
