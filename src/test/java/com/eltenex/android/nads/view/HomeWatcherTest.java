/*
 * Checks with Robolectric that HomeWatcher calls its listener only for a home-key reason and only
 * between startWatch and stopWatch, counting the calls in presses as close-system-dialogs
 * broadcasts arrive.
 */
package com.eltenex.android.nads.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HomeWatcherTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private int presses;

    private void press(String reason) {
        app.sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS).putExtra("reason", reason));
        // Delivery waits on the main looper, so idling it first makes presses current.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void onlyAHomeKeyCallsTheListenerWhileWatching() {
        HomeWatcher watcher = new HomeWatcher(app);
        watcher.setOnHomePressedListener(() -> presses++);
        watcher.startWatch();
        press("homekey");
        assertEquals(1, presses);
        press("recentapps");
        assertEquals(1, presses);

        watcher.stopWatch();
        press("homekey");
        assertEquals(1, presses);
        // Passes only if a second stopWatch does not throw.
        watcher.stopWatch();
    }
}
