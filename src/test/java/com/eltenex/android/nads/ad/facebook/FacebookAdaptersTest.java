/*
 * Runs the Facebook banner, interstitial and rewarded video adapters through load, show, error and
 * close. It checks the events a RecordingListener sees, the fail map, saved impressions and banner
 * layout sizes. SDK callbacks are posted to the main looper, so each step that waits on them is
 * followed by idle(). The static settings changed here, banner_style and AdSize.adSize, are set
 * back so later tests see the defaults.
 */
package com.eltenex.android.nads.ad.facebook;

import static com.eltenex.android.nads.GameSetup.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import com.eltenex.android.ads.common.AdSize;
import com.eltenex.android.ads.common.AdType;
import com.eltenex.android.nads.AdManager;
import com.eltenex.android.nads.GameSetup;
import com.eltenex.android.nads.RecordingListener;
import com.eltenex.android.nads.ad.AdAdapterFactory;
import com.eltenex.android.nads.model.AdsData;
import com.eltenex.android.nads.service.AdConfigService;
import com.eltenex.android.nads.util.AdImpressionsUtil;
import com.facebook.ads.AudienceNetworkAds;
import com.fineboost.core.plugin.AppStart;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class FacebookAdaptersTest {
    private final RecordingListener listener = new RecordingListener();

    @Before
    public void setUp() {
        GameSetup.start();
    }

    @After
    public void tearDown() {
        // banner_style is static and outlives the test instance, so it is reset here even when an
        // assertion fails partway.
        AdConfigService.banner_style = 0;
    }

    private static AdsData entry(String type, String adId) {
        AdsData data = new AdsData("facebook", type);
        data.adId = adId;
        return data;
    }

    /**
     * JUnit builds this when it creates the test instance, which happens before setUp runs. Every
     * loadBanner call in the test reuses it.
     */
    private final FacebookBanner banner = (FacebookBanner) AdAdapterFactory.createAdAdapter(entry("banner", "fb_banner"));

    /** Each load of the one adapter hands out a fresh view. */
    private View loadBanner() {
        banner.loadAd(entry("banner", "fb_banner"));
        idle();
        // The view is handed out only once: taking it clears readiness, so each load must produce
        // a new view.
        assertTrue(banner.isReady());
        View view = banner.getBannerView();
        assertFalse(banner.isReady());
        return view;
    }

    @Test
    public void bannerLoadsAndHandsOutItsViewSizedForTheStyleAndUnit() {
        ViewGroup.LayoutParams fixed = loadBanner().getLayoutParams();
        // Style 0 gives a fixed 320 by 50 dp box, converted to pixels with AdSize.density.
        assertEquals((int) (320 * AdSize.density), fixed.width);
        assertEquals((int) (50 * AdSize.density), fixed.height);

        AdConfigService.banner_style = 1;
        AdSize.Unit unit = AdSize.adSize;
        int[] heights = {50, 60, 90};
        // Style 1 fills the parent's width and takes its height from the unit, looked up by
        // ordinal: 50, 60 or 90 dp. The original unit is restored after the loop.
        for (AdSize.Unit each : AdSize.Unit.values()) {
            AdSize.adSize = each;
            ViewGroup.LayoutParams lp = loadBanner().getLayoutParams();
            assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, lp.width);
            assertEquals((int) (heights[each.ordinal()] * AdSize.density), lp.height);
        }
        AdSize.adSize = unit;
    }

    @Test
    public void aBannerLoadErrorReachesTheListenerAndTheFailMap() {
        FacebookBanner banner = new FacebookBanner();
        AdsData broken = entry("banner", "");
        banner.setAdsListener(listener);
        // Uses the setAdData path with the no-argument loadAd. The empty placement id makes the
        // SDK report error 1000, and the record is also filed under the banner key of the fail
        // map.
        banner.setAdData(broken);
        banner.loadAd();
        idle();
        assertFalse(banner.isReady());
        assertEquals(Arrays.asList("start", "error 1000 Placement id is empty"), listener.events);
        assertTrue(AdManager.getInstance().failMap.get(AdType.TYPE_BANNER_HASH).contains(broken));
    }

    @Test
    public void interstitialLoadsShowsOnceCountsTheImpressionAndCloses() {
        FacebookInterstitial interstitial = new FacebookInterstitial();
        interstitial.setAdsListener(listener);
        assertFalse(interstitial.isReady());
        AdsData data = entry("interstitial", "fb_inter");
        interstitial.loadAd(data);
        idle();
        assertTrue(interstitial.isReady("menu"));

        interstitial.show("menu");
        // Showing uses up the loaded ad immediately, before the posted show and close callbacks
        // run.
        assertFalse(interstitial.isReady());
        idle();
        assertEquals(Arrays.asList("start", "loaded", "show", "closed"), listener.events);
        assertEquals("menu", data.page);
        AdsData again = entry("interstitial", "fb_inter");
        // A new record with the same network and id reads back one impression, so the show saved
        // the count under that ad.
        AdImpressionsUtil.setHadImpressions(again);
        assertEquals(1, again.current_impressions.had_impressions);

        interstitial.loadAd(data);
        idle();
        interstitial.onDestroy();
        assertFalse(interstitial.isReady());
    }

    @Test
    public void rewardedVideoRewardsOnlyWhenARewardIsWanted() {
        // A repeated init must be harmless. After idling, the Audience Network SDK reports itself
        // initialised for the app.
        FacebookSDK.initAd();
        FacebookSDK.initAd();
        idle();
        assertTrue(AudienceNetworkAds.isInitialized(AppStart.mApp));

        FacebookVideo video = new FacebookVideo();
        video.setAdsListener(listener);
        video.loadAd(entry("video", "fb_video"));
        idle();
        assertTrue(video.isReady());
        video.show("shop");
        idle();
        assertEquals(Arrays.asList("start", "loaded", "show", "rewarded", "closed"), listener.events);
        assertFalse(video.isReady());

        listener.events.clear();
        // With needRewarded off, the same flow reports no rewarded event, while show and close
        // still arrive.
        video.needRewarded = false;
        video.loadAd(entry("video", "fb_video"));
        idle();
        video.show("shop");
        idle();
        assertEquals(Arrays.asList("start", "loaded", "show", "closed"), listener.events);
    }
}
