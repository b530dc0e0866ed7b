// Stand-in for the Facebook Audience Network SDK (not the real SDK): global ad settings; the
// values are only remembered, they change no behaviour.
package com.facebook.ads;

public final class AdSettings {

    private static String testDevice;
    private static boolean mixedAudience;

    private AdSettings() {
    }

    public static void addTestDevice(String deviceHash) {
        testDevice = deviceHash;
    }

    public static void setMixedAudience(boolean isMixedAudience) {
        mixedAudience = isMixedAudience;
    }
}
