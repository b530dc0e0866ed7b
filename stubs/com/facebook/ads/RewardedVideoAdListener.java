// Stand-in for the Facebook Audience Network SDK (not the real SDK): AdListener plus the
// rewarded video completion and close callbacks.
package com.facebook.ads;

public interface RewardedVideoAdListener extends AdListener {

    void onRewardedVideoCompleted();

    void onRewardedVideoClosed();
}
