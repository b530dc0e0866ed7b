// Stand-in for the Pangle / TouTiao open ad SDK (not the real SDK): creates the loaders for ads.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public final class TTAdManager {

    TTAdManager() {
    }

    public TTAdNative createAdNative(Context context) {
        return new TTAdNative();
    }
}
