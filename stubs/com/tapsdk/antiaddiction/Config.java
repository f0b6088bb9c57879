// Stand-in for the TapTap anti-addiction SDK's settings.
package com.tapsdk.antiaddiction;

public class Config {
    private String clientId;
    private boolean tapLogin;
    private boolean switchAccount;

    public static class Builder {
        private final Config config = new Config();

        public Builder withClientId(String clientId) {
            config.clientId = clientId;
            return this;
        }

        public Builder enableTapLogin(boolean enable) {
            config.tapLogin = enable;
            return this;
        }

        public Builder showSwitchAccount(boolean show) {
            config.switchAccount = show;
            return this;
        }

        public Config build() {
            return config;
        }
    }
}
