/*
 * Maps a known network name to one SDK class and reports whether that class can be found.
 */
package com.eltenex.android.nads;

/**
 * Tells which networks' SDKs are bundled with the game.
 */
public class AdPlatform {
    public static boolean isPlatformSdkIn(String name) {
        String sdkClass;
        if ("facebook".equals(name)) {
            sdkClass = "com.facebook.ads.AudienceNetworkAds";
        } else if ("smaato".equals(name)) {
            sdkClass = "com.smaato.sdk.core.SmaatoSdk";
        } else if ("toutiao".equals(name)) {
            sdkClass = "com.bytedance.sdk.openadsdk.TTAdSdk";
        } else {
            return false;
        }
        try {
            // Passing false only looks the class up without running its static initializers.
            // Unknown names have already returned false.
            Class.forName(sdkClass, false, AdPlatform.class.getClassLoader());
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }
}
