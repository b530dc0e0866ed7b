// Stand-in for the Smaato SDK (not the real SDK): how often a BannerView reloads by itself (the
// stand-in never reloads).
package com.smaato.sdk.banner.ad;

public enum AutoReloadInterval {
    DISABLED
}
