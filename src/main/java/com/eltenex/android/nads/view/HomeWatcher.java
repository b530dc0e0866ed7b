/*
 * Reports presses of the Home key by listening for the system close-dialogs broadcast and checking
 * its "reason" extra for "homekey". Set the listener and call startWatch to begin, and stopWatch
 * to end.
 */
package com.eltenex.android.nads.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

public final class HomeWatcher {

    private IntentFilter intentFilter;
    private OnHomePressedListener homePressedListener;
    private HomeReceiver homeReceiver;
    private Context context;

    public HomeWatcher(Context context) {
        this.context = context;

        homeReceiver = new HomeReceiver();
        intentFilter = new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);

    }

    /**
     * 开始监听
     */
    public void startWatch() {
        if (homeReceiver != null) {
            // Registers again on every call; one stopWatch unregisters the receiver.
            context.registerReceiver(homeReceiver, intentFilter);
        }
    }

    /**
     * 停止监听
     */
    public void stopWatch() {
        if (homeReceiver != null) {
            try {
                // Unregistering a receiver that is not registered throws, and that is ignored
                // here.
                context.unregisterReceiver(homeReceiver);
            } catch (Exception e) {
            }
        }
    }

    /**
     * 设置监听
     */
    public void setOnHomePressedListener(OnHomePressedListener listener) {
        // Read when each broadcast arrives; with no listener set, broadcasts are ignored.
        homePressedListener = listener;
    }


    class HomeReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (Intent.ACTION_CLOSE_SYSTEM_DIALOGS.equals(action)) {
                String reason = intent.getStringExtra("reason");
                // Other reasons, and broadcasts without one, are ignored.
                if ((reason != null) && (homePressedListener != null) && (reason.equals("homekey"))) {
                    homePressedListener.onHomePressed();
                }
            }
        }
    }

    /**
     * Called on the thread that delivers the broadcast.
     */
    public static interface OnHomePressedListener {
        void onHomePressed();
    }
}
