/*
 * Buyer id strings mapped to ad channels, with UNKNOWN as the fallback.
 */
package com.drabenix.ads.constant;

/**
 * The ad networks a buyer id names.
 */
public enum Channel {
    DRABENIX("6666"), UNKNOWN("");

    private final String id;

    Channel(String id) {
        this.id = id;
    }

    public static Channel fromId(String id) {
        for (Channel channel : values()) {
            // The constant's own id calls equals, so a null argument matches nothing and gives
            // UNKNOWN.
            if (channel.id.equals(id)) {
                return channel;
            }
        }
        return UNKNOWN;
    }
}
