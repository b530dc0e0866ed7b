package com.eltenex.android.nads;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Looper;

import com.eltenex.android.adboost.model.DataAdapter;
import com.eltenex.android.nads.service.AdConfigService;
import com.fineboost.core.plugin.AppStart;
import com.fineboost.core.plugin.BaseAgent;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** What a game sets before it asks for ads, and a way to let the posted callbacks run. */
public final class GameSetup {

    /** Sets the app, its cache and a current activity, and clears the configured and failed ads. */
    public static Application start() {
        // Robolectric builds a fresh application per test, but AppStart, BaseAgent and the
        // services below keep static state, so each is reset here.
        Application app = RuntimeEnvironment.getApplication();
        AppStart.mApp = app;
        AppStart.cache = new AppStart.Cache(app.getSharedPreferences("test", Context.MODE_PRIVATE));
        BaseAgent.currentActivity = Robolectric.buildActivity(Activity.class).setup().get();
        // These maps are static singletons that outlive a test; clearing them keeps an earlier
        // test's configured ads, failures and self ads out of the next.
        AdConfigService.getInstance().allAdDatas.clear();
        AdManager.getInstance().failMap.clear();
        DataAdapter.selfAds.clear();
        return app;
    }

    public static void idle() {
        // Runs only main-looper tasks already due; delayed tasks stay queued until the clock is
        // advanced.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
