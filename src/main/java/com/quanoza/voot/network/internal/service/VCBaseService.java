/*
 * Base for the service classes. It holds the configuration read from VCNetworkManager at
 * construction and a map from each request code to the last call started under it. addRequestCall
 * stores and enqueues a call, and Retrofit's callback then reaches handleResponse or
 * handleErrorResponse. Those two methods parse the body or build an error and pass the result to
 * the VCResponseCallback. cancelRequestCall finds a call by its code and stops it.
 */
package com.quanoza.voot.network.internal.service;

import android.util.LongSparseArray;

import android.support.annotation.NonNull;

import com.quanoza.voot.network.VCNetworkManager;
import com.quanoza.voot.network.model.VCApiConfigBuilder;
import com.quanoza.voot.network.model.VCResponseCallback;
import com.quanoza.voot.network.utils.JSONUtils;
import com.quanoza.voot.network.utils.VCLogUtil;
import com.quanoza.voot.network.utils.VCUtility;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import okhttp3.ResponseBody;

public abstract class VCBaseService {

    public static final String TAG = "VCBaseService";
    /**
     * Read once in the constructor; if the manager later returns a different builder, this field
     * still holds the earlier one.
     */
    public final VCApiConfigBuilder mApiConfigBuilder;
    /**
     * Keyed by request code. Putting a second call under the same code replaces the first, which
     * can then no longer be cancelled by that code.
     */
    public final LongSparseArray<Call<ResponseBody>> mRequestCallMap = new LongSparseArray<>();

    public VCBaseService() {
        mApiConfigBuilder = VCNetworkManager.getInstance().getApiConfigBuilder();
    }

    /**
     * Only records the call; it neither enqueues it nor attaches a callback.
     */
    public void addRequest(long apiRequestCode, @NonNull Call<ResponseBody> requestCall) {
        mRequestCallMap.put(apiRequestCode, requestCall);
    }

    public void addRequestCall(final long apiRequestCode, @NonNull Call<ResponseBody> requestCall,
                               final Class responseModel, final VCResponseCallback responseCallback) {

        addRequest(apiRequestCode, requestCall);
        // The call is stored before it is enqueued, so it can already be cancelled by code once
        // this method returns.
        requestCall.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {
                handleResponse(apiRequestCode, response, responseModel, responseCallback);
            }

            @Override
            public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable t) {
                handleErrorResponse(apiRequestCode, call, t, responseCallback);
            }
        });
    }

    public void cancelRequestCall(final long apiRequestCode) {
        try {
            Call<ResponseBody> requestCall = mRequestCallMap.get(apiRequestCode);
            // Calls that are already cancelled are skipped; an unknown code yields null, and
            // nothing happens.
            if (null != requestCall && !requestCall.isCanceled()) {
                requestCall.cancel();
            }
        } catch (Exception e) {
            VCLogUtil.printError(TAG, e.getMessage(), e);
        }
    }

    public void handleErrorResponse(long apiRequestCode, @NonNull Call<ResponseBody> call, @NonNull Throwable t,
                                       VCResponseCallback responseCallback) {
        try {
            // A cancelled call also ends in onFailure, so this check keeps a cancellation from
            // being reported to the callback as an error.
            if (null != responseCallback && !call.isCanceled()) {
                responseCallback.onFailure(apiRequestCode, VCUtility.getErrorResponse(null, t));
            }
        } catch (Exception e) {
            VCLogUtil.printError(TAG, e.getMessage(), e);
        }
    }

    public void handleResponse(final long apiRequestCode, @NonNull Response<ResponseBody> response,
                                  Class responseModel, VCResponseCallback responseCallback) {

        if (null != responseCallback) {
            try {
                // Retrofit leaves body() null for non-2xx statuses, so an HTTP error status is
                // reported through onFailure with an error built from the response.
                if (null != response.body()) {

                    // JSONUtils parses the body into the responseModel class, and the result is
                    // handed over as a plain Object for the caller to cast.
                    Object responseObject = JSONUtils.parseResponse(response.body(), responseModel);
                    responseCallback.onResponse(apiRequestCode, responseObject);

                } else {
                    responseCallback.onFailure(apiRequestCode, VCUtility.getErrorResponse(response, null));
                }
            } catch (Exception e) {
                // If parsing throws, the exception is only logged, and the callback receives
                // neither onResponse nor onFailure for this request.
                VCLogUtil.printError(TAG, e.getMessage(), e);
            }
        }

    }

}
