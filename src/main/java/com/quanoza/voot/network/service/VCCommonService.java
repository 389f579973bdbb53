/*
 * Declares the same generic GET, POST, form POST and DELETE calls as VCApiService, each taking a
 * base URL and path. It adds content calls that take only identifiers and, for some, headers, with
 * no URL or path. Every call reports through the VCResponseCallback under the given requestId, and
 * cancelRequest takes just that id.
 */
package com.quanoza.voot.network.service;

import com.quanoza.voot.network.model.VCGenericRequestBody;
import com.quanoza.voot.network.model.VCResponseCallback;

import java.util.Map;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import retrofit2.http.QueryMap;

public interface VCCommonService {

    void getRequest(long requestId, Class responseClazz, @NonNull final VCResponseCallback callback, @NonNull final String baseUrl,
                    @NonNull final String path, @NonNull final Map<String, String> headerMap, @Nullable @QueryMap final Map<String, String> queryParams);

    void postRequest(long requestId, Class responseClazz, @NonNull final VCResponseCallback callback, @NonNull final String baseUrl,
                     @NonNull final String path, @NonNull final VCGenericRequestBody body, @NonNull final Map<String, String> headerMap,
                     @Nullable @QueryMap final Map<String, String> queryParams);

    void postUrlEncodedRequest(long requestId, Class responseClazz, @NonNull final VCResponseCallback callback, @NonNull final String baseUrl,
                               @NonNull final String path, @NonNull final Map<String, String> formParams,
                               @NonNull final Map<String, String> headerMap, @Nullable @QueryMap final Map<String, String> queryParams);

    void deleteRequest(long requestId, Class responseClazz, @NonNull final VCResponseCallback callback, @NonNull final String baseUrl,
                       @NonNull final String path, @NonNull final Map<String, String> headerMap, @Nullable @QueryMap final Map<String, String> queryParams);

    void cancelRequest(long requestId);

    /**
     * Takes the view id and headers but no base URL or path, unlike the generic calls above.
     */
    void getView(long requestId, Class responseClazz, @NonNull final VCResponseCallback callback, @NonNull final String viewId, @NonNull final Map<String, String> headerMap);

    /**
     * Takes nothing beyond the id, response class and callback, as does getMainMenu.
     */
    void getPlatformConfig(long requestId, Class responseClazz, @NonNull final VCResponseCallback callback);

    void getAssetById(long requestId, Class responseClazz, @NonNull final VCResponseCallback callback, @NonNull final String assetId,
                      @NonNull final Map<String, String> headerMap);

    /**
     * Several ids travel in this one String, in whatever joined form the caller builds.
     */
    void getBulkAssetDetails(long requestId, Class responseClazz, @NonNull final VCResponseCallback callback, @NonNull final String ids,
                             @NonNull final Map<String, String> headerMap);

    /**
     * Needs both assetId and assetType, whereas getAssetById needs only the id.
     */
    void getAssetDetails(long requestId, Class responseClazz, @NonNull final VCResponseCallback callback, @NonNull final String assetId,
                         @NonNull final String assetType, @NonNull final Map<String, String> headerMap);

    void getMainMenu(long requestId, Class responseClazz, @NonNull final VCResponseCallback callback);
}
