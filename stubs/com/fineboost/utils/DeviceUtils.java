// Stand-in for the maker's device helper (not the real one): a large screen layout is a pad.
package com.fineboost.utils;

import android.content.Context;
import android.content.res.Configuration;

public class DeviceUtils {
    public static boolean isPad(Context context) {
        int size = context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
        return size >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }
}
