/*
 * Retries a request while the server answers with a timeout status, with the retry limit and the
 * pause both read from the shared configuration.
 */
package com.quanoza.voot.network.internal.interceptors;

import androidx.annotation.NonNull;

import com.quanoza.voot.network.VCNetworkManager;
import com.quanoza.voot.network.model.VCApiConfigBuilder;
import com.quanoza.voot.network.utils.VCLogUtil;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class VCRetryInterceptor implements Interceptor {
    public static final String TAG = VCRetryInterceptor.class.getSimpleName();

    public VCRetryInterceptor() {
    }

    /**
     * Only 408 and 504, the two HTTP timeout statuses, are retried.
     */
    private boolean isValidForRetry(int code) {
        return (code == 408 || code == 504);
    }

    @Override
    public Response intercept(@NonNull Chain chain) throws IOException {
        VCApiConfigBuilder builder = VCNetworkManager.getInstance().getApiConfigBuilder();
        Request request = chain.request();

        Response response = chain.proceed(request);
        int tryCount = 0;
        // The first call is not counted, so a maximum of 2 allows up to 3 calls in all, and a
        // maximum of 0 disables retries.
        while (!response.isSuccessful() && isValidForRetry(response.code()) && tryCount < builder.getMaxRetryCount()) {

            try {
                Thread.sleep(builder.getRetryDelay());
                // The earlier response must be closed before proceeding again on the same chain.
                response.close();
                response = chain.proceed(request);
            } catch (InterruptedException e) {
                // Keeps the interrupt flag set and returns the last response received.
                Thread.currentThread().interrupt();
                break;
            } catch (Throwable th) {
                throw th;
            }

            tryCount++;
            VCLogUtil.print(TAG, "Request is not successful - retry:" + tryCount);
        }
        return response;
    }
}
