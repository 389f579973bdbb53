/*
 * Mock implementation of VCApiService that creates its own MockWebServer on construction.
 * Cancellation is routed through the base class's request bookkeeping, keyed by request id.
 */
package com.quanoza.voot.network.internal.mock;

import com.quanoza.voot.network.model.VCGenericRequestBody;
import com.quanoza.voot.network.model.VCResponseCallback;
import com.quanoza.voot.network.service.VCApiService;

import java.util.Map;

public class VCApiMockServiceImpl extends VCBaseMockService implements VCApiService {

    /**
     * Only creates the server; it is not started here.
     */
    public VCApiMockServiceImpl() {
        configureMockServer();
    }

    @Override
    public void cancelRequest(long requestId) {
        cancelRequestCall(requestId);
    }

    @Override
    public void getRequest(long requestId, Class type, VCResponseCallback responseCallback, String baseUrl,
                           final String endPoint, Map<String, String> headers, Map<String, String> pathParams) {

    }

    @Override
    public void postRequest(long requestId, Class type, VCResponseCallback responseCallback, String baseUrl,
                            final String endPoint, VCGenericRequestBody requestBody, Map<String, String> headers, Map<String, String> pathParams) {

    }

    @Override
    public void postUrlEncodedRequest(long requestId, Class type, VCResponseCallback responseCallback, String baseUrl,
                                      final String endPoint, Map<String, String> headers, Map<String,
            String> pathParams, Map<String, String> formFields) {

    }

    @Override
    public void deleteRequest(long requestId, Class type, VCResponseCallback responseCallback, String baseUrl,
                              final String endPoint, Map<String, String> headers, Map<String, String> pathParams) {
    }
}
