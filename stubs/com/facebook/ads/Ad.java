// Stand-in for the Facebook Audience Network SDK (not the real SDK): common type of every ad
// object, handed back to the listener callbacks.
package com.facebook.ads;

public interface Ad {
}
