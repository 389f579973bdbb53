package app.auth;

import com.quanoza.voot.network.service.VCApiService;

import app.util.ApiParams;
import app.util.UserPrefs;

import g.a.x;
import g.a.y;

import l.c.a.c_2;

import app.tv.core.playback.model.JioUserResponse;

public final class SsoTokenFetcher<T> implements y<T> {

    public static final SsoTokenFetcher INSTANCE = new SsoTokenFetcher();

    @Override
    public final void a(@c_2 x<T> emitter) {
        if (UserPrefs.isJioUser()) {
            if (AuthManager.getApiService(AuthManager.INSTANCE) != null) {
                VCApiService apiService = AuthManager.getApiService(AuthManager.INSTANCE);
                if (apiService != null) {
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
