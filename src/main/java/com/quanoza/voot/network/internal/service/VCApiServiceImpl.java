/*
 * Sends caller-described DELETE, GET, POST and form POST requests through a single VCCommonAPI
 * proxy. Each resulting call goes to VCBaseService, which stores it under the request code,
 * enqueues it and routes the outcome to the callback. Every method builds the address as baseURL
 * followed by requestURL and swaps null maps for empty ones. When baseURL is empty, nothing is
 * sent and the callback is never called. Unlike VCCommonServiceImpl, this class adds none of the
 * network manager's shared headers or query parameters; only what the caller passes goes out.
 */
package com.quanoza.voot.network.internal.service;

import android.text.TextUtils;

import android.support.annotation.NonNull;

import com.quanoza.voot.network.internal.VCRetrofitHelper;
import com.quanoza.voot.network.internal.rest.VCCommonAPI;
import com.quanoza.voot.network.model.VCGenericRequestBody;
import com.quanoza.voot.network.model.VCResponseCallback;
import com.quanoza.voot.network.service.VCApiService;

import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.QueryMap;

/**
 * Implementation of API related requests
 * This class consists of post, get & delete methods
 */

public class VCApiServiceImpl extends VCBaseService implements VCApiService {

    public final VCCommonAPI mCommonAPI;

    /**
     * The constructor's baseURL only configures the Retrofit client; each request passes its own
     * address, and an absolute address there replaces this base.
     */
    public VCApiServiceImpl(@NonNull String baseURL) {
        mCommonAPI = VCRetrofitHelper.getClient(baseURL).create(VCCommonAPI.class);
    }

    @Override
    public void cancelRequest(long apiRequestCode) {
        // Cancels the call most recently stored under this code; an unknown code does nothing.
        super.cancelRequestCall(apiRequestCode);
    }


    @Override
    public void deleteRequest(long apiRequestCode, Class responseModel, VCResponseCallback responseCallback,
                              String baseURL, String requestURL, Map<String, String> headerMap,
                              @QueryMap Map<String, String> queryParams) {


        // An empty or null baseURL skips the request silently: no call is created and neither
        // callback method runs.
        if (!TextUtils.isEmpty(baseURL)) {

            // Plain concatenation with no separator: baseURL "a/" with requestURL "b" gives "a/b",
            // while "a" with "b" gives "ab".
            StringBuilder stringBuilder = new StringBuilder(baseURL);

            if (!TextUtils.isEmpty(requestURL)) {
                stringBuilder.append(requestURL);
            }

            // Retrofit does not accept null header or query maps, so empty maps stand in for
            // missing ones.
            if (null == headerMap) {
                headerMap = new HashMap<>();
            }

            if (null == queryParams) {
                queryParams = new HashMap<>();
            }

            Call<ResponseBody> deleteCall = mCommonAPI.deleteRequest(stringBuilder.toString(), headerMap, queryParams);

            // The same apiRequestCode is the key cancelRequest later uses to find and stop this
            // call.
            super.addRequestCall(apiRequestCode, deleteCall, responseModel, responseCallback);

        }

    }

    @Override
    public void getRequest(long apiRequestCode, Class responseModel, VCResponseCallback responseCallback,
                           String baseURL, String requestURL, Map<String, String> headerMap,
                           @QueryMap Map<String, String> queryParams) {

        if (!TextUtils.isEmpty(baseURL)) {

            if (null == headerMap) {
                headerMap = new HashMap<>();
            }

            if (null == queryParams) {
                queryParams = new HashMap<>();
            }

            StringBuilder stringBuilder = new StringBuilder(baseURL);

            if (!TextUtils.isEmpty(requestURL)) {
                stringBuilder.append(requestURL);
            }

            Call<ResponseBody> getCall = mCommonAPI.getRequest(stringBuilder.toString(), headerMap, queryParams);

            super.addRequestCall(apiRequestCode, getCall, responseModel, responseCallback);

        }

    }

    @Override
    public void postRequest(long apiRequestCode, Class responseModel, VCResponseCallback responseCallback,
                            String baseURL, String requestURL, VCGenericRequestBody genericRequestBody,
                            Map<String, String> headerMap, @QueryMap Map<String, String> queryParams) {

        if (!TextUtils.isEmpty(baseURL)) {

            if (null == headerMap) {
                headerMap = new HashMap<>();
            }

            if (null == queryParams) {
                queryParams = new HashMap<>();
            }

            StringBuilder stringBuilder = new StringBuilder(baseURL);

            if (!TextUtils.isEmpty(requestURL)) {
                stringBuilder.append(requestURL);
            }

            // A null body selects the overload that posts with no body; otherwise the body is
            // converted and sent with the same headers and query parameters.
            Call<ResponseBody> postCall = (null == genericRequestBody) ?
                    mCommonAPI.postRequest(stringBuilder.toString(), headerMap, queryParams) :
                    mCommonAPI.postRequest(stringBuilder.toString(), genericRequestBody, headerMap, queryParams);

            super.addRequestCall(apiRequestCode, postCall, responseModel, responseCallback);

        }

    }


    @Override
    public void postUrlEncodedRequest(long apiRequestCode, Class responseModel, VCResponseCallback responseCallback,
                                      String baseURL, String requestURL, Map<String, String> fields,
                                      Map<String, String> headerMap, Map<String, String> queryParams) {

        if (!TextUtils.isEmpty(baseURL)) {

            if (null == headerMap) {
                headerMap = new HashMap<>();
            }

            if (null == queryParams) {
                queryParams = new HashMap<>();
            }

            // A null fields map is sent as an empty form rather than failing.
            if (null == fields) {
                fields = new HashMap<>();
            }

            StringBuilder stringBuilder = new StringBuilder(baseURL);

            if (!TextUtils.isEmpty(requestURL)) {
                stringBuilder.append(requestURL);
            }

            // The map overload chosen here is the form-encoded POST, whose Content-Type header is
            // fixed on the interface.
            Call<ResponseBody> postCall = mCommonAPI.postRequest(stringBuilder.toString(), fields, headerMap, queryParams);

            super.addRequestCall(apiRequestCode, postCall, responseModel, responseCallback);

        }

    }

}
