/*
 * Stand-in for the Pangle (CSJ) ad SDK, which no registry serves: only the members the app
 * calls. Every ad request answers that there is no ad to fill.
 */
package com.bytedance.sdk.openadsdk;

/** What the SDK is started with (TTAdSdk.init); the stand-in keeps the app id. */
public final class TTAdConfig {
    private final String appId;

    private TTAdConfig(String appId) {
        this.appId = appId;
    }

    public String getAppId() {
        return appId;
    }

    public static final class Builder {
        private String appId;

        public Builder appId(String appId) {
            this.appId = appId;
            return this;
        }

        /** The stand-in writes no log of its own. */
        public Builder debug(boolean debug) {
            return this;
        }

        /** The stand-in keeps nothing to share between processes. */
        public Builder supportMultiProcess(boolean supportMultiProcess) {
            return this;
        }

        public TTAdConfig build() {
            return new TTAdConfig(appId);
        }
    }
}
