// Stand-in for the Smaato SDK (not the real SDK): why a banner failed to load.
package com.smaato.sdk.banner.widget;

public enum BannerError {
    INVALID_REQUEST
}
