package com.eltenex.android.ads.common;

/**
 * Settings the game gives the ad adapters. screenDirection 0 is portrait; 3 and 5 are landscape
 * screens that show native ads rotated.
 */
public class Constant {
    public static String fbTestId;
    public static boolean childDirected;
    public static int nativeBackgroundColor;
    /**
     * Portrait until the game sets another value.
     */
    public static int screenDirection = 0;
}
