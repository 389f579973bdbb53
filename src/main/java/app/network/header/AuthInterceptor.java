package app.network.header;

import android.text.TextUtils;

import java.io.IOException;

import app.util.UserPrefs;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Class for adding the signed-in user's access token to the api calls that do not carry one yet
 * (added after {@link HeaderInterceptor} in the billing OkHttp client)
 */
public class AuthInterceptor implements Interceptor {

    public AuthInterceptor() {
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request originalRequest = chain.request();
        String accessToken = UserPrefs.getAccessToken();
        if (TextUtils.isEmpty(accessToken) || originalRequest.header("accesstoken") != null) {
            return chain.proceed(originalRequest);
        }

        // Adding the user's token to request
        Request newRequest = originalRequest.newBuilder()
                .addHeader("accesstoken", accessToken)
                .build();
        return chain.proceed(newRequest);
    }
}
