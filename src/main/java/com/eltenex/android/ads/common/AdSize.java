/*
 * Reads the system display metrics once, at class load, into density and adSize. The pixel getters
 * read the current values on each call.
 */
package com.eltenex.android.ads.common;

import android.content.res.Resources;
import android.util.DisplayMetrics;

/**
 * Screen size helpers; adSize picks the widest banner unit that fits the screen width in dp.
 */
public class AdSize {
    public enum Unit {
        ADSIZE_UNIT_320, ADSIZE_UNIT_468, ADSIZE_UNIT_728
    }

    public static float density = metrics().density;
    /**
     * The width in dp picks the unit: 1080 px at density 2.625 is about 411 dp, which gives
     * ADSIZE_UNIT_320. 480 dp gives 468, and 728 dp or more gives 728.
     */
    public static Unit adSize = unitFor(metrics().widthPixels / density);

    private static Unit unitFor(float widthDp) {
        if (widthDp >= 728) {
            return Unit.ADSIZE_UNIT_728;
        }
        return widthDp >= 468 ? Unit.ADSIZE_UNIT_468 : Unit.ADSIZE_UNIT_320;
    }

    private static DisplayMetrics metrics() {
        return Resources.getSystem().getDisplayMetrics();
    }

    public static int getWidthPixels() {
        return metrics().widthPixels;
    }

    public static int getHeightPixels() {
        return metrics().heightPixels;
    }
}
