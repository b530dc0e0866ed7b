/*
 * Tests TouTiao SDK start-up and the interstitial and rewarded video adapters. The start-up test
 * reads, through reflection on private fields, the config handed to TTAdSdk. The adapter tests
 * load, show and close through callbacks that run when idle() drains the main looper.
 */
package com.eltenex.android.nads.ad.toutiao;

import static com.eltenex.android.nads.GameSetup.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.eltenex.android.ads.common.AdType;
import com.eltenex.android.nads.AdManager;
import com.eltenex.android.nads.GameSetup;
import com.eltenex.android.nads.RecordingListener;
import com.eltenex.android.nads.model.AdsData;
import com.eltenex.android.nads.service.AdConfigService;
import com.fineboost.core.plugin.AppStart;
import com.fineboost.core.plugin.Constant;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class TouTiaoAdaptersTest {
    private final RecordingListener listener = new RecordingListener();

    @Before
    public void setUp() {
        GameSetup.start();
    }

    private static AdsData entry(String type, String adId) {
        AdsData data = new AdsData("toutiao", type);
        data.adId = adId;
        return data;
    }

    /**
     * Reads a declared field even when it is private; a null target reads a static field. A
     * renamed field makes getDeclaredField throw NoSuchFieldException.
     */
    private static Object field(Class<?> owner, Object target, String name) throws Exception {
        Field field = owner.getDeclaredField(name);
        field.setAccessible(true);
        return field.get(target);
    }

    @Test
    public void initPassesTheAppIdAndTheChildAndConsentFlags() throws Exception {
        // Clearing the static flag makes initAd run again even if an earlier test already started
        // the SDK.
        TouTiaoSDK.isInitTT = false;
        AdConfigService.touTiaoAppId = "5001121";
        Constant.agreeChildren = 12;
        Constant.agreePolicy = true;
        Constant.confirm_gdpr = true;
        TouTiaoSDK.initAd();
        Object config = field(TTAdSdk.class, null, "config");
        assertEquals("5001121", field(TTAdConfig.class, config, "appId"));
        assertEquals(AppStart.mApp.getPackageName(), field(TTAdConfig.class, config, "appName"));
        // With agreeChildren 12 and both policy and GDPR confirmation set, the config carries
        // coppa 1 and gdpr 0.
        assertEquals(1, field(TTAdConfig.class, config, "coppa"));
        assertEquals(0, field(TTAdConfig.class, config, "gdpr"));
        assertTrue(TouTiaoSDK.isInitTT);
    }

    @Test
    public void interstitialShowsALoadedAdOnceAndAnIdWithoutCodeIdFails() {
        TouTiaoInterstitial interstitial = new TouTiaoInterstitial();
        interstitial.setAdsListener(listener);
        interstitial.loadAd(entry("interstitial", "tt_945112233_full"));
        idle();
        assertTrue(interstitial.isReady());
        interstitial.show("pause");
        // The repeated show adds nothing: only one show and one close are recorded.
        interstitial.show("pause");
        idle();
        assertFalse(interstitial.isReady());
        assertEquals(Arrays.asList("start", "loaded", "show", "closed"), listener.events);

        listener.events.clear();
        // An adId given as a bare number, unlike the tt_..._full form above, ends in error 40006
        // and a fail-map entry under the interstitial key.
        AdsData broken = entry("interstitial", "945112233");
        interstitial.loadAd(broken);
        idle();
        assertEquals(Arrays.asList("start", "error 40006 code id is empty"), listener.events);
        assertTrue(AdManager.getInstance().failMap.get(AdType.TYPE_INTERSTITIAL_HASH).contains(broken));
    }

    @Test
    public void rewardedVideoRewardsOnCompletion() {
        TouTiaoVideo video = new TouTiaoVideo();
        video.setAdsListener(listener);
        video.loadAd(entry("video", "tt_945112234_video"));
        idle();
        assertTrue(video.isReady());
        video.show("shop");
        idle();
        assertEquals(Arrays.asList("start", "loaded", "show", "rewarded", "closed"), listener.events);
    }
}
