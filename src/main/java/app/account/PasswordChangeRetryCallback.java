/*
 * Observes the SSO token fetch started by PasswordChangeCallback and finishes the password-change
 * retry. Each emitted value calls changePassword again with the original request. The emitted
 * string itself is unused, since changePassword reads the access token from UserPrefs.
 */
package app.account;

import com.quanoza.voot.network.model.VCErrorResponse;
import com.quanoza.voottv.base.exception.VTErrorResponseThrowable;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class PasswordChangeRetryCallback implements Observer<String> {
    public final PasswordChangeCallback passwordChangeCallback;
    /**
     * Id of the failed request, reused as the id in onUpdateFailure when the token fetch fails.
     */
    public final long requestId;

    public PasswordChangeRetryCallback(PasswordChangeCallback passwordChangeCallback, long id) {
        this.passwordChangeCallback = passwordChangeCallback;
        requestId = id;
    }

    @Override
    public void onNext(String s) {
        passwordChangeCallback.accountModel.changePassword(passwordChangeCallback.request);
    }

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onError(Throwable e1) {
        // Only VTErrorResponseThrowable errors reach the view; others are dropped, and loading was
        // already cleared by PasswordChangeCallback.
        if (e1 instanceof VTErrorResponseThrowable) {
            VCErrorResponse errorResponse = ((VTErrorResponseThrowable) e1).getErrorResponse();
            if (AccountModel.getView(passwordChangeCallback.accountModel) != null) {
                AccountModel.getView(passwordChangeCallback.accountModel).onUpdateFailure(requestId, errorResponse);
            }
        }
    }

    @Override
    public void onComplete() {

    }
}
