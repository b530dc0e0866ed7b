// Stand-in for the Facebook Audience Network SDK (not the real SDK): the banner heights an AdView
// can be created with.
package com.facebook.ads;

public enum AdSize {
    BANNER_HEIGHT_50,
    BANNER_HEIGHT_90
}
