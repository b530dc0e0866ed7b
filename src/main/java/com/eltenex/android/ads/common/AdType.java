package com.eltenex.android.ads.common;

/**
 * Keys of the configured ad lists: each type's name hashed, as AdEvent and the services key them.
 */
public class AdType {
    /**
     * Must equal type.hashCode(), the key AdManager and AdConfigService use.
     */
    public static final int TYPE_BANNER_HASH = "banner".hashCode();
    public static final int TYPE_INTERSTITIAL_HASH = "interstitial".hashCode();
}
