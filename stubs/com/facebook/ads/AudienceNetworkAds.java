// Stand-in for the Facebook Audience Network SDK (not the real SDK): SDK initialisation. It only
// sets a process-wide flag; an init listener is told of success later on the main looper.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class AudienceNetworkAds {

    private static boolean initialized;

    private AudienceNetworkAds() {
    }

    public static boolean isInitialized(Context context) {
        return initialized;
    }

    public static void initialize(Context context) {
        // Sets the flag at once; the Audience Network SDK initialises in the background, so its
        // isInitialized can stay false for a while after this call.
        initialized = true;
    }

    public static AudienceNetworkAdsSettingsBuilder buildInitSettings(Context context) {
        return new AudienceNetworkAdsSettingsBuilder();
    }

    public interface InitListener {

        void onInitialized(InitResult result);
    }

    public static final class InitResult {

        private final boolean success;
        private final String message;

        private InitResult(boolean success, String message) {
            this.success = success;
            this.message = message;
        }

        public boolean isSuccess() {
            return success;
        }

        public String getMessage() {
            return message;
        }
    }

    public static final class AudienceNetworkAdsSettingsBuilder {

        private InitListener initListener;

        private AudienceNetworkAdsSettingsBuilder() {
        }

        public AudienceNetworkAdsSettingsBuilder withInitListener(InitListener listener) {
            initListener = listener;
            return this;
        }

        public void initialize() {
            initialized = true;
            InitListener listener = initListener;
            if (listener != null) {
                new Handler(Looper.getMainLooper()).post(
                        () -> listener.onInitialized(new InitResult(true, "Initialized")));
            }
        }
    }
}
