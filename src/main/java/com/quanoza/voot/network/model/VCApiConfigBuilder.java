/*
 * Holds the network settings, set by chaining setters that each return this. The constructor fills
 * in defaults: cached responses, a 10 MB cache (10485760 bytes), one retry with no delay, mock
 * response code 200 and an empty header map. Query params stay null until set. VCUtility reads the
 * app mode through VCNetworkManager's config builder on every isDebugBuild and isMockBuild call,
 * so the mode held there decides whether VCLogUtil logs.
 */
package com.quanoza.voot.network.model;

import android.content.Context;

import androidx.annotation.RestrictTo;

import com.quanoza.voot.network.type.VCApiModeType;
import com.quanoza.voot.network.utils.CacheStrategy;
import com.quanoza.voot.network.utils.VCConstants;
import com.quanoza.voot.network.utils.VCResponseConstants;

import java.util.HashMap;
import java.util.Map;

public class VCApiConfigBuilder {
    public static final int MAX_RETRY_COUNT = 1;


    /**
     * The constructor leaves this at CACHED. Only setCacheType or a direct write to the public
     * field changes it, and setCacheType returns void, so it ends a setter chain.
     */
    public CacheStrategy cacheType = CacheStrategy.CACHED;
    public VCApiModeType appModeType;
    public Context context;
    public long responseCacheSize;
    public int maxRetryCount;
    public long retryDelay;
    public int mockResponseCode;
    public String platform;
    public Map<String, String> headerMap;
    public Map<String, String> queryParams;

    public VCApiConfigBuilder(Context context, String platform, VCApiModeType appModeType) {
        this.context = context;
        this.appModeType = appModeType;
        this.platform = platform;
        responseCacheSize = VCConstants.DEFAULT_RESPONSE_CACHE_SIZE;
        maxRetryCount = MAX_RETRY_COUNT;
        retryDelay = 0;
        mockResponseCode = VCResponseConstants.SUCCESS_CODE;
        headerMap = new HashMap<>();
    }

    /**
     * PRODUCTION makes VCUtility.isDebugBuild false and so silences VCLogUtil. MOCK makes
     * isMockBuild true.
     */
    public VCApiConfigBuilder setAppModeType(final VCApiModeType appModeType) {
        this.appModeType = appModeType;
        return this;
    }

    public VCApiConfigBuilder setResponseCacheSize(final long responseCacheSize) {
        this.responseCacheSize = responseCacheSize;
        return this;
    }

    public VCApiConfigBuilder addCommonHeaders(final Map<String, String> headerMap) {
        // Replaces the constructor's empty map rather than adding to it. The caller's map is kept
        // by reference, so later edits to it show through getHeaderMap, and passing null makes
        // getHeaderMap return null.
        this.headerMap = headerMap;
        return this;
    }

    public VCApiConfigBuilder addCommonQueryParams(final Map<String, String> queryParams) {
        this.queryParams = queryParams;
        return this;
    }

    public VCApiConfigBuilder setPlatform(final String platform) {
        this.platform = platform;
        return this;
    }

    public VCApiConfigBuilder setMaxRetryCount(final int maxRetryCount) {
        this.maxRetryCount = maxRetryCount;
        return this;
    }

    public VCApiConfigBuilder setRetryDelay(final long retryDelay) {
        this.retryDelay = retryDelay;
        return this;
    }

    public VCApiConfigBuilder setMockResponseCode(final int mockResponseCode) {
        this.mockResponseCode = mockResponseCode;
        return this;
    }

    public VCApiModeType getAppModeType() {
        return appModeType;
    }

    public CacheStrategy getCacheType() {
        return cacheType;
    }

    public void setCacheType(final CacheStrategy cacheType) {
        this.cacheType = cacheType;
    }

    /**
     * RestrictTo limits callers to this library at lint level, though the public context field
     * stays reachable.
     */
    @RestrictTo(RestrictTo.Scope.LIBRARY)
    public Context getContext() {
        return context;
    }

    public Map<String, String> getHeaderMap() {
        return headerMap;
    }

    public Map<String, String> getQueryParams() {
        return queryParams;
    }

    public int getMaxRetryCount() {
        return maxRetryCount;
    }

    public String getPlatform() {
        return platform;
    }

    public long getResponseCacheSize() {
        return responseCacheSize;
    }

    public int getMockResponseCode() {
        return mockResponseCode;
    }

    public long getRetryDelay() {
        return retryDelay;
    }

}
