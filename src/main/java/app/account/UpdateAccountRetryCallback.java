/*
 * Completes the token retry for an account update: each value emitted by the SSO token fetch calls
 * updateAccount again with the original request. That call sets loading again and sends a new
 * request unless stop() has cleared the service.
 */
package app.account;

import com.quanoza.voot.network.model.VCErrorResponse;
import com.quanoza.voottv.base.exception.VTErrorResponseThrowable;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class UpdateAccountRetryCallback implements Observer<String> {
    public final UpdateAccountCallback updateAccountCallback;
    public final long requestId;

    public UpdateAccountRetryCallback(UpdateAccountCallback updateAccountCallback, long id) {
        this.updateAccountCallback = updateAccountCallback;
        requestId = id;
    }

    @Override
    public void onNext(String s) {
        updateAccountCallback.accountModel.updateAccount(updateAccountCallback.request);
    }

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onError(Throwable e1) {
        // Token errors other than VTErrorResponseThrowable are dropped; the wrapped error is
        // reported with the id of the original failed update.
        if (e1 instanceof VTErrorResponseThrowable) {
            VCErrorResponse errorResponse = ((VTErrorResponseThrowable) e1).getErrorResponse();
            if (AccountModel.getView(updateAccountCallback.accountModel) != null) {
                AccountModel.getView(updateAccountCallback.accountModel).onUpdateFailure(requestId, errorResponse);
            }
        }
    }

    @Override
    public void onComplete() {

    }
}
