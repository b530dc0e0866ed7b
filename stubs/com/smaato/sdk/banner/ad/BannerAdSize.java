// Stand-in for the Smaato SDK (not the real SDK): the banner size requested by BannerView.loadAd.
package com.smaato.sdk.banner.ad;

public enum BannerAdSize {
    XX_LARGE_320x50
}
