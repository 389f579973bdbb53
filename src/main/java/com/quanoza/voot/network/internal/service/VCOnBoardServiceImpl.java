/*
 * Sends the sign-in and account requests. Each method appends a fixed endpoint name to the stored
 * base URL and passes the call to VCBaseService, which keeps it under the request code, enqueues
 * it and reports the parsed result or error to the callback. Unlike the common service, this class
 * adds no shared headers or query parameters from the network manager; each method sends only what
 * its caller gives.
 */
package com.quanoza.voot.network.internal.service;

import android.support.annotation.NonNull;

import com.quanoza.voot.network.internal.VCRetrofitHelper;
import com.quanoza.voot.network.internal.rest.VCOnBoardAPI;
import com.quanoza.voot.network.model.VCGenericRequestBody;
import com.quanoza.voot.network.model.VCResponseCallback;
import com.quanoza.voot.network.service.VCOnBoardService;

import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;
import retrofit2.Call;

public class VCOnBoardServiceImpl extends VCBaseService implements VCOnBoardService {

    public final VCOnBoardAPI mOnBoardAPI;
    public String mBaseUrl;

    public VCOnBoardServiceImpl(@NonNull String baseURL) {
        // Endpoint names are appended with no separator, so a base of "x/" gives "x/loginCode".
        mBaseUrl = baseURL;
        mOnBoardAPI = VCRetrofitHelper.getClient(baseURL).create(VCOnBoardAPI.class);
    }

    @Override
    public void cancelRequest(long apiRequestCode) {
        // Stops the call last stored under this code; codes that were never used do nothing.
        super.cancelRequestCall(apiRequestCode);
    }

    @Override
    public void getLoginCode(long apiRequestCode, Class responseModel, VCResponseCallback responseCallback,
                             Map<String, String> mapParams) {

        StringBuilder stringBuilder = new StringBuilder(mBaseUrl)
                .append("loginCode");

        // mapParams is passed on as given, and its keys and values are treated as already
        // URL-encoded by the interface.
        Call<ResponseBody> loginCodeCall = mOnBoardAPI.getLoginCode(stringBuilder.toString(), mapParams);

        super.addRequestCall(apiRequestCode, loginCodeCall, responseModel, responseCallback);

    }


    @Override
    public void refreshAccessToken(long apiRequestCode, Class responseModel, VCResponseCallback responseCallback,
                                   Map<String, String> headerMap) {

        // A null header map is replaced by an empty one, so the refresh then goes out with no
        // caller headers at all.
        if (null == headerMap) {
            headerMap = new HashMap<>();
        }

        StringBuilder stringBuilder = new StringBuilder(mBaseUrl)
                .append("refresh-access-token");

        Call<ResponseBody> refreshAccessTokenCall = mOnBoardAPI.refreshAccessToken(stringBuilder.toString(), headerMap);

        super.addRequestCall(apiRequestCode, refreshAccessTokenCall, responseModel, responseCallback);

    }

    @Override
    public void updateAccount(long apiRequestCode, Class responseModel, VCResponseCallback responseCallback,
                              VCGenericRequestBody actionBody, String accessToken) {

        StringBuilder stringBuilder = new StringBuilder(mBaseUrl)
                .append("update-account");

        // The body goes out as the request body and the token as the accessToken header, which
        // Retrofit omits when the token is null.
        Call<ResponseBody> updateAccountCall = mOnBoardAPI.updateAccount(stringBuilder.toString(), actionBody,
                accessToken);

        super.addRequestCall(apiRequestCode, updateAccountCall, responseModel, responseCallback);

    }

    @Override
    public void verifyLoginCode(long apiRequestCode, Class responseModel, VCResponseCallback responseCallback,
                                Map<String, String> mapParams) {

        StringBuilder stringBuilder = new StringBuilder(mBaseUrl)
                .append("verifyCode");

        // Sends the code-check parameters as an encoded query, in the same way getLoginCode does,
        // but to the verifyCode endpoint.
        Call<ResponseBody> verifyLoginCodeCall = mOnBoardAPI.verifyLoginCode(stringBuilder.toString(), mapParams);

        super.addRequestCall(apiRequestCode, verifyLoginCodeCall, responseModel, responseCallback);

    }

}
