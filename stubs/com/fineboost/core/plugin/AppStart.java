// Stand-in for the maker's plug-in core (not the real one): the application and a small
// SharedPreferences-backed cache, both set by the game at start.
package com.fineboost.core.plugin;

import android.app.Application;
import android.content.SharedPreferences;

public class AppStart {
    public static Application mApp;
    public static Cache cache;

    public static class Cache {
        private final SharedPreferences prefs;

        public Cache(SharedPreferences prefs) {
            this.prefs = prefs;
        }

        public String getString(String key) {
            return prefs.getString(key, null);
        }

        public int getInt(String key, int defValue) {
            return prefs.getInt(key, defValue);
        }

        public void putInt(String key, int value) {
            prefs.edit().putInt(key, value).apply();
        }
    }
}
