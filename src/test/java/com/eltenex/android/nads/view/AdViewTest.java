/*
 * Tests AdView's banner polling: when attached and visible, it caches a banner from the configured
 * Smaato record, shows it, and later replaces it. advance idles the main looper over simulated
 * seconds, so every check is timed against that clock. setUp attaches the view, with a placeholder
 * child, as the activity's content.
 */
package com.eltenex.android.nads.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import com.eltenex.android.adboost.model.DataAdapter;
import com.eltenex.android.ads.common.AdSize;
import com.eltenex.android.ads.common.AdType;
import com.eltenex.android.ads.model.AdData;
import com.eltenex.android.nads.GameSetup;
import com.eltenex.android.nads.ad.self.SelfBanner;
import com.eltenex.android.nads.model.AdsData;
import com.eltenex.android.nads.service.AdConfigService;
import com.fineboost.core.plugin.BaseAgent;
import com.smaato.sdk.banner.widget.BannerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class AdViewTest {
    private Activity activity;
    private AdsData entry;
    private AdView adView;

    @Before
    public void setUp() {
        GameSetup.start();
        activity = BaseAgent.currentActivity;
        entry = new AdsData("smaato", "banner");
        entry.adId = "sm_130563103_banner";
        AdConfigService.getInstance().allAdDatas.put(AdType.TYPE_BANNER_HASH, new ArrayList<>(Arrays.asList(entry)));

        adView = new AdView(activity);
        adView.addView(new View(activity));
        activity.setContentView(adView);
    }

    /**
     * Runs every main-looper task due within the given number of seconds; 0 runs only tasks
     * already due.
     */
    private static void advance(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    /** The first check clears the view and caches a banner; the next one shows it. */
    private View showFirstBanner() {
        advance(0);
        assertEquals(0, adView.getChildCount());
        // Five simulated seconds are enough for the next check to find the banner ready.
        advance(5);
        return adView.getChildAt(0);
    }

    @Test
    public void attachedItCachesAndShowsTheReadyBanner() {
        View banner = showFirstBanner();
        assertTrue(banner instanceof BannerView);
        assertEquals((int) (320 * AdSize.density), banner.getLayoutParams().width);
        assertEquals((int) (50 * AdSize.density), banner.getLayoutParams().height);
        // Showing the banner counts one impression on the record.
        assertEquals(1, entry.current_impressions.had_impressions);

        // Sixty seconds later a new banner has replaced the first.
        advance(60);
        assertNotSame(banner, adView.getChildAt(0));
    }

    @Test
    public void hiddenOrDetachedItStopsPollingAndReSizeScalesAndMoves() {
        View banner = showFirstBanner();
        // While invisible, the view keeps its banner for a full minute. Becoming visible again
        // triggers a check at once, which swaps the banner.
        adView.setVisibility(View.INVISIBLE);
        advance(60);
        assertSame(banner, adView.getChildAt(0));
        adView.setVisibility(View.VISIBLE);
        advance(0);
        View next = adView.getChildAt(0);
        assertNotSame(banner, next);
        // GONE, and then detaching, also stop the replacement.
        adView.setVisibility(View.GONE);
        advance(60);
        assertSame(next, adView.getChildAt(0));

        ((FrameLayout) adView.getParent()).removeView(adView);
        advance(60);
        assertSame(next, adView.getChildAt(0));

        adView.setLayoutParams(new FrameLayout.LayoutParams(640, 100));
        // Scale is 320 / 640 = 0.5. With the default centre pivot, the scaled view's left edge
        // sits at 160, so a translation of −160 puts it at 0.
        adView.reSize(320, 100);
        assertEquals(0.5f, adView.getScaleX(), 0.001f);
        assertEquals(-160f, adView.getTranslationX(), 0.001f);
        assertEquals(0f, adView.getTranslationY(), 0.001f);
    }

    @Test
    public void aReadyAdapterWithNoViewKeepsThePollingGoing() {
        AdData selfAd = new AdData("Puzzle Quest", "banner");
        selfAd.adId = "https://example.com/puzzle";
        DataAdapter.selfAds.add(selfAd);
        // The self banner loads while an entry exists; emptying the list afterwards leaves nothing
        // for it to show.
        SelfBanner.getInstance().loadAd();
        DataAdapter.selfAds.clear();

        advance(0);
        advance(60);
        // The view still ends with a Smaato BannerView, so the self banner did not stop the
        // polling.
        assertTrue(adView.getChildAt(0) instanceof BannerView);
    }
}
