/*
 * Handles the result of the anonymous token request that AuthManager.fetchAnonymousToken posts,
 * and turns it into signals on that request's emitter. A typed response is saved through
 * AuthManager before the stream emits and completes. Any other result, or a failure, ends the
 * stream with an error.
 */
package app.auth;

import com.quanoza.voot.network.model.VCErrorResponse;
import com.quanoza.voot.network.model.VCResponseCallback;
import com.quanoza.voottv.base.exception.VTErrorResponseThrowable;

import app.telemetry.CrashReporter;

import io.reactivex.ObservableEmitter;

import org.jetbrains.annotations.Nullable;

import account.model.AnonymousTokenResponse;

public final class AnonymousTokenCallback implements VCResponseCallback<Object> {

    public final ObservableEmitter emitter;

    public AnonymousTokenCallback(ObservableEmitter emitter) {
        this.emitter = emitter;
    }

    @Override
    public void onResponse(long requestCode, @Nullable Object result) {
        // A null result or any other type stores nothing and ends the stream with an error.
        if (result instanceof AnonymousTokenResponse) {
            AuthManager.storeAuthResponse(AuthManager.INSTANCE, (AnonymousTokenResponse) result);
            // Emits an empty string only as a signal, because the token was already written to
            // UserPrefs on the line above.
            emitter.onNext("");
            emitter.onComplete();
        } else {
            emitter.onError(new IllegalStateException("Unexpected token response"));
        }
    }

    @Override
    public void onFailure(long requestCode, @Nullable VCErrorResponse errorResponse) {
        // 54 is the request code that fetchAnonymousToken posts with, so only that request's
        // failures that carry an error body are reported, tagged with the error code.
        if (54 == requestCode && errorResponse != null) {
            CrashReporter.logExceptionWithContext(new Throwable("Anonymous Token Create API failed:: "
                    + errorResponse.getMessage()), errorResponse.getCode() + "");
        }

        // When errorResponse is null, nothing is emitted and the stream stays open.
        if (errorResponse != null) {
            VTErrorResponseThrowable vcErrorResponseThrowable = new VTErrorResponseThrowable(errorResponse);
            emitter.onError(vcErrorResponseThrowable);
            emitter.onComplete();
        }
    }
}
