/*
 * Exercises the self-promotion banner, interstitial and native adapters, whose content comes from
 * AdData entries placed in DataAdapter.selfAds. Each test first checks the adapter with nothing
 * offered, then adds an entry with offer. It then checks the text view bound to the ad's name, the
 * click that opens its link, and the events the listener records. Layout size, scaling,
 * translation and rotation are checked for the native ad.
 */
package com.eltenex.android.nads.ad.self;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.eltenex.android.adboost.model.DataAdapter;
import com.eltenex.android.ads.common.Constant;
import com.eltenex.android.ads.model.AdData;
import com.eltenex.android.nads.AdManager;
import com.eltenex.android.nads.GameSetup;
import com.eltenex.android.nads.RecordingListener;
import com.eltenex.android.nads.service.AdCtrlManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SelfAdsTest {
    private final RecordingListener listener = new RecordingListener();
    private Application app;

    @Before
    public void setUp() {
        app = GameSetup.start();
    }

    /**
     * The page limits where the entry counts as ready: the interstitial offered for menu is
     * refused for shop. An empty page is used where the adapter is fetched without one.
     */
    private static void offer(String type, String page) {
        AdData ad = new AdData("Puzzle Quest", type);
        ad.adId = "https://example.com/puzzle";
        ad.page = page;
        DataAdapter.selfAds.add(ad);
    }

    /**
     * A click must start a VIEW intent on the ad's link and report a click event. The started
     * activity is read from the application shadow.
     */
    private void assertClickOpensTheLink(TextView view) {
        view.performClick();
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("https://example.com/puzzle", opened.getDataString());
        assertTrue(listener.events.contains("click"));
    }

    @Test
    public void selfBannerShowsTheNameAndOpensTheLinkOnlyWhenOneIsOffered() {
        SelfBanner banner = SelfBanner.getInstance();
        banner.setAdsListener(listener);
        // With no entry offered, the load fails with a named error and leaves no view to hand out.
        banner.loadAd();
        assertTrue(listener.events.contains("error no self banner ad"));
        assertFalse(banner.isReady());
        assertNull(banner.getBannerView());

        offer("banner", "");
        // Caching the banner type after the offer makes the self banner the adapter that the
        // control manager returns for the empty page.
        AdManager.getInstance().cache("banner", "test");
        assertSame(banner, AdCtrlManager.getInstance().getAdAdapter("banner", ""));
        TextView view = (TextView) banner.getBannerView();
        assertEquals("Puzzle Quest", view.getText().toString());
        assertClickOpensTheLink(view);
    }

    @Test
    public void selfInterstitialShowsInADialogAndReportsShowAndClose() {
        SelfInterstitial interstitial = SelfInterstitial.getInstance();
        interstitial.setAdsListener(listener);
        assertFalse(interstitial.isReady("menu"));
        // Showing while nothing is ready opens no dialog.
        interstitial.show("menu");
        assertNull(ShadowDialog.getLatestDialog());

        offer("interstitial", "menu");
        assertFalse(interstitial.isReady("shop"));
        assertTrue(interstitial.isReady("menu"));
        interstitial.show("menu");
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The ad's text view is the first child of the dialog's content view.
        TextView view = (TextView) ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("Puzzle Quest", view.getText().toString());
        assertTrue(listener.events.contains("show"));
        assertClickOpensTheLink(view);
        dialog.dismiss();
        // The close event arrives only after the dismissal is processed on the main looper.
        GameSetup.idle();
        assertEquals("closed", listener.events.get(listener.events.size() - 1));
    }

    @Test
    public void selfNativeBindsThePageAndPlacesTheLayout() {
        SelfNative nativeAd = SelfNative.getInstance();
        nativeAd.setAdsListener(listener);
        nativeAd.loadAd();
        assertFalse(nativeAd.isReady());
        assertTrue(listener.events.contains("error no self native ad"));

        offer("native", "");
        // Once cached, the native layout measures 320 by 250.
        AdManager.getInstance().cache("native", "test");
        assertTrue(nativeAd.isReady());
        assertEquals(320, nativeAd.adLayout.getLayoutParams().width);
        assertEquals(250, nativeAd.adLayout.getLayoutParams().height);

        // Scale is the requested width over 320, here 160 / 320 = 0.5. With the default centre
        // pivot, the scaled layout's left edge sits at 80, so placing it at x 10 takes a
        // translation of 10 − 80 = −70.
        nativeAd.show(160, 125, 10, 20, "home");
        assertEquals("home", nativeAd.getAdData().page);
        assertEquals("Puzzle Quest", ((TextView) nativeAd.adLayout.getChildAt(0)).getText().toString());
        assertTrue(listener.events.contains("show"));
        assertEquals(0.5f, nativeAd.adLayout.getScaleX(), 0.001f);
        assertEquals(-70f, nativeAd.adLayout.getTranslationX(), 0.001f);
        assertEquals(42.5f, nativeAd.adLayout.getTranslationY(), 0.001f);

        // screenDirection is static and is set back to 0 at the end. With −1 for both coordinates,
        // direction 3 rotates the layout by 90 and direction 5 by −90, while the centred position
        // stays the same.
        Constant.screenDirection = 3;
        nativeAd.show(384, 300, -1, -1, "home");
        assertEquals(90f, nativeAd.adLayout.getRotation(), 0.001f);
        float centredX = nativeAd.adLayout.getTranslationX();
        float centredY = nativeAd.adLayout.getTranslationY();
        Constant.screenDirection = 5;
        nativeAd.show(384, 300, -1, -1, "home");
        assertEquals(-90f, nativeAd.adLayout.getRotation(), 0.001f);
        assertEquals(centredX, nativeAd.adLayout.getTranslationX(), 0.001f);
        assertEquals(centredY, nativeAd.adLayout.getTranslationY(), 0.001f);
        Constant.screenDirection = 0;
    }
}
