// Stand-in for the Facebook Audience Network SDK (not the real SDK): a full-screen ad. Load and
// show results are delivered later on the main looper; a shown or destroyed ad is unloaded.
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd extends FullScreenAd<InterstitialAdListener> {

    public InterstitialAd(Context context, String placementId) {
        super(placementId);
    }

    public InterstitialAdLoadConfigBuilder buildLoadAdConfig() {
        return new InterstitialAdLoadConfigBuilder();
    }

    public InterstitialAdShowConfigBuilder buildShowAdConfig() {
        return new InterstitialAdShowConfigBuilder();
    }

    public void loadAd(InterstitialLoadAdConfig config) {
        load(config.listener);
    }

    public boolean show(InterstitialShowAdConfig config) {
        return showLoaded();
    }

    @Override
    void reportShown() {
        listener.onInterstitialDisplayed(this);
        listener.onLoggingImpression(this);
        // Dismissal follows display at once here; in the Audience Network SDK
        // onInterstitialDismissed comes only when the user closes the ad.
        listener.onInterstitialDismissed(this);
    }

    public static final class InterstitialLoadAdConfig {

        private final InterstitialAdListener listener;

        private InterstitialLoadAdConfig(InterstitialAdListener listener) {
            this.listener = listener;
        }
    }

    public static final class InterstitialAdLoadConfigBuilder {

        private InterstitialAdListener listener;

        private InterstitialAdLoadConfigBuilder() {
        }

        public InterstitialAdLoadConfigBuilder withAdListener(InterstitialAdListener adListener) {
            listener = adListener;
            return this;
        }

        /**
         * This stub ignores the cache flag.
         */
        public InterstitialAdLoadConfigBuilder withCacheFlags(CacheFlag cacheFlag) {
            return this;
        }

        public InterstitialLoadAdConfig build() {
            return new InterstitialLoadAdConfig(listener);
        }
    }

    public static final class InterstitialShowAdConfig {

        private InterstitialShowAdConfig() {
        }
    }

    public static final class InterstitialAdShowConfigBuilder {

        private InterstitialAdShowConfigBuilder() {
        }

        public InterstitialShowAdConfig build() {
            return new InterstitialShowAdConfig();
        }
    }
}
