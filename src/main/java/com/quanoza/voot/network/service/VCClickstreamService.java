/*
 * Declares the tracking calls. getUniqueId sends no body, while track and batch each send a
 * VCGenericRequestBody. None of them takes a URL, path or headers as a parameter, and results
 * return only through the callback.
 */
package com.quanoza.voot.network.service;

import androidx.annotation.NonNull;

import com.quanoza.voot.network.model.VCGenericRequestBody;
import com.quanoza.voot.network.model.VCResponseCallback;

public interface VCClickstreamService {


    void getUniqueId(long requestId, Class responseClazz, @NonNull final VCResponseCallback callback);

    void track(long requestId, Class responseClazz, @NonNull final VCResponseCallback callback, @NonNull final VCGenericRequestBody body);

    void batch(long requestId, Class responseClazz, @NonNull final VCResponseCallback callback, @NonNull final VCGenericRequestBody body);

}
