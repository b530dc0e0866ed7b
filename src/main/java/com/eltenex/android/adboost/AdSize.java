package com.eltenex.android.adboost;

import android.view.ViewGroup;

/**
 * Self banner sizes in dp; SMART_BANNER takes the full width.
 */
public class AdSize {
    public static final AdSize BANNER = new AdSize(320, 50);
    /**
     * MATCH_PARENT is passed through unscaled by BannerAdView.setAdSize; only the height becomes
     * pixels.
     */
    public static final AdSize SMART_BANNER = new AdSize(ViewGroup.LayoutParams.MATCH_PARENT, 50);

    public final int width;
    public final int height;

    private AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
