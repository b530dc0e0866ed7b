// Stand-in for the Pangle / TouTiao open ad SDK (not the real SDK): a loaded full-screen video. It
// can be shown once; show reports onAdShow, onVideoComplete, onAdClose later on the main looper.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public final class TTFullScreenVideoAd {

    private FullScreenVideoAdInteractionListener interactionListener;
    private boolean shown;

    TTFullScreenVideoAd() {
    }

    public void setFullScreenVideoAdInteractionListener(
            FullScreenVideoAdInteractionListener listener) {
        interactionListener = listener;
    }

    /**
     * The video always plays to the end here; skip and bar-click callbacks never fire.
     */
    public void showFullScreenVideoAd(Activity activity) {
        if (shown) {
            return;
        }
        shown = true;
        new Handler(Looper.getMainLooper()).post(() -> {
            FullScreenVideoAdInteractionListener listener = interactionListener;
            if (listener != null) {
                listener.onAdShow();
                listener.onVideoComplete();
                listener.onAdClose();
            }
        });
    }

    public interface FullScreenVideoAdInteractionListener {

        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onSkippedVideo();
    }
}
