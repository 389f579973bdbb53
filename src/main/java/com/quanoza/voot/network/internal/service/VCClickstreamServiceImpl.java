/*
 * Sends clickstream requests. batch and track post a VCGenericRequestBody, and getUniqueId issues
 * a GET. Each method builds its address by appending a fixed versioned path to the stored base
 * URL. VCBaseService then stores, enqueues and dispatches the call by its request code.
 */
package com.quanoza.voot.network.internal.service;

import android.support.annotation.NonNull;

import com.quanoza.voot.network.internal.VCRetrofitHelper;
import com.quanoza.voot.network.internal.rest.VCClickstreamAPI;
import com.quanoza.voot.network.model.VCGenericRequestBody;
import com.quanoza.voot.network.model.VCResponseCallback;
import com.quanoza.voot.network.service.VCClickstreamService;

import okhttp3.ResponseBody;
import retrofit2.Call;

public class VCClickstreamServiceImpl extends VCBaseService implements VCClickstreamService {

    public final VCClickstreamAPI mClickstreamAPI;
    public String mBaseUrl;

    public VCClickstreamServiceImpl(@NonNull String baseURL) {
        // Paths are appended straight onto this string with no separator, so a base of "x/" gives
        // "x/v1/track", while "x" would give "xv1/track".
        mBaseUrl = baseURL;
        mClickstreamAPI = VCRetrofitHelper.getClient(baseURL).create(VCClickstreamAPI.class);
    }

    @Override
    public void batch(long apiRequestCode, Class responseModel, VCResponseCallback responseCallback,
                      VCGenericRequestBody genericRequestBody) {

        // The path for batched events; it differs from track only in the path appended.
        StringBuilder stringBuilder = new StringBuilder(mBaseUrl)
                .append("v1/batch");

        Call<ResponseBody> batchCall = mClickstreamAPI.batch(stringBuilder.toString(), genericRequestBody);

        super.addRequestCall(apiRequestCode, batchCall, responseModel, responseCallback);

    }

    @Override
    public void getUniqueId(long apiRequestCode, Class responseModel, VCResponseCallback responseCallback) {

        StringBuilder stringBuilder = new StringBuilder(mBaseUrl)
                .append("v1/get-id");

        // No body is sent, and no headers are sent beyond the fixed Content-Type declared on the
        // interface.
        Call<ResponseBody> uniqueIdCall = mClickstreamAPI.getUniqueId(stringBuilder.toString());

        super.addRequestCall(apiRequestCode, uniqueIdCall, responseModel, responseCallback);

    }

    @Override
    public void track(long apiRequestCode, Class responseModel, VCResponseCallback responseCallback,
                      VCGenericRequestBody genericRequestBody) {

        StringBuilder stringBuilder = new StringBuilder(mBaseUrl)
                .append("v1/track");

        // The body is passed to Retrofit unchanged, with no shared headers or query parameters
        // added.
        Call<ResponseBody> trackCall = mClickstreamAPI.track(stringBuilder.toString(), genericRequestBody);

        super.addRequestCall(apiRequestCode, trackCall, responseModel, responseCallback);

    }

}
