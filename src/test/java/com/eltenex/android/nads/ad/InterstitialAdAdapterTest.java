/*
 * Checks how setImageWidth sizes the interstitial layout it finds under a root view, on the
 * default phone screen and on a large tablet screen.
 */
package com.eltenex.android.nads.ad;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.eltenex.android.R;
import com.eltenex.android.nads.GameSetup;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class InterstitialAdAdapterTest {
    private RelativeLayout root;
    private RelativeLayout adLayout;
    private ImageView media;

    /**
     * Builds the tree the method looks up by id: a root holding the ad root layout, which in turn
     * holds the media image.
     */
    @Before
    public void setUp() {
        Application app = GameSetup.start();
        root = new RelativeLayout(app);
        adLayout = new RelativeLayout(app);
        adLayout.setId(R.id.eltenex_rootLayout);
        media = new ImageView(app);
        media.setId(R.id.eltenex_nativeAdMedia);
        adLayout.addView(media);
        root.addView(adLayout);
    }

    @Test
    public void onAPhoneTheImageIsCappedAtTheScreenWidth() {
        // The default Robolectric screen is 320dp wide at mdpi, so the image cap is 320 pixels.
        InterstitialAdAdapter.setImageWidth(root);
        assertEquals(320, media.getMaxWidth());
    }

    @Test
    @Config(qualifiers = "w600dp-h1000dp-large-mdpi")
    public void onATabletTheLayoutFitsTheDesignBoxInNinetyPercentOfTheScreen() {
        // At mdpi the screen is 600 by 1000 pixels, and ninety percent of that gives 540 by 900.
        // The layout is centred in its parent, and the image may fill the 540 width.
        InterstitialAdAdapter.setImageWidth(root);
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) adLayout.getLayoutParams();
        assertEquals(540, lp.width, 1);
        assertEquals(900, lp.height, 1);
        assertEquals(RelativeLayout.TRUE, lp.getRules()[RelativeLayout.CENTER_IN_PARENT]);
        assertEquals(540, media.getMaxWidth(), 1);
    }
}
