// Stand-in for the Smaato SDK (not the real SDK): SDK configuration passed to SmaatoSdk.init,
// built with Config.builder().
package com.smaato.sdk.core;

public final class Config {

    private final boolean httpsOnly;

    private Config(boolean httpsOnly) {
        this.httpsOnly = httpsOnly;
    }

    public static ConfigBuilder builder() {
        return new ConfigBuilder();
    }

    public static final class ConfigBuilder {

        private boolean httpsOnly;

        private ConfigBuilder() {
        }

        /**
         * Stored only; Smaato enforces HTTPS requests.
         */
        public ConfigBuilder setHttpsOnly(boolean httpsOnly) {
            this.httpsOnly = httpsOnly;
            return this;
        }

        public Config build() {
            return new Config(httpsOnly);
        }
    }
}
