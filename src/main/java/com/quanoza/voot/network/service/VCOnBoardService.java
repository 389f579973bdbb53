/*
 * Declares the account calls. Getting and verifying a login code and refreshing an access token
 * send only headers, while updating the account sends a body. Each reports through the callback
 * under its long requestId, which cancelRequest takes alone.
 */
package com.quanoza.voot.network.service;

import androidx.annotation.NonNull;

import com.quanoza.voot.network.model.VCGenericRequestBody;
import com.quanoza.voot.network.model.VCResponseCallback;

import java.util.Map;

public interface VCOnBoardService {

    void getLoginCode(long requestId, Class responseClazz, @NonNull final VCResponseCallback callback,
                      @NonNull final Map<String, String> headerMap);

    void verifyLoginCode(long requestId, Class responseClazz, @NonNull final VCResponseCallback callback,
                         @NonNull final Map<String, String> headerMap);

    /**
     * requestId2 is a String kept apart from the long requestId used for callbacks and
     * cancelRequest.
     */
    void updateAccount(long requestId, Class responseClazz, @NonNull final VCResponseCallback callback,
                       @NonNull final VCGenericRequestBody body, @NonNull final String requestId2);

    void refreshAccessToken(long requestId, Class responseClazz, @NonNull final VCResponseCallback callback,
                            @NonNull final Map<String, String> headerMap);

    void cancelRequest(long requestId);
}
