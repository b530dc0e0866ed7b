// Stand-in for the Pangle / TouTiao open ad SDK (not the real SDK): SDK configuration passed to
// TTAdSdk.init; the values are only kept.
package com.bytedance.sdk.openadsdk;

public final class TTAdConfig {

    private final String appId;
    private final String appName;
    private final int coppa;
    private final int gdpr;

    private TTAdConfig(Builder builder) {
        appId = builder.appId;
        appName = builder.appName;
        coppa = builder.coppa;
        gdpr = builder.gdpr;
    }

    public static final class Builder {

        private String appId;
        private String appName;
        private boolean allowShowPageWhenScreenLock;
        private boolean supportMultiProcess;
        private int coppa;
        private int gdpr;

        public Builder appId(String appId) {
            this.appId = appId;
            return this;
        }

        public Builder appName(String appName) {
            this.appName = appName;
            return this;
        }

        public Builder allowShowPageWhenScreenLock(boolean allow) {
            allowShowPageWhenScreenLock = allow;
            return this;
        }

        public Builder supportMultiProcess(boolean support) {
            supportMultiProcess = support;
            return this;
        }

        public Builder coppa(int coppa) {
            this.coppa = coppa;
            return this;
        }

        public Builder setGDPR(int gdpr) {
            this.gdpr = gdpr;
            return this;
        }

        /**
         * The screen-lock and multi-process flags are dropped here, unlike the SDK's config.
         */
        public TTAdConfig build() {
            return new TTAdConfig(this);
        }
    }
}
