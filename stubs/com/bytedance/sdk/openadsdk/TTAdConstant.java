// Stand-in for the Pangle / TouTiao open ad SDK (not the real SDK): constants; RitScenes names the
// scene a rewarded video is shown in.
package com.bytedance.sdk.openadsdk;

public final class TTAdConstant {

    private TTAdConstant() {
    }

    /**
     * Only one scene exists here; the SDK enum has more.
     */
    public enum RitScenes {
        GAME_GIFT_BONUS
    }
}
