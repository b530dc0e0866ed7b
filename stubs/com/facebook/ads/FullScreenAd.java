// Stand-in for the Facebook Audience Network SDK (not the real SDK): what the interstitial and the
// rewarded video share. Load and show results come later on the main looper; a shown or destroyed
// ad is unloaded.
package com.facebook.ads;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

abstract class FullScreenAd<L extends AdListener> implements Ad {

    private final String placementId;
    protected L listener;
    private boolean loaded;
    private boolean destroyed;

    FullScreenAd(String placementId) {
        this.placementId = placementId;
    }

    /**
     * Any non-empty placement id loads here; the SDK can also fail with no fill or network errors.
     */
    void load(L adListener) {
        listener = adListener;
        loaded = false;
        boolean valid = !TextUtils.isEmpty(placementId);
        post(() -> {
            if (valid) {
                loaded = true;
                listener.onAdLoaded(this);
            } else {
                listener.onError(this, AdError.emptyPlacementId());
            }
        });
    }

    /** Returns false, with no callbacks, when no ad is loaded. */
    boolean showLoaded() {
        if (!loaded || destroyed) {
            return false;
        }
        loaded = false;
        post(this::reportShown);
        return true;
    }

    /** The callbacks of one show, in order. */
    abstract void reportShown();

    public boolean isAdLoaded() {
        return loaded;
    }

    public boolean isAdInvalidated() {
        return destroyed;
    }

    public void destroy() {
        destroyed = true;
        loaded = false;
    }

    /** Runs the callback later on the main looper, unless the ad has been destroyed by then. */
    private void post(Runnable callback) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!destroyed && listener != null) {
                callback.run();
            }
        });
    }
}
