/*
 * Builds and sends general content requests through VCCommonAPI. The fixed endpoints (asset, asset
 * details, bulk details, main menu, platform config and view) compose their address from the
 * stored base URL, the platform taken from the configuration captured in VCBaseService, and an
 * endpoint path. The generic GET, POST, form POST and DELETE methods instead take a
 * caller-supplied baseURL and requestURL. All requests carry the network manager's shared headers,
 * and every request except main menu and platform config also merges in its shared query
 * parameters. Each call then goes to VCBaseService, which stores it by request code, enqueues it
 * and delivers the result to the callback.
 */
package com.quanoza.voot.network.internal.service;

import android.text.TextUtils;

import android.support.annotation.NonNull;

import com.quanoza.voot.network.VCNetworkManager;
import com.quanoza.voot.network.internal.VCRetrofitHelper;
import com.quanoza.voot.network.internal.rest.VCCommonAPI;
import com.quanoza.voot.network.model.VCGenericRequestBody;
import com.quanoza.voot.network.model.VCResponseCallback;
import com.quanoza.voot.network.service.VCCommonService;

import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.QueryMap;

/**
 * Implementation of general purpose requests
 */

public class VCCommonServiceImpl extends VCBaseService implements VCCommonService {

    public final VCCommonAPI mCommonAPI;
    /**
     * Prefix for every fixed endpoint; the platform value is appended to it with no separator in
     * between.
     */
    public String mBaseUrl;

    public VCCommonServiceImpl(@NonNull String baseURL) {
        mBaseUrl = baseURL;
        // Only configures the Retrofit client; each call still passes its full address through
        // @Url.
        mCommonAPI = VCRetrofitHelper.getClient(baseURL).create(VCCommonAPI.class);
    }

    @Override
    public void cancelRequest(long apiRequestCode) {
        super.cancelRequestCall(apiRequestCode);
    }

    @Override
    public void getAssetById(long apiRequestCode, Class responseModel, VCResponseCallback responseCallback,
                             String assetId, Map<String, String> queryParams) {

        // With a platform value p and assetId "42", the address becomes mBaseUrl + p +
        // "/asset/42"; assetId is appended as given.
        StringBuilder stringBuilder = new StringBuilder(mBaseUrl)
                .append(mApiConfigBuilder.getPlatform())
                .append("/asset/")
                .append(assetId);

        // A fresh map is filled here, so the manager's header map object itself is not passed on
        // to Retrofit.
        Map<String, String> headerMap = new HashMap<>();
        headerMap.putAll(VCNetworkManager.getInstance().getApiConfigBuilder().getHeaderMap());

        // A caller's non-null map is changed in place: the shared query parameters are added to
        // it, replacing any entries with the same key.
        if (null == queryParams) {
            queryParams = new HashMap<>();
        }
        queryParams.putAll(VCNetworkManager.getInstance().getApiConfigBuilder().getQueryParams());

        Call<ResponseBody> assetCall = mCommonAPI.getAssetById(stringBuilder.toString(), queryParams, headerMap);

        super.addRequestCall(apiRequestCode, assetCall, responseModel, responseCallback);

    }

    @Override
    public void getAssetDetails(long apiRequestCode, Class responseModel, VCResponseCallback responseCallback,
                                String viewId, String assetId,
                                Map<String, String> queryParams) {

        // The address is base, platform, "/view/", viewId, "/" and assetId, so view "v1" and asset
        // "42" give an address ending in "/view/v1/42".
        StringBuilder stringBuilder = new StringBuilder(mBaseUrl)
                .append(mApiConfigBuilder.getPlatform())
                .append("/view/")
                .append(viewId)
                .append("/")
                .append(assetId);

        Map<String, String> headerMap = new HashMap<>();
        headerMap.putAll(VCNetworkManager.getInstance().getApiConfigBuilder().getHeaderMap());

        if (null == queryParams) {
            queryParams = new HashMap<>();
        }
        queryParams.putAll(VCNetworkManager.getInstance().getApiConfigBuilder().getQueryParams());

        Call<ResponseBody> assetCall = mCommonAPI.getAssetDetails(stringBuilder.toString(), queryParams, headerMap);

        super.addRequestCall(apiRequestCode, assetCall, responseModel, responseCallback);

    }

    @Override
    public void getBulkAssetDetails(long apiRequestCode, Class responseModel, VCResponseCallback responseCallback,
                             String assetIds,
                             Map<String, String> queryParams) {

        // The ids filter is written into the address itself, and Retrofit appends the query map's
        // entries after it. For assetIds "a,b" the address ends in
        // "/content/query/asset-details?ids=include:a,b"; assetIds is not escaped here.
        StringBuilder stringBuilder = new StringBuilder(mBaseUrl)
                .append(mApiConfigBuilder.getPlatform())
                .append("/content/query/asset-details?ids=include:")
                .append(assetIds);

        Map<String, String> headerMap = new HashMap<>();
        headerMap.putAll(VCNetworkManager.getInstance().getApiConfigBuilder().getHeaderMap());

        if (null == queryParams) {
            queryParams = new HashMap<>();
        }
        queryParams.putAll(VCNetworkManager.getInstance().getApiConfigBuilder().getQueryParams());

        // Reuses the getAssetDetails interface method; only the address differs from
        // getAssetDetails.
        Call<ResponseBody> assetCall = mCommonAPI.getAssetDetails(stringBuilder.toString(), queryParams, headerMap);

        super.addRequestCall(apiRequestCode, assetCall, responseModel, responseCallback);

    }

    @Override
    public void getMainMenu(long apiRequestCode, Class responseModel, VCResponseCallback responseCallback) {

        // The menu request sends the shared headers but no query parameters, not even the shared
        // ones.
        StringBuilder stringBuilder = new StringBuilder(mBaseUrl)
                .append(mApiConfigBuilder.getPlatform())
                .append("/menu/mainmenu");

        Map<String, String> headerMap = new HashMap<>();
        headerMap.putAll(VCNetworkManager.getInstance().getApiConfigBuilder().getHeaderMap());

        Call<ResponseBody> mainMenuCall = mCommonAPI.getMainMenu(stringBuilder.toString(), headerMap);

        super.addRequestCall(apiRequestCode, mainMenuCall, responseModel, responseCallback);

    }

    @Override
    public void getPlatformConfig(long apiRequestCode, Class responseModel, VCResponseCallback responseCallback) {

        // The platform configuration address is the base URL followed by the platform value alone,
        // with no further path.
        StringBuilder stringBuilder = new StringBuilder(mBaseUrl)
                .append(mApiConfigBuilder.getPlatform());

        Map<String, String> headerMap = new HashMap<>();
        headerMap.putAll(VCNetworkManager.getInstance().getApiConfigBuilder().getHeaderMap());

        // As with the main menu, only the shared headers are sent, with no query parameters.
        Call<ResponseBody> platformCall = mCommonAPI.getPlatformConfig(stringBuilder.toString(), headerMap);

        super.addRequestCall(apiRequestCode, platformCall, responseModel, responseCallback);

    }

    @Override
    public void deleteRequest(long apiRequestCode, Class responseModel, VCResponseCallback responseCallback,
                              String baseURL, String requestURL, Map<String, String> headerMap,
                              @QueryMap Map<String, String> queryParams) {


        // An empty or null baseURL sends nothing, and the callback is never called.
        if (!TextUtils.isEmpty(baseURL)) {

            StringBuilder stringBuilder = new StringBuilder(baseURL);

            // requestURL is appended directly, so any separator must already be in baseURL or
            // requestURL.
            if (!TextUtils.isEmpty(requestURL)) {
                stringBuilder.append(requestURL);
            }

            if (null == headerMap) {
                headerMap = new HashMap<>();
            }

            if (null == queryParams) {
                queryParams = new HashMap<>();
            }

            // Shared values are added after the caller's, so on a key clash the shared value wins:
            // a caller header k=a and a shared k=b send k=b. Non-null caller maps are modified in
            // place.
            queryParams.putAll(VCNetworkManager.getInstance().getApiConfigBuilder().getQueryParams());
            headerMap.putAll(VCNetworkManager.getInstance().getApiConfigBuilder().getHeaderMap());

            Call<ResponseBody> deleteCall = mCommonAPI.deleteRequest(stringBuilder.toString(), headerMap, queryParams);

            super.addRequestCall(apiRequestCode, deleteCall, responseModel, responseCallback);

        }

    }

    @Override
    public void getView(long apiRequestCode, Class responseModel, VCResponseCallback responseCallback,
                        String viewId, Map<String, String> queryParams) {

        // With viewId "home" and platform p, the address is mBaseUrl + p + "/view/home".
        StringBuilder stringBuilder = new StringBuilder(mBaseUrl)
                .append(mApiConfigBuilder.getPlatform())
                .append("/view/")
                .append(viewId);

        Map<String, String> headerMap = new HashMap<>();
        headerMap.putAll(VCNetworkManager.getInstance().getApiConfigBuilder().getHeaderMap());

        if (null == queryParams) {
            queryParams = new HashMap<>();
        }
        queryParams.putAll(VCNetworkManager.getInstance().getApiConfigBuilder().getQueryParams());

        Call<ResponseBody> viewCall = mCommonAPI.getView(stringBuilder.toString(), queryParams, headerMap);

        super.addRequestCall(apiRequestCode, viewCall, responseModel, responseCallback);

    }

    @Override
    public void getRequest(long apiRequestCode, Class responseModel, VCResponseCallback responseCallback,
                           String baseURL, String requestURL, Map<String, String> headerMap,
                           @QueryMap Map<String, String> queryParams) {

        // Same guard as deleteRequest: with no baseURL nothing is sent and no callback runs.
        if (!TextUtils.isEmpty(baseURL)) {

            if (null == headerMap) {
                headerMap = new HashMap<>();
            }

            if (null == queryParams) {
                queryParams = new HashMap<>();
            }

            // The shared headers and query parameters overwrite caller entries with the same key,
            // and a caller's non-null maps keep these additions afterwards.
            headerMap.putAll(VCNetworkManager.getInstance().getApiConfigBuilder().getHeaderMap());
            queryParams.putAll(VCNetworkManager.getInstance().getApiConfigBuilder().getQueryParams());

            StringBuilder stringBuilder = new StringBuilder(baseURL);

            if (!TextUtils.isEmpty(requestURL)) {
                stringBuilder.append(requestURL);
            }

            // Any query string already present in requestURL is kept, and the map's entries are
            // added to it.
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

            // The shared values are merged before the body check, so both POST overloads carry
            // them.
            headerMap.putAll(VCNetworkManager.getInstance().getApiConfigBuilder().getHeaderMap());
            queryParams.putAll(VCNetworkManager.getInstance().getApiConfigBuilder().getQueryParams());

            // A null genericRequestBody posts with no body; otherwise the body is converted by the
            // client's converter.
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

            // A null field map becomes an empty form; the shared configuration adds headers and
            // query parameters but no form fields.
            if (null == fields) {
                fields = new HashMap<>();
            }

            headerMap.putAll(VCNetworkManager.getInstance().getApiConfigBuilder().getHeaderMap());
            queryParams.putAll(VCNetworkManager.getInstance().getApiConfigBuilder().getQueryParams());

            StringBuilder stringBuilder = new StringBuilder(baseURL);

            if (!TextUtils.isEmpty(requestURL)) {
                stringBuilder.append(requestURL);
            }

            // The map overload selects the form-encoded POST, whose Content-Type header is fixed
            // on the interface.
            Call<ResponseBody> postCall = mCommonAPI.postRequest(stringBuilder.toString(), fields, headerMap, queryParams);

            super.addRequestCall(apiRequestCode, postCall, responseModel, responseCallback);

        }

    }

}
