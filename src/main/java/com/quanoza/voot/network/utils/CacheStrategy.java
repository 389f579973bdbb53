package com.quanoza.voot.network.utils;

/**
 * The enum Cache strategy.
 */
public enum CacheStrategy {
    /**
     * Cached cache strategy.
     */
    CACHED,

    /**
     * Non cached cache strategy.
     */
    NON_CACHED,

}
