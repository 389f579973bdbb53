/*
 * Manages user access tokens through two shared network services, which are built once when the
 * class loads and kept in static fields that setApiService can replace. fetchAnonymousToken gives
 * an Observable that, on subscribe, checks login state and token expiry and then posts a token or
 * token/refresh request whose AnonymousTokenCallback saves the result. fetchSsoToken hands each
 * subscription to SsoTokenFetcher, which either goes through SsoCallback or calls
 * refreshAccessToken directly. Both routes end in RefreshCallback, which saves the access token
 * through saveAuthToken. The static bridge methods let those callback classes reach the private
 * instance methods on INSTANCE.
 */
package app.auth;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.quanoza.voot.network.VCNetworkManager;
import com.quanoza.voot.network.model.VCGenericRequestBody;
import com.quanoza.voot.network.service.VCApiService;
import com.quanoza.voot.network.service.VCOnBoardService;

import account.model.AccessTokenResponse;
import account.model.AnonymousTokenResponse;
import account.model.AuthToken;
import app.tv.core.account.model.TokenPayload;

import app.telemetry.RemoteConfigManager;
import app.util.ApiParams;
import app.util.TimeUtils;
import app.util.UserPrefs;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import kotlin.jvm.JvmStatic;

import java.util.Calendar;
import java.util.Date;
import java.util.concurrent.TimeUnit;

import org.jetbrains.annotations.NotNull;

public final class AuthManager {

    public static final AuthManager INSTANCE = new AuthManager();

    /**
     * These fields are shared by every caller and are read again at each request, so a service
     * replaced through setApiService takes effect on the next subscription.
     */
    public static VCOnBoardService onBoardService;
    public static VCApiService apiService;

    static {
        // Each service is built from the base URL that ApiParams gives for its own key.
        onBoardService = VCNetworkManager.getInstance().getOnBoardService(ApiParams.getBaseUrl(101));
        apiService = VCNetworkManager.getInstance().getApiService(ApiParams.getBaseUrl(102));
    }

    // Entry points used by the callback classes of this package.
    public static final void refreshAccessToken(AuthManager manager, ObservableEmitter emitter) {
        manager.requestAccessToken(emitter);
    }

    public static final VCApiService getApiService(AuthManager manager) {
        return apiService;
    }

    public static final boolean shouldRefreshToken(AuthManager manager, boolean forceExpire) {
        return manager.isTokenExpired(forceExpire);
    }

    public static final void storeAuthToken(AuthManager manager, AccessTokenResponse accessTokenResponse) {
        manager.saveAuthToken(accessTokenResponse);
    }

    public static final void storeAuthResponse(AuthManager manager, AnonymousTokenResponse authResponse) {
        manager.saveAuthResponse(authResponse);
    }

    /**
     * The manager argument is ignored, and the static field is replaced for every user of this
     * class.
     */
    public static final void setApiService(AuthManager manager, VCApiService apiService) {
        AuthManager.apiService = apiService;
    }

    /**
     * Returns true at once when forceExpire is set, without reading UserPrefs.
     */
    private final boolean isTokenExpired(boolean forceExpire) {
        boolean tokenExpired = false;
        if (forceExpire) {
            tokenExpired = true;
        } else {
            // Stored expiration time of the anonymous token
            long expirationTime = UserPrefs.getAnonymousTokenExpirationTime();

            // Get the current date and time
            Calendar calendar = Calendar.getInstance();
            Date currentDate = calendar.getTime();

            // Date the token was stored
            Date tokenCopiedDate = UserPrefs.getAnonymousTokenDate();

            // Seconds elapsed between the stored date and now
            long timeDifferenceSeconds = TimeUtils.getElapsedTime(tokenCopiedDate, currentDate, TimeUnit.SECONDS);

            // Expired when the elapsed time exceeds the expiration time or is not positive.
            if (timeDifferenceSeconds > expirationTime || timeDifferenceSeconds <= 0) {
                tokenExpired = true;
            }
        }
        return tokenExpired;
    }

    /**
     * Request code 15 with a RefreshCallback, which saves the token and emits it. If
     * onBoardService is null, the emitter receives nothing.
     */
    private final void requestAccessToken(ObservableEmitter<String> emitter) {
        if (onBoardService != null) {
            onBoardService.refreshAccessToken(15,
                    AccessTokenResponse.class,
                    new RefreshCallback(emitter),
                    ApiParams.refreshTokenParams());
        }
    }

    /**
     * A null response is ignored, so the tokens stored earlier stay in place.
     */
    private final void saveAuthToken(AccessTokenResponse accessTokenResponse) {
        if (accessTokenResponse != null) {
            UserPrefs.setAccessToken(accessTokenResponse.getAccessToken());
            UserPrefs.setRefreshToken(accessTokenResponse.getRefreshToken());
            UserPrefs.setAccessTokenExpirationTime(accessTokenResponse.getExpiryTime());
            UserPrefs.saveAccessTokenDate();
        }
    }

    /**
     * A null response or payload still overwrites both anonymous tokens with null and re-stamps
     * the token date, but it leaves the stored expiration time as it was.
     */
    private final void saveAuthResponse(AnonymousTokenResponse authResponse) {
        TokenPayload data = authResponse != null ? authResponse.getData() : null;
        AuthToken tokenPayload = data != null ? data.getAuthToken() : null;
        UserPrefs.setAnonymousAccessToken(tokenPayload != null ? tokenPayload.getAccessToken() : null);
        UserPrefs.setAnonymousRefreshToken(tokenPayload != null ? tokenPayload.getRefreshToken() : null);
        if (tokenPayload != null) {
            UserPrefs.setAnonymousTokenExpirationTime(tokenPayload.getExpirationTime());
        }
        UserPrefs.saveAnonymousTokenDate();
    }

    @NotNull
    @JvmStatic
    public static final Observable<String> fetchAnonymousToken(boolean forceFetch, boolean onlyRefresh) {
        Observable<String> observable = Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public final void subscribe(@NotNull ObservableEmitter emitter) {
                String apiPath;
                // Runs only for users who are not logged in. Passing forceFetch or onlyRefresh
                // skips the expiry check, and a missing apiService goes to the else branch, which
                // completes the stream empty.
                if (!UserPrefs.isLoggedIn() && AuthManager.shouldRefreshToken(AuthManager.INSTANCE,
                        forceFetch || onlyRefresh) && AuthManager.getApiService(AuthManager.INSTANCE) != null) {
                    TokenPayload payload = new TokenPayload();
                    // onlyRefresh, or a missing stored token, picks the full "token" call with no
                    // refresh token. Only when both tokens are stored and onlyRefresh is false is
                    // "token/refresh" used with the stored refresh token.
                    if (onlyRefresh || TextUtils.isEmpty(UserPrefs.getAnonymousAccessToken())
                            || TextUtils.isEmpty(UserPrefs.getAnonymousRefreshToken())) {
                        payload.setGrantType("anonymous");
                        apiPath = "token";
                    } else {
                        payload.setGrantType("anonymous");
                        payload.setRefreshToken(UserPrefs.getAnonymousRefreshToken());
                        apiPath = "token/refresh";
                    }
                    // Client-key & Api-key
                    RemoteConfigManager remoteConfigManager = RemoteConfigManager.getInstance();
                    // The array is read as client id at index 0 and API key at index 1, so a
                    // non-null array needs at least two entries.
                    String[] authCredentials = remoteConfigManager.getAuthCredentials();
                    payload.setClientId(authCredentials != null ? authCredentials[0] : null);
                    payload.setApiKey(authCredentials != null ? authCredentials[1] : null);
                    VCGenericRequestBody<TokenPayload> requestBody =
                            new VCGenericRequestBody<>(payload, TypeToken.get(TokenPayload.class));
                    VCApiService apiService = AuthManager.getApiService(AuthManager.INSTANCE);
                    // The field is read again here, so a service cleared since the check above
                    // leaves the emitter with no signal.
                    if (apiService != null) {
                        apiService.postRequest(54,
                                AnonymousTokenResponse.class,
                                new AnonymousTokenCallback(emitter),
                                ApiParams.getBaseUrl(101),
                                apiPath,
                                requestBody,
                                null,
                                null);
                    }
                } else {
                    emitter.onComplete();
                }
            }
        });
        return observable;
    }

    @NotNull
    @JvmStatic
    public static final Observable<String> fetchSsoToken() {
        // Every subscription runs SsoTokenFetcher.subscribe with its own emitter.
        Observable<String> create = Observable.create(SsoTokenFetcher.INSTANCE);
        return create;
    }
}
