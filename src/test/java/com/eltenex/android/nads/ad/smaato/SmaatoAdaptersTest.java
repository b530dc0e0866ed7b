/*
 * Tests the Smaato SDK start-up and the bidding banner and interstitial adapters. setUp clears the
 * static init flag so each test starts the SDK afresh. configured registers the record as the only
 * entry of its type before the adapter loads it. A load first gets a bid and then loads the ad,
 * with callbacks run by idle(), so a failure can surface at either stage.
 */
package com.eltenex.android.nads.ad.smaato;

import static com.eltenex.android.nads.GameSetup.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;

import com.eltenex.android.ads.common.AdSize;
import com.eltenex.android.ads.common.AdType;
import com.eltenex.android.nads.AdManager;
import com.eltenex.android.nads.GameSetup;
import com.eltenex.android.nads.RecordingListener;
import com.eltenex.android.nads.model.AdsData;
import com.eltenex.android.nads.service.AdConfigService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class SmaatoAdaptersTest {
    private final RecordingListener listener = new RecordingListener();
    private Application app;

    @Before
    public void setUp() {
        app = GameSetup.start();
        SmaatoSDK.isInitSmatto = false;
    }

    /**
     * Writes the publisher id into the application's metadata through the shadow package info,
     * where the SDK start-up looks for it.
     */
    private void setPublisherId() {
        Bundle metaData = new Bundle();
        metaData.putString("com.smaato.sdk.android.PUBLISHER_ID", "1100000000");
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).applicationInfo.metaData = metaData;
    }

    private static AdsData configured(String type, String adId) {
        AdsData data = new AdsData("smaato", type);
        data.adId = adId;
        // Keyed by the type string's hash code.
        AdConfigService.getInstance().allAdDatas.put(type.hashCode(), new ArrayList<>(Arrays.asList(data)));
        return data;
    }

    @Test
    public void initNeedsThePublisherIdAndTriesAgainLater() {
        // Without a publisher id, init leaves the flag false, so a later call can retry and
        // succeed.
        SmaatoSDK.init();
        assertFalse(SmaatoSDK.isInitSmatto);
        setPublisherId();
        SmaatoSDK.init();
        assertTrue(SmaatoSDK.isInitSmatto);
    }

    @Test
    public void initKeepsTheConsentThatIsStored() {
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(app);
        // Consent values already stored in the default shared preferences must come through init
        // unchanged.
        pref.edit().putString("IABConsent_SubjectToGDPR", "1")
                .putString("IABConsent_ConsentString", "BOEFEAyOEFEAyAHABDENAI4AAAB9vABAASA").commit();
        setPublisherId();
        SmaatoSDK.init();
        assertTrue(SmaatoSDK.isInitSmatto);
        assertEquals("1", pref.getString("IABConsent_SubjectToGDPR", null));
        assertEquals("BOEFEAyOEFEAyAHABDENAI4AAAB9vABAASA", pref.getString("IABConsent_ConsentString", null));
    }

    @Test
    public void biddingBannerLoadsAfterItsBidAndHandsOutTheView() {
        setPublisherId();
        AdsData data = configured("banner", "sm_130563103_banner");
        SmaatoBiddingBanner banner = new SmaatoBiddingBanner();
        banner.setAdsListener(listener);
        banner.loadAd(data);
        // loadAd starts the SDK itself, before any callback has run.
        assertTrue(SmaatoSDK.isInitSmatto);
        idle();
        assertTrue(banner.isReady());
        // The bid sets the record's score to 0.5. The view handed out is 320 dp wide, and taking
        // it clears readiness.
        assertEquals(0.5, data.score, 0);
        View view = banner.getBannerView();
        assertEquals((int) (AdSize.density * 320), view.getLayoutParams().width);
        assertFalse(banner.isReady());
        assertEquals(Arrays.asList("start", "loaded"), listener.events);
    }

    @Test
    public void aBidErrorIsReportedAndTheNextLoadRuns() {
        // With no publisher id set and an adId without underscores, the bid fails as
        // INVALID_REQUEST. The record is filed under the banner key of the fail map.
        AdsData data = configured("banner", "nounderscore");
        SmaatoBiddingBanner banner = new SmaatoBiddingBanner();
        banner.setAdsListener(listener);
        banner.loadAd(data);
        idle();
        assertEquals(Arrays.asList("start", "error INVALID_REQUEST"), listener.events);
        assertTrue(AdManager.getInstance().failMap.get(AdType.TYPE_BANNER_HASH).contains(data));

        // The failure cleared the loading state, so this load is not ignored and reports a new
        // start at index 2.
        banner.loadAd(data);
        assertEquals("start", listener.events.get(2));
    }

    @Test
    public void aBannerDestroyedBeforeAnyLoadDoesNotThrow() {
        // onDestroy must cope with an adapter that never loaded.
        new SmaatoBiddingBanner().onDestroy();
    }

    @Test
    public void biddingInterstitialLoadsShowsAndCloses() {
        setPublisherId();
        AdsData data = configured("interstitial", "sm_130563104_inter");
        SmaatoBiddingInterstital interstitial = new SmaatoBiddingInterstital();
        interstitial.setAdsListener(listener);
        interstitial.loadAd(data);
        idle();
        assertTrue(interstitial.isReady());
        interstitial.show("level_end");
        idle();
        assertFalse(interstitial.isReady());
        // After show and its callbacks, the ad is no longer ready and the page is stored on the
        // record.
        assertEquals("level_end", data.page);
        assertEquals(Arrays.asList("start", "loaded", "show", "closed"), listener.events);
    }

    @Test
    public void anInterstitialThatFailsToLoadAfterItsBidIsReported() throws Exception {
        setPublisherId();
        AdsData data = configured("interstitial", "sm_130563104_inter");
        SmaatoBiddingInterstital interstitial = new SmaatoBiddingInterstital();
        interstitial.setAdsListener(listener);
        interstitial.loadAd(data);
        // The bid comes for the ad space; the load that follows it names none and is refused.
        Field bidToken = SmaatoBiddingInterstital.class.getDeclaredField("bidToken");
        bidToken.setAccessible(true);
        // The value is cleared between loadAd and idle so it is in place before the posted
        // callbacks run. Renaming the private field breaks this test.
        bidToken.set(interstitial, "");
        idle();
        // The refused load ends loading and is reported with an empty ad space name. It also files
        // the record under the interstitial key of the fail map.
        assertFalse(interstitial.loading);
        assertEquals(Arrays.asList("start", "error INVALID_REQUEST (ad space )"), listener.events);
        assertTrue(AdManager.getInstance().failMap.get(AdType.TYPE_INTERSTITIAL_HASH).contains(data));
    }
}
