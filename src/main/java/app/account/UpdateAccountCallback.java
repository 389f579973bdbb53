/*
 * Handles the result of AccountModel.updateAccount by clearing loading and reporting
 * onAccountUpdated when the UpdateAccountResponse is posted. On failure it reports
 * onUpdateFailure, except for error code 1898, where the retry goes to UpdateAccountRetryCallback
 * subscribed to an SSO token fetch. It implements the raw VCResponseCallback, so the body arrives
 * as Object and is cast.
 */
package app.account;

import com.quanoza.voot.network.model.VCErrorResponse;
import com.quanoza.voot.network.model.VCResponseCallback;

import app.auth.AuthManager;
import account.model.UpdateAccountRequest;
import account.model.UpdateAccountResponse;

public class UpdateAccountCallback implements VCResponseCallback {
    public final AccountModel accountModel;
    public final UpdateAccountRequest request;

    public UpdateAccountCallback(AccountModel accountModel, UpdateAccountRequest request) {
        this.accountModel = accountModel;
        this.request = request;
    }

    @Override
    public void onResponse(long id, Object object) {
        // Returning before the cast means a response arriving after stop() is ignored entirely.
        if(AccountModel.getView(accountModel) == null) return;
        AccountModel.getView(accountModel).setLoading(false);
        if( ((UpdateAccountResponse) object).isPosted() ) {
            AccountModel.getView(accountModel).onAccountUpdated();
        }
    }

    @Override
    public void onFailure(long id, VCErrorResponse error) {
        if (AccountModel.getView(accountModel) != null) {
            AccountModel.getView(accountModel).setLoading(false);
            if(error != null && 1898 == error.getCode()){
                AuthManager.fetchSsoToken().subscribe(new UpdateAccountRetryCallback(this, id));
            } else {
                AccountModel.getView(accountModel).onUpdateFailure(id, error);
            }
        }
    }
}
