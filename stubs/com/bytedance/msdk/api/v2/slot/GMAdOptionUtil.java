// Stand-in for the GroMore ad SDK's per-network options (GDT, Baidu), one nested type for both.
package com.bytedance.msdk.api.v2.slot;

public class GMAdOptionUtil {
    public static class Option {
        public static class Builder {
            public Option build() {
                return new Option();
            }
        }
    }

    public static Option.Builder getGMAdSlotGDTOption() {
        return new Option.Builder();
    }

    public static Option.Builder getGMAdSlotBaiduOption() {
        return new Option.Builder();
    }
}
