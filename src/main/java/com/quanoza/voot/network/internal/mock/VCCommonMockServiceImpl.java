/*
 * Mock implementation of VCCommonService whose content calls are answered by the instance's
 * MockWebServer from JSON files named after the configured platform. Each such method queues one
 * response and starts the server if needed. It then builds a Retrofit client for a path on the
 * server and registers the resulting call under the request id with the expected type and
 * callback.
 */
package com.quanoza.voot.network.internal.mock;

import com.quanoza.voot.network.internal.VCRetrofitHelper;
import com.quanoza.voot.network.internal.rest.VCCommonAPI;
import com.quanoza.voot.network.model.VCGenericRequestBody;
import com.quanoza.voot.network.model.VCResponseCallback;
import com.quanoza.voot.network.service.VCCommonService;

import java.util.HashMap;
import java.util.Map;

public class VCCommonMockServiceImpl extends VCBaseMockService implements VCCommonService {

    /**
     * Replaced by every request method, so it holds the service built by the most recent one.
     */
    public VCCommonAPI mCommonAPI;

    public VCCommonMockServiceImpl() {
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

    @Override
    public void getMainMenu(long requestId, Class type, VCResponseCallback responseCallback) {
        // With platform p the file is p-main-menu.json; it is queued before the call registered
        // below is made, so the server has an answer ready.
        mockHttpResponse(mApiConfigBuilder.getPlatform() + "-main-menu.json");
        startMockServer();

        String baseUrl = getUrl("main-menu/");
        // getClient returns the Retrofit cached for the cache strategy, whose own base URL comes
        // from its first creation; this URL is also passed to the API method as its first
        // argument.
        mCommonAPI = VCRetrofitHelper.getClient(baseUrl).create(VCCommonAPI.class);
        // An empty header map is sent with the call.
        addRequestCall(requestId, mCommonAPI.getMainMenu(baseUrl, new HashMap<String, String>()), type, responseCallback);
    }

    @Override
    public void getAssetDetails(long requestId, Class type, VCResponseCallback responseCallback, String assetType,
                                String id, final Map<String, String> options) {
        // For asset type t the file is p-t-id.json, so type movie with platform p reads
        // p-movie-id.json.
        mockHttpResponse(mApiConfigBuilder.getPlatform() + "-" + assetType + "-id.json");
        startMockServer();

        String baseUrl = getUrl("asset-details/");
        mCommonAPI = VCRetrofitHelper.getClient(baseUrl).create(VCCommonAPI.class);
        addRequestCall(requestId, mCommonAPI.getAssetDetails(baseUrl, options, new HashMap<String, String>()), type,
                responseCallback);
    }

    @Override
    public void getAssetById(long requestId, Class type, VCResponseCallback responseCallback, String id, Map<String,
            String> options) {
        mockHttpResponse(mApiConfigBuilder.getPlatform() + "-asset_by_id.json");
        startMockServer();

        String baseUrl = getUrl("asset-by-id/");
        mCommonAPI = VCRetrofitHelper.getClient(baseUrl).create(VCCommonAPI.class);
        addRequestCall(requestId, mCommonAPI.getAssetById(baseUrl, options, new HashMap<String, String>()), type,
                responseCallback);
    }

    @Override
    public void getBulkAssetDetails(long requestId, Class type, VCResponseCallback responseCallback, String endPoint,
                                    Map<String, String> queryParams) {
        // Reuses the asset-by-id file and sends the query parameters through the getAssetDetails
        // call.
        mockHttpResponse(mApiConfigBuilder.getPlatform() + "-asset_by_id.json");
        startMockServer();

        String baseUrl = getUrl("bulk-asset-details/");
        mCommonAPI = VCRetrofitHelper.getClient(baseUrl).create(VCCommonAPI.class);
        addRequestCall(requestId, mCommonAPI.getAssetDetails(baseUrl, queryParams, new HashMap<String, String>()), type,
                responseCallback);
    }

    @Override
    public void getPlatformConfig(long requestId, Class type, VCResponseCallback responseCallback) {
        mockHttpResponse(mApiConfigBuilder.getPlatform() + "-platform.json");
        startMockServer();

        String baseUrl = getUrl("platform/");
        mCommonAPI = VCRetrofitHelper.getClient(baseUrl).create(VCCommonAPI.class);
        addRequestCall(requestId, mCommonAPI.getPlatformConfig(baseUrl, new HashMap<String, String>()), type,
                responseCallback);
    }

    @Override
    public void getView(long requestId, Class type, VCResponseCallback responseCallback,
                        String viewName,
                        Map<String, String> options) {
        // The view name picks the file, so view home with platform p reads p-home.json.
        mockHttpResponse(mApiConfigBuilder.getPlatform() + "-" + viewName + ".json");
        startMockServer();

        String baseUrl = getUrl("view/");
        mCommonAPI = VCRetrofitHelper.getClient(baseUrl).create(VCCommonAPI.class);
        // Unlike the other calls here, no header map is passed.
        addRequestCall(requestId, mCommonAPI.getView(baseUrl, options), type, responseCallback);
    }
}
