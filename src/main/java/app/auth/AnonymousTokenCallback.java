package app.auth;

import com.quanoza.voot.network.model.VCErrorResponse;
import com.quanoza.voot.network.model.VCResponseCallback;
import com.quanoza.voottv.base.exception.VTErrorResponseThrowable;

import app.telemetry.CrashReporter;

import g.a.x;

import l.c.a.d_2;

import account.model.AnonymousTokenResponse;

public final class AnonymousTokenCallback implements VCResponseCallback<Object> {

    public final x emitter;

    public AnonymousTokenCallback(x emitter) {
        this.emitter = emitter;
    }

    @Override
    public void onResponse(long requestCode, @d_2 Object result) {
        if (result instanceof AnonymousTokenResponse) {
            AuthManager.storeAuthResponse(AuthManager.INSTANCE, (AnonymousTokenResponse) result);
            emitter.f("");
            emitter.onComplete();
        }
    }

    @Override
    public void onFailure(long requestCode, @d_2 VCErrorResponse errorResponse) {
        if (54 == requestCode && errorResponse != null) {
            CrashReporter.logExceptionWithContext(new Throwable("Anonymous Token Create API failed:: "
                    + errorResponse.getMessage()), errorResponse.getCode() + "");
        }

        if (errorResponse != null) {
            VTErrorResponseThrowable vcErrorResponseThrowable = new VTErrorResponseThrowable(errorResponse);
            emitter.a(vcErrorResponseThrowable);
            emitter.onComplete();
        }
    }
}
