// Stand-in for the maker's log helper (not the real one): writes to android.util.Log.
package com.fineboost.utils;

import android.text.TextUtils;
import android.util.Log;

public class DLog {
    private static final String TAG = "DLog";

    public static boolean isDebug() {
        return Log.isLoggable(TAG, Log.DEBUG);
    }

    public static void d(String... messages) {
        Log.d(TAG, TextUtils.join(" ", messages));
    }

    public static void e(Throwable throwable) {
        Log.e(TAG, String.valueOf(throwable), throwable);
    }

    public static void e(String message) {
        Log.e(TAG, message);
    }

    public static void e(String message, Throwable throwable) {
        Log.e(TAG, message, throwable);
    }
}
