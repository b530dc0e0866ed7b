package com.eltenex.android.adboost;

import android.content.Context;

/**
 * The self-promotion native ad: a BannerAdView of the native ads.
 */
public class NativeAdView extends BannerAdView {
    /**
     * Behaves like a banner view but loads self ads of type "native".
     */
    public NativeAdView(Context context) {
        super(context, "native");
    }
}
