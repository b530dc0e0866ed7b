// Stand-in for the Smaato SDK (not the real SDK): the banner size a banner prebid is made for.
package com.smaato.sdk.ub;

public enum UBBannerSize {
    XX_LARGE_320x50
}
