/*
 * Runs once per subscription to AuthManager.fetchSsoToken. A user flagged as an SSO user first
 * fetches their identity through a GET request to the user identity URL with the API headers, and
 * SsoCallback then starts the token refresh. Any other user goes straight to
 * AuthManager.refreshAccessToken with the same emitter.
 */
package app.auth;

import com.quanoza.voot.network.service.VCApiService;

import app.util.ApiParams;
import app.util.UserPrefs;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import org.jetbrains.annotations.NotNull;

import app.auth.model.JioUserResponse;

public final class SsoTokenFetcher<T> implements ObservableOnSubscribe<T> {

    public static final SsoTokenFetcher INSTANCE = new SsoTokenFetcher();

    @Override
    public final void subscribe(@NotNull ObservableEmitter<T> emitter) {
        if (UserPrefs.isJioUser()) {
            // When the shared API service is null, nothing is requested and the emitter receives
            // no signal.
            if (AuthManager.getApiService(AuthManager.INSTANCE) != null) {
                VCApiService apiService = AuthManager.getApiService(AuthManager.INSTANCE);
                if (apiService != null) {
                    // Request code 36, answered by SsoCallback, which saves the SSO data before
                    // passing the emitter on.
                    apiService.getRequest(36,
                            JioUserResponse.class,
                            new SsoCallback(emitter),
                            ApiParams.getUserIdentityUrl(),
                            null,
                            ApiParams.apiHeaders(),
                            null);
                }
            }
        } else {
            AuthManager.refreshAccessToken(AuthManager.INSTANCE, emitter);
        }
    }
}
