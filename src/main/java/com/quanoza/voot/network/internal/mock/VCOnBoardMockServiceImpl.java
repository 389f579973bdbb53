/*
 * Mock implementation of VCOnBoardService whose login, verification, account and token calls are
 * answered by the instance's MockWebServer from platform-named JSON files. Each of these methods
 * enqueues one response, starts the server if needed and creates the API on a Retrofit client for
 * a path on the server. It then registers the call with the base class under the request id, along
 * with the expected type and callback.
 */
package com.quanoza.voot.network.internal.mock;

import com.quanoza.voot.network.internal.VCRetrofitHelper;
import com.quanoza.voot.network.internal.rest.VCOnBoardAPI;
import com.quanoza.voot.network.model.VCGenericRequestBody;
import com.quanoza.voot.network.model.VCResponseCallback;
import com.quanoza.voot.network.service.VCOnBoardService;

import java.util.Map;

public class VCOnBoardMockServiceImpl extends VCBaseMockService implements VCOnBoardService {
    /**
     * Reassigned by each request method to the service it last built.
     */
    public VCOnBoardAPI mOnBoardAPI;

    public VCOnBoardMockServiceImpl() {
        configureMockServer();
    }

    @Override
    public void cancelRequest(long requestId) {

    }

    @Override
    public void getLoginCode(long requestId, Class type, VCResponseCallback responseCallback,
                             Map<String,
            String> params) {
        // With platform p this reads p-getLoginCode.json, and the params map goes to the API call
        // unchanged.
        mockHttpResponse(mApiConfigBuilder.getPlatform() + "-getLoginCode.json");
        startMockServer();

        String baseUrl = getUrl("getLoginCode/");
        mOnBoardAPI = VCRetrofitHelper.getClient(baseUrl).create(VCOnBoardAPI.class);
        addRequestCall(requestId, mOnBoardAPI.getLoginCode(baseUrl, params), type, responseCallback);
    }

    @Override
    public void verifyLoginCode(long requestId, Class type, final VCResponseCallback responseCallback,
                                Map<String, String> params) {
        mockHttpResponse(mApiConfigBuilder.getPlatform() + "-verifyLoginCode.json");
        startMockServer();

        String baseUrl = getUrl("verifyLoginCode/");
        mOnBoardAPI = VCRetrofitHelper.getClient(baseUrl).create(VCOnBoardAPI.class);
        addRequestCall(requestId, mOnBoardAPI.verifyLoginCode(baseUrl, params), type, responseCallback);
    }

    @Override
    public void updateAccount(long requestId, Class type, VCResponseCallback responseCallback,
                              VCGenericRequestBody requestBody, final String tokenType) {
        mockHttpResponse(mApiConfigBuilder.getPlatform() + "-updateAccount.json");
        startMockServer();

        String baseUrl = getUrl("update-account/");
        mOnBoardAPI = VCRetrofitHelper.getClient(baseUrl).create(VCOnBoardAPI.class);
        // The request body and token type are handed to the API call as given.
        addRequestCall(requestId, mOnBoardAPI.updateAccount(baseUrl, requestBody, tokenType), type, responseCallback);
    }

    @Override
    public void refreshAccessToken(long requestId, Class type, VCResponseCallback responseCallback,
                                   Map<String, String> params) {
        // Each call enqueues another copy of the file, so repeated token refreshes each get their
        // own response.
        mockHttpResponse(mApiConfigBuilder.getPlatform() + "-refreshAccessToken.json");
        startMockServer();

        String baseUrl = getUrl("refreshAccessToken/");
        mOnBoardAPI = VCRetrofitHelper.getClient(baseUrl).create(VCOnBoardAPI.class);
        addRequestCall(requestId, mOnBoardAPI.refreshAccessToken(baseUrl, params), type, responseCallback);
    }
}
