/*
 * Takes one adapter through refused loads, a single accepted load and a loading timeout. It checks
 * the listener events and the load bookkeeping on the AdsData.
 */
package com.eltenex.android.nads.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.eltenex.android.nads.GameSetup;
import com.eltenex.android.nads.RecordingListener;
import com.eltenex.android.nads.ad.toutiao.TouTiaoInterstitial;
import com.eltenex.android.nads.model.AdsData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class AdAdapterTest {

    @Test
    public void loadAdRefusesBadRecordsAndASecondLoadAndTimesOutOnce() {
        GameSetup.start();
        RecordingListener listener = new RecordingListener();
        AdAdapter adapter = new TouTiaoInterstitial();
        adapter.setAdsListener(listener);
        AdsData data = new AdsData("toutiao", "interstitial");
        // A null record and an empty adId are both refused before any start event, and the adapter
        // stays idle.
        adapter.loadAd(null);
        data.adId = "";
        adapter.loadAd(data);
        assertFalse(adapter.loading);

        data.adId = "tt_945_full";
        adapter.loadAd(data);
        // This call arrives while the first load is still pending and is ignored, so only one
        // start is recorded.
        adapter.loadAd(data);
        assertEquals(Arrays.asList("start"), listener.events);
        assertTrue(adapter.loading);

        // A zero limit makes the pending load count as timed out at once. The timeout ends
        // loading, resets adStartLoadTime to 0 and stamps a failure time, so the next check finds
        // nothing loading and returns false.
        assertTrue(adapter.isLoadingTimeOut("menu", 0));
        assertFalse(adapter.loading);
        assertEquals(0, data.adStartLoadTime);
        assertTrue(data.lastLoadFailedTime > 0);
        assertFalse(adapter.isLoadingTimeOut("menu", 0));
    }
}
