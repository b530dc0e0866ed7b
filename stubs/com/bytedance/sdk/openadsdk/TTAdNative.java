// Stand-in for the Pangle / TouTiao open ad SDK (not the real SDK): loads full-screen and rewarded
// videos. An empty code id gets onError(CODE_ID_EMPTY, message); otherwise the ad arrives in
// ...AdLoad, then ...Cached, both later on the main looper.
package com.bytedance.sdk.openadsdk;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

public final class TTAdNative {

    private static final int CODE_ID_EMPTY = 40006;
    private static final String CODE_ID_EMPTY_MESSAGE = "code id is empty";

    TTAdNative() {
    }

    /**
     * Only an empty code id fails here, unlike the SDK, which can also fail on network or no-fill
     * errors.
     */
    public void loadFullScreenVideoAd(AdSlot adSlot, FullScreenVideoAdListener listener) {
        boolean valid = !TextUtils.isEmpty(adSlot.getCodeId());
        new Handler(Looper.getMainLooper()).post(() -> {
            if (valid) {
                listener.onFullScreenVideoAdLoad(new TTFullScreenVideoAd());
                listener.onFullScreenVideoCached();
            } else {
                listener.onError(CODE_ID_EMPTY, CODE_ID_EMPTY_MESSAGE);
            }
        });
    }

    public void loadRewardVideoAd(AdSlot adSlot, RewardVideoAdListener listener) {
        boolean valid = !TextUtils.isEmpty(adSlot.getCodeId());
        new Handler(Looper.getMainLooper()).post(() -> {
            if (valid) {
                listener.onRewardVideoAdLoad(new TTRewardVideoAd());
                listener.onRewardVideoCached();
            } else {
                listener.onError(CODE_ID_EMPTY, CODE_ID_EMPTY_MESSAGE);
            }
        });
    }

    public interface FullScreenVideoAdListener {

        void onError(int code, String message);

        void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad);

        void onFullScreenVideoCached();
    }

    public interface RewardVideoAdListener {

        void onError(int code, String message);

        void onRewardVideoAdLoad(TTRewardVideoAd ad);

        void onRewardVideoCached();
    }
}
