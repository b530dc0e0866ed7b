// Stand-in for the maker's plug-in core (not the real one): the main-looper handler and the
// activity in front, set by the game.
package com.fineboost.core.plugin;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class BaseAgent {
    public static final Handler HANDLER = new Handler(Looper.getMainLooper());
    public static Activity currentActivity;
}
