// Stand-in for the GroMore ad SDK's per-network options (GDT, Baidu), nested here.
package com.bytedance.msdk.api.v2.slot;

public class GMAdOptionUtil {
    public static class NetworkOption {
        private final String network;

        NetworkOption(String network) {
            this.network = network;
        }

        public static class Builder {
            private final String network;

            Builder(String network) {
                this.network = network;
            }

            public NetworkOption build() {
                return new NetworkOption(network);
            }
        }
    }

    public static NetworkOption.Builder getGMAdSlotGDTOption() {
        return new NetworkOption.Builder("gdt");
    }

    public static NetworkOption.Builder getGMAdSlotBaiduOption() {
        return new NetworkOption.Builder("baidu");
    }
}
