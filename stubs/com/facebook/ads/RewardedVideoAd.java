// Stand-in for the Facebook Audience Network SDK (not the real SDK): a rewarded video ad. Load and
// show results are delivered later on the main looper; a shown or destroyed ad is unloaded.
package com.facebook.ads;

import android.content.Context;

public class RewardedVideoAd extends FullScreenAd<RewardedVideoAdListener> {

    public RewardedVideoAd(Context context, String placementId) {
        super(placementId);
    }

    public RewardedVideoAdLoadConfigBuilder buildLoadAdConfig() {
        return new RewardedVideoAdLoadConfigBuilder();
    }

    public RewardedVideoAdShowConfigBuilder buildShowAdConfig() {
        return new RewardedVideoAdShowConfigBuilder();
    }

    public void loadAd(RewardedVideoLoadAdConfig config) {
        load(config.listener);
    }

    public boolean show(RewardedVideoShowAdConfig config) {
        return showLoaded();
    }

    @Override
    void reportShown() {
        listener.onLoggingImpression(this);
        // Completion and close follow the impression at once here; in the Audience Network SDK
        // they wait for the video to finish and for the user to close it.
        listener.onRewardedVideoCompleted();
        listener.onRewardedVideoClosed();
    }

    public static final class RewardedVideoLoadAdConfig {

        private final RewardedVideoAdListener listener;

        private RewardedVideoLoadAdConfig(RewardedVideoAdListener listener) {
            this.listener = listener;
        }
    }

    public static final class RewardedVideoAdLoadConfigBuilder {

        private RewardedVideoAdListener listener;

        private RewardedVideoAdLoadConfigBuilder() {
        }

        public RewardedVideoAdLoadConfigBuilder withAdListener(RewardedVideoAdListener adListener) {
            listener = adListener;
            return this;
        }

        public RewardedVideoLoadAdConfig build() {
            return new RewardedVideoLoadAdConfig(listener);
        }
    }

    public static final class RewardedVideoShowAdConfig {

        private RewardedVideoShowAdConfig() {
        }
    }

    public static final class RewardedVideoAdShowConfigBuilder {

        private RewardedVideoAdShowConfigBuilder() {
        }

        public RewardedVideoShowAdConfig build() {
            return new RewardedVideoShowAdConfig();
        }
    }
}
