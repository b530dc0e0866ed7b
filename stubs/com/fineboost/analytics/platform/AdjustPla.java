// Stand-in for the maker's Adjust analytics platform (not the real service): logs each tracked
// event token.
package com.fineboost.analytics.platform;

import android.util.Log;

public class AdjustPla {
    public static void trackEvent(String token) {
        Log.i("AdjustPla", "trackEvent " + token);
    }
}
