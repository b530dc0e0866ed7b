/*
 * Checks the reporting done by the base AdsListener and by the impression and logging utilities.
 * setUp registers a Facebook and a Smaato interstitial record. Tracked events are counted as log
 * lines under one tag. The ad_event_collect setting is written to the test preferences and read
 * through a rebuilt AppStart.cache.
 */
package com.eltenex.android.nads.util;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.eltenex.android.ads.model.AdBase;
import com.eltenex.android.nads.GameSetup;
import com.eltenex.android.nads.listener.AdsListener;
import com.eltenex.android.nads.model.AdsData;
import com.eltenex.android.nads.service.AdConfigService;
import com.fineboost.core.plugin.AppStart;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ReportingTest {
    private final AdsListener listener = new AdsListener();
    private AdsData facebook;

    @Before
    public void setUp() {
        GameSetup.start();
        facebook = entry("facebook", "fb_1");
        AdConfigService.getInstance().allAdDatas.put("interstitial".hashCode(),
                new ArrayList<>(Arrays.asList(facebook, entry("smaato", "sm_1_x"))));
    }

    private static AdsData entry(String name, String adId) {
        AdsData data = new AdsData(name, "interstitial");
        data.adId = adId;
        return data;
    }

    /**
     * Each tracked event shows up as one log line under this tag.
     */
    private static int tracked() {
        return ShadowLog.getLogsForTag("AdjustPla").size();
    }

    private static void collect(String config) {
        SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("test", Context.MODE_PRIVATE);
        prefs.edit().putString("ad_event_collect", config).commit();
        // The setting is committed synchronously before the cache is rebuilt over the same
        // preferences.
        AppStart.cache = new AppStart.Cache(prefs);
    }

    @Test
    public void aShowOfAConfiguredAdTracksItsTokenAndNothingElseDoes() {
        // Without a collect setting, a show tracks nothing.
        listener.onAdShow(facebook);
        assertEquals(0, tracked());

        // The setting facebook,interstitial,1,show:tok1 tracks the Facebook show once, logged as
        // trackEvent tok1. A click and the Smaato record's show add nothing.
        collect("facebook,interstitial,1,show:tok1");
        listener.onAdShow(facebook);
        assertEquals(1, tracked());
        assertEquals("trackEvent tok1", ShadowLog.getLogsForTag("AdjustPla").get(0).msg);
        listener.onAdClicked(facebook);
        listener.onAdShow(AdConfigService.getInstance().allAdDatas.get("interstitial".hashCode()).get(1));
        assertEquals(1, tracked());

        // With x in place of 1, the same show is no longer tracked.
        collect("facebook,interstitial,x,show:tok2");
        listener.onAdShow(facebook);
        assertEquals(1, tracked());
    }

    @Test
    public void impressionsAreCountedPerDayAndAd() {
        facebook.current_impressions.had_impressions = 2;
        // Counts are saved per ad: a new record for fb_1 reads 2 back, while one for fb_2 finds
        // nothing saved and is reset to 0.
        AdImpressionsUtil.save(facebook);
        AdsData same = entry("facebook", "fb_1");
        AdImpressionsUtil.setHadImpressions(same);
        assertEquals(2, same.current_impressions.had_impressions);
        AdsData other = entry("facebook", "fb_2");
        other.current_impressions.had_impressions = 5;
        AdImpressionsUtil.setHadImpressions(other);
        assertEquals(0, other.current_impressions.had_impressions);

        // With no cache, both calls leave the count as it was instead of failing.
        AppStart.cache = null;
        other.current_impressions.had_impressions = 5;
        AdImpressionsUtil.setHadImpressions(other);
        AdImpressionsUtil.save(other);
        assertEquals(5, other.current_impressions.had_impressions);
    }

    @Test
    public void nglogDescribesAnAdsDataInFullAndAPlainRecordByItsIdentity() {
        // Makes Log.isLoggable true for DLog at debug level.
        ShadowLog.setLoggable("DLog", Log.DEBUG);
        NGLog.d("m_", facebook);
        NGLog.d("m_", new AdBase("self", "banner", "", "promo"));
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("DLog");
        // An AdsData prints network, type and id, then priority, score and impressions. A plain
        // AdBase gives the prefix, then its name, type and fourth argument joined by underscores.
        assertEquals("m_facebook_interstitial_fb_1 -priority: 0 -score: 0.0_max_impressions: 0_had_impressions: 0", logs.get(0).msg);
        assertEquals("m_self_banner_promo", logs.get(1).msg);
    }
}
