/*
 * Declares the generic HTTP calls (GET, POST with a body, form-encoded POST and DELETE), each
 * taking a full base URL and path, plus cancellation. Every method returns void, so a result can
 * only come back through the given VCResponseCallback. Each call carries a caller-chosen long
 * requestId, which cancelRequest later takes on its own. Headers are required while queryParams
 * may be null, like the builder's common query params before they are set.
 */
package com.quanoza.voot.network.service;

import com.quanoza.voot.network.model.VCGenericRequestBody;
import com.quanoza.voot.network.model.VCResponseCallback;

import java.util.Map;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import retrofit2.http.QueryMap;

public interface VCApiService {

    void getRequest(long requestId, Class responseClazz, @NonNull final VCResponseCallback callback, @NonNull final String baseUrl,
                    @NonNull final String path, @NonNull final Map<String, String> headerMap, @Nullable @QueryMap final Map<String, String> queryParams);

    void postRequest(long requestId, Class responseClazz, @NonNull final VCResponseCallback callback, @NonNull final String baseUrl,
                     @NonNull final String path, @NonNull final VCGenericRequestBody requestBody,
                     @NonNull final Map<String, String> headerMap, @Nullable @QueryMap final Map<String, String> queryParams);

    void postUrlEncodedRequest(long requestId, Class responseClazz, @NonNull final VCResponseCallback callback, @NonNull final String baseUrl,
                               @NonNull final String path, @NonNull final Map<String, String> params,
                               @NonNull final Map<String, String> headerMap, @Nullable @QueryMap final Map<String, String> queryParams);

    void deleteRequest(long requestId, Class responseClazz, @NonNull final VCResponseCallback callback, @NonNull final String baseUrl,
                       @NonNull final String path, @NonNull final Map<String, String> headerMap, @Nullable @QueryMap final Map<String, String> queryParams);

    /**
     * The id alone identifies the call, so two pending calls sharing an id cannot be told apart
     * here.
     */
    void cancelRequest(long requestId);

}
