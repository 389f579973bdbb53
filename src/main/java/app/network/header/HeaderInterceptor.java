/*
 * Adds os, access-token and JSON content-type headers, taken from the session Helper, to each
 * outgoing OkHttp request before passing it down the chain.
 */
package app.network.header;

import android.util.Log;

import java.io.IOException;

import javax.inject.Inject;

import billing.session.Helper;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Class for adding auth header to all api calls for applying auth token
 */
public class HeaderInterceptor implements Interceptor {

    @Inject public Helper session;

    public HeaderInterceptor(Helper session) {
        this.session = session;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        try {
            Request originalRequest = chain.request();

            // Adding headers to request
            Request.Builder builder = originalRequest.newBuilder()
                    .addHeader("os", session.getOs())
                    .addHeader("accesstoken", session.getAccessToken())
                    .addHeader("Content-Type", "application/json");


            Request newRequest = builder.build();
            return chain.proceed(newRequest);
        } catch (Exception e) {
            Log.d("HeaderInterceptor", e.getLocalizedMessage());
            // Any failure, including a null header value rejected by the builder, is logged and
            // rethrown as an IOException, the only checked exception intercept may throw.
            throw e instanceof IOException ? (IOException) e : new IOException(e);
        }
    }
}
