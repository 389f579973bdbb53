package app.auth;

import com.quanoza.voot.network.model.VCErrorResponse;
import com.quanoza.voot.network.model.VCResponseCallback;
import com.quanoza.voottv.base.exception.VTErrorResponseThrowable;

import g.a.x;

import l.c.a.c_2;
import l.c.a.d_2;

import account.model.AccessTokenResponse;

public final class RefreshCallback implements VCResponseCallback<Object> {

    public final x emitter;

    public RefreshCallback(x emitter) {
        this.emitter = emitter;
    }

    @Override
    public void onResponse(long requestCode, @d_2 Object result) {
        if (result != null && result instanceof AccessTokenResponse) {
            AuthManager.storeAuthToken(AuthManager.INSTANCE, (AccessTokenResponse) result);
            this.emitter.f(((AccessTokenResponse) result).getAccessToken());
            this.emitter.onComplete();
        }
    }

    @Override
    public void onFailure(long requestCode, @c_2 VCErrorResponse errorResponse) {
        this.emitter.a(new VTErrorResponseThrowable(errorResponse));
        this.emitter.onComplete();
    }
}
