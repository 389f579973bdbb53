/*
 * Application interceptor that fails each request fast with NoConnectivityException when the
 * device reports no network, before any socket work.
 */
package com.quanoza.voot.network.internal.interceptors;

import android.content.Context;

import com.quanoza.voot.network.exception.NoConnectivityException;
import com.quanoza.voot.network.utils.VCUtility;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class VCConnectivityInterceptor implements Interceptor {
    public Context mContext;

    public VCConnectivityInterceptor(Context context) {
        this.mContext = context;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        // The exception is an IOException, so Retrofit hands it to the failure callback.
        if (!VCUtility.isNetworkAvailable(mContext)) {
            throw new NoConnectivityException();
        }

        Request.Builder builder = chain.request().newBuilder();
        return chain.proceed(builder.build());
    }
}
