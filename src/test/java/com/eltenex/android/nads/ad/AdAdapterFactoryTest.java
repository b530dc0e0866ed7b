/*
 * Checks that the adapter factory maps a network name and ad type to the right adapter class. It
 * also checks that the factory returns null for anything it cannot serve. Each case builds a plain
 * AdBase and inspects only the runtime class of the result.
 */
package com.eltenex.android.nads.ad;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.eltenex.android.ads.model.AdBase;
import com.eltenex.android.nads.ad.facebook.FacebookBanner;
import com.eltenex.android.nads.ad.facebook.FacebookInterstitial;
import com.eltenex.android.nads.ad.facebook.FacebookVideo;
import com.eltenex.android.nads.ad.smaato.SmaatoBiddingBanner;
import com.eltenex.android.nads.ad.smaato.SmaatoBiddingInterstital;
import com.eltenex.android.nads.ad.toutiao.TouTiaoInterstitial;
import com.eltenex.android.nads.ad.toutiao.TouTiaoVideo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdAdapterFactoryTest {

    /**
     * Wraps the pair in an AdBase as given, so a null name or an empty type reaches the factory
     * unchanged.
     */
    private static AdAdapter create(String name, String type) {
        return AdAdapterFactory.createAdAdapter(new AdBase(name, type));
    }

    @Test
    public void eachTypeOfABundledNetworkGivesItsAdapter() {
        assertTrue(create("facebook", "banner") instanceof FacebookBanner);
        assertTrue(create("facebook", "interstitial") instanceof FacebookInterstitial);
        assertTrue(create("facebook", "video") instanceof FacebookVideo);
        assertTrue(create("smaato", "banner") instanceof SmaatoBiddingBanner);
        assertTrue(create("smaato", "interstitial") instanceof SmaatoBiddingInterstital);
        assertTrue(create("toutiao", "interstitial") instanceof TouTiaoInterstitial);
        assertTrue(create("toutiao", "video") instanceof TouTiaoVideo);
    }

    /**
     * Null comes back in every case here: a null record, a missing name, an empty type, a type the
     * network has no adapter for (splash or native for facebook, banner for toutiao), and a
     * network with no adapter at all.
     */
    @Test
    public void incompleteUnknownOrUnbundledGivesNull() {
        assertNull(AdAdapterFactory.createAdAdapter(null));
        assertNull(create(null, "banner"));
        assertNull(create("facebook", ""));
        assertNull(create("facebook", "splash"));
        assertNull(create("toutiao", "banner"));
        assertNull(create("facebook", "native"));
        assertNull(create("admob", "interstitial"));
    }
}
