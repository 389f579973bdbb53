/*
 * Receives a call's outcome: a T on success or a non-null VCErrorResponse on failure, keyed by
 * requestId.
 */
package com.quanoza.voot.network.model;

import androidx.annotation.NonNull;

public interface VCResponseCallback<T> {
    void onResponse(long requestId, T response);

    void onFailure(long requestId, @NonNull VCErrorResponse errorResponse);

}
