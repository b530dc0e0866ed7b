// Stand-in for the Facebook Audience Network SDK (not the real SDK): what to pre-cache when an
// interstitial loads (ignored here).
package com.facebook.ads;

public enum CacheFlag {
    ALL
}
