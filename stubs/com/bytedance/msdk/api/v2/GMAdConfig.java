// Stand-in for the GroMore ad SDK's app settings, which the pretend ads do not use.
package com.bytedance.msdk.api.v2;

public class GMAdConfig {
    public static class Builder {
        public Builder setAppId(String appId) { return this; }
        public Builder setAppName(String appName) { return this; }

        public GMAdConfig build() {
            return new GMAdConfig();
        }
    }
}
