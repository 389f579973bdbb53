package app.auth;

import com.quanoza.voot.network.model.VCErrorResponse;
import com.quanoza.voot.network.model.VCResponseCallback;
import com.quanoza.voottv.base.exception.VTErrorResponseThrowable;

import app.util.UserPrefs;

import app.tv.core.playback.model.JioUser;
import app.tv.core.playback.model.JioUserResponse;
import app.tv.core.playback.model.SessionAttributes;

import g.a.x;

import l.c.a.d_2;

public final class SsoCallback implements VCResponseCallback<Object> {
    public final x emitter;

    public SsoCallback(x emitter) {
        this.emitter = emitter;
    }

    @Override
    public void onFailure(long requestCode, @d_2 VCErrorResponse errorResponse) {
        emitter.a(new VTErrorResponseThrowable(new VCErrorResponse(1936, "SSO Token failed")));
        emitter.onComplete();
    }

    @Override
    public void onResponse(long requestCode, @d_2 Object result) {
        if (result instanceof JioUserResponse) {
            JioUserResponse jioUserResponse = (JioUserResponse) result;
            if (jioUserResponse.getSessionAttributes() != null) {
                SessionAttributes sessionAttributes = jioUserResponse.getSessionAttributes();
                if (sessionAttributes.getUser() != null) {
                    SessionAttributes sessionAttributes2 = jioUserResponse.getSessionAttributes();
                    JioUser user = sessionAttributes2.getUser();
                    String uniqueId = user.getUnique();
                    UserPrefs.setJioSsoToken(jioUserResponse.getSsoToken());
                    UserPrefs.setJioUniqueId(uniqueId);
                    AuthManager.refreshAccessToken(AuthManager.INSTANCE, emitter);
                }
            }
        }
    }
}
