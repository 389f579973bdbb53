/*
 * Handles the reply to the access token refresh that AuthManager.requestAccessToken sends. On
 * success it saves the new tokens through AuthManager, emits the access token string and
 * completes. A result of the wrong type or a failed request ends the stream with an error.
 */
package app.auth;

import com.quanoza.voot.network.model.VCErrorResponse;
import com.quanoza.voot.network.model.VCResponseCallback;
import com.quanoza.voottv.base.exception.VTErrorResponseThrowable;

import io.reactivex.ObservableEmitter;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import account.model.AccessTokenResponse;

public final class RefreshCallback implements VCResponseCallback<Object> {

    public final ObservableEmitter emitter;

    public RefreshCallback(ObservableEmitter emitter) {
        this.emitter = emitter;
    }

    @Override
    public void onResponse(long requestCode, @Nullable Object result) {
        // The token is saved before it is emitted, so UserPrefs already holds it by the time any
        // subscriber receives the value.
        if (result != null && result instanceof AccessTokenResponse) {
            AuthManager.storeAuthToken(AuthManager.INSTANCE, (AccessTokenResponse) result);
            this.emitter.onNext(((AccessTokenResponse) result).getAccessToken());
            this.emitter.onComplete();
        } else {
            // A null result or any other type stores nothing and only signals an error.
            this.emitter.onError(new IllegalStateException("Unexpected refresh response"));
        }
    }

    @Override
    public void onFailure(long requestCode, @NotNull VCErrorResponse errorResponse) {
        // Wraps the server's error response so that subscribers receive it as a Throwable.
        this.emitter.onError(new VTErrorResponseThrowable(errorResponse));
        this.emitter.onComplete();
    }
}
