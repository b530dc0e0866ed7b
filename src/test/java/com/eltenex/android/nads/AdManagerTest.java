/*
 * Robolectric tests of AdManager.cache together with AdCacheManager and AdCtrlManager, on
 * interstitial entries put straight into AdConfigService. GameSetup.start runs before each test,
 * and GameSetup.idle is called after loads, before results are checked. The tests cover failed and
 * refused entries, the choice by priority, the daily cap, and the self ad as a fallback.
 */
package com.eltenex.android.nads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.eltenex.android.adboost.model.DataAdapter;
import com.eltenex.android.ads.common.AdType;
import com.eltenex.android.ads.model.AdData;
import com.eltenex.android.nads.ad.AdAdapter;
import com.eltenex.android.nads.ad.InterstitialAdAdapter;
import com.eltenex.android.nads.ad.self.SelfInterstitial;
import com.eltenex.android.nads.model.AdsData;
import com.eltenex.android.nads.service.AdCacheManager;
import com.eltenex.android.nads.service.AdConfigService;
import com.eltenex.android.nads.service.AdCtrlManager;
import com.eltenex.android.nads.util.AdImpressionsUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class AdManagerTest {
    private final AdManager manager = AdManager.getInstance();

    @Before
    public void setUp() {
        GameSetup.start();
    }

    /**
     * Each entry is an interstitial with the given network name, adId and priority.
     */
    private static AdsData entry(String name, String adId, int priority) {
        AdsData data = new AdsData(name, "interstitial");
        data.adId = adId;
        data.current_priority = priority;
        return data;
    }

    private static void configure(AdsData... entries) {
        // Replaces the whole interstitial list under the same hash that AdManager.cache and
        // AdCtrlManager look up.
        AdConfigService.getInstance().allAdDatas.put(AdType.TYPE_INTERSTITIAL_HASH, new ArrayList<>(Arrays.asList(entries)));
    }

    private void cache() {
        manager.cache("interstitial", "test");
        GameSetup.idle();
    }

    @Test
    public void failingOrRefusedEntriesDoNotStopTheOthersAndTheReadyOneOfHighestPriorityIsHandedOut() {
        AdsData broken = entry("toutiao", "no-code-id", 5);
        AdsData refused = entry("facebook", "", 4);
        AdsData low = entry("facebook", "fb_low", 1);
        AdsData high = entry("facebook", "fb_high", 3);
        AdsData mid = entry("facebook", "fb_mid", 2);
        configure(low, broken, refused, high, mid);

        cache();
        // Only the broken toutiao entry is expected in failMap. The refused one, with an empty
        // adId, is not; neither is ready, so the ready entry of highest priority is high (3).
        assertEquals(Arrays.asList(broken), manager.failMap.get(AdType.TYPE_INTERSTITIAL_HASH));
        InterstitialAdAdapter chosen = (InterstitialAdAdapter) AdCtrlManager.getInstance().getAdAdapter("interstitial", "menu");
        assertSame(high, chosen.getAdData());
        // Once high has been shown, the test expects mid (2) to be next, ahead of low (1).
        chosen.show("menu");
        GameSetup.idle();
        assertSame(mid, AdCtrlManager.getInstance().getAdAdapter("interstitial", "menu").getAdData());

        // resetFail clears the list but leaves it in the map, so get returns an empty list, not
        // null.
        manager.resetFail("interstitial");
        assertTrue(manager.failMap.get(AdType.TYPE_INTERSTITIAL_HASH).isEmpty());
    }

    @Test
    public void aCappedEntryIsSkippedAndLoadsBesideTheLoadingOneOnceItsCapAllows() {
        AdsData capped = entry("facebook", "fb_capped", 2);
        // With had equal to max the cap is reached. It is saved first because cache calls
        // setHadImpressions on each entry before comparing.
        capped.current_impressions.max_impressions = 1;
        capped.current_impressions.had_impressions = 1;
        AdImpressionsUtil.save(capped);
        AdsData other = entry("facebook", "fb_other", 1);
        configure(capped, other);

        manager.cache("interstitial", "test");
        AdAdapter otherAdapter = AdCacheManager.getInstance().getAdapter(other);
        AdAdapter cappedAdapter = AdCacheManager.getInstance().getAdapter(capped);
        assertTrue(otherAdapter.loading);
        assertFalse(cappedAdapter.loading);
        // A max of 0 means no cap, so the next cache loads capped beside other, which is still
        // loading.
        capped.current_impressions.max_impressions = 0;
        manager.cache("interstitial", "test");
        assertTrue(cappedAdapter.loading);
        GameSetup.idle();
        // Both entries are expected to be ready; capped wins with priority 2 over 1.
        assertSame(cappedAdapter, AdCtrlManager.getInstance().getAdAdapter("interstitial", "menu"));
    }

    @Test
    public void theSelfAdLoadsOnlyWhenNoEntryOfTheTypeIsLoadingOrReady() {
        AdData selfAd = new AdData("Play more", "interstitial");
        selfAd.adId = "https://example.com/game";
        DataAdapter.selfAds.add(selfAd);
        RecordingListener selfEvents = new RecordingListener();
        SelfInterstitial.getInstance().setAdsListener(selfEvents);

        // A working entry leaves the type loading or ready, so the self interstitial gets no start
        // event.
        configure(entry("facebook", "fb_only", 1));
        manager.cache("interstitial", "test");
        assertFalse(selfEvents.events.contains("start"));

        // The test expects an entry with an empty adId to be neither loading nor ready, so cache
        // falls through to the self adapter.
        configure(entry("facebook", "", 1));
        manager.cache("interstitial", "test");
        assertTrue(selfEvents.events.contains("start"));
        AdAdapter self = AdCtrlManager.getInstance().getAdAdapter("interstitial", "menu");
        // The test expects the self adapter, named "fineadboost", as the fallback for this type.
        assertEquals("fineadboost", self.getName());
    }
}
