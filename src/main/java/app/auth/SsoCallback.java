/*
 * Handles the reply to the user identity request that SsoTokenFetcher sends. A reply that carries
 * a user in its session attributes has its SSO token and unique id saved to UserPrefs. The same
 * emitter is then passed to AuthManager.refreshAccessToken, so the stream's value and completion
 * come from RefreshCallback. Otherwise the stream fails with a fixed error response.
 */
package app.auth;

import com.quanoza.voot.network.model.VCErrorResponse;
import com.quanoza.voot.network.model.VCResponseCallback;
import com.quanoza.voottv.base.exception.VTErrorResponseThrowable;

import app.util.UserPrefs;

import app.auth.model.User;
import app.auth.model.JioUserResponse;
import app.auth.model.SessionAttributes;

import io.reactivex.ObservableEmitter;

import org.jetbrains.annotations.Nullable;

public final class SsoCallback implements VCResponseCallback<Object> {
    public final ObservableEmitter emitter;

    public SsoCallback(ObservableEmitter emitter) {
        this.emitter = emitter;
    }

    @Override
    public void onFailure(long requestCode, @Nullable VCErrorResponse errorResponse) {
        emitter.onError(new VTErrorResponseThrowable(new VCErrorResponse(1936, "SSO Token failed")));
        emitter.onComplete();
    }

    @Override
    public void onResponse(long requestCode, @Nullable Object result) {
        // Each level must be present: a response of the right type, its session attributes, and
        // then its user. A gap at any level falls through to the fixed error below.
        if (result instanceof JioUserResponse) {
            JioUserResponse jioUserResponse = (JioUserResponse) result;
            if (jioUserResponse.getSessionAttributes() != null) {
                SessionAttributes sessionAttributes = jioUserResponse.getSessionAttributes();
                if (sessionAttributes.getUser() != null) {
                    SessionAttributes sessionAttributes2 = jioUserResponse.getSessionAttributes();
                    User user = sessionAttributes2.getUser();
                    String uniqueId = user.getUnique();
                    // Both values are stored before the refresh starts, in case the refresh
                    // request reads them from UserPrefs.
                    UserPrefs.setJioSsoToken(jioUserResponse.getSsoToken());
                    UserPrefs.setJioUniqueId(uniqueId);
                    // Hands over the emitter without completing it, so the stream stays open until
                    // the refresh callback ends it.
                    AuthManager.refreshAccessToken(AuthManager.INSTANCE, emitter);
                    return;
                }
            }
        }
        emitter.onError(new VTErrorResponseThrowable(new VCErrorResponse(1936, "SSO Token failed")));
    }
}
