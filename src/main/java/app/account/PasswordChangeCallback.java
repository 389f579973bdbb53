/*
 * Handles the response to AccountModel.changePassword by clearing the view's loading state and
 * reporting onAccountUpdated when the response is posted. On failure it reports onUpdateFailure,
 * except for error code 1898, where it subscribes PasswordChangeRetryCallback to an SSO token
 * fetch. It keeps the model and the original request so the retry can resend them.
 */
package app.account;

import com.quanoza.voot.network.model.VCErrorResponse;
import com.quanoza.voot.network.model.VCResponseCallback;

import app.auth.AuthManager;
import account.model.ChangePasswordRequest;
import account.model.UpdateAccountResponse;

public class PasswordChangeCallback implements VCResponseCallback<UpdateAccountResponse> {
    public final AccountModel accountModel;
    public final ChangePasswordRequest request;

    public PasswordChangeCallback(AccountModel accountModel, ChangePasswordRequest request) {
        this.accountModel = accountModel;
        this.request = request;
    }

    @Override
    public void onResponse(long id, UpdateAccountResponse object) {
        // The view is read through getView on every use, so a stop() between request and response
        // suppresses all view calls.
        if (AccountModel.getView(accountModel) != null) {
            AccountModel.getView(accountModel).setLoading(false);
        }
        if (object.isPosted() && AccountModel.getView(accountModel) != null) {
            AccountModel.getView(accountModel).onAccountUpdated();
        }
    }

    @Override
    public void onFailure(long id, VCErrorResponse error) {
        if (AccountModel.getView(accountModel) != null) {
            AccountModel.getView(accountModel).setLoading(false);
            if (error != null && 1898 == error.getCode()) {
                AuthManager.fetchSsoToken().subscribe(new PasswordChangeRetryCallback(this, id));
            } else {
                AccountModel.getView(accountModel).onUpdateFailure(id, error);
            }
        }
    }
}
