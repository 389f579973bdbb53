/*
 * Pairs the account screen with its presenter: the view is told about loading, successful updates
 * and deletes, and failures along with the request id, while the presenter starts account updates
 * and deletion.
 */
package app.account;

import com.quanoza.voot.network.model.VCErrorResponse;

import app.ui.base.LifecyclePresenter;
import app.ui.base.LoadingCallback;
import account.model.UpdateAccountRequest;

public class AccountContract {

    public interface AccountView extends LoadingCallback {
        void onAccountUpdated();

        void onUpdateFailure(long id, VCErrorResponse error);

        void onDeleteFailure(long id, VCErrorResponse error);

        void onDeleteSuccess();
    }

    public interface AccountPresenter extends LifecyclePresenter {
        void updateAccount(UpdateAccountRequest request);

        void deleteAccount();
    }
}
