/*
 * Sends account update, password change and account delete requests through network services
 * created in the constructor and reports the outcomes to the attached AccountView. Each call first
 * turns the view's loading state on, and its callback turns it off before reporting success or
 * failure. Updates are answered by UpdateAccountCallback, password changes by
 * PasswordChangeCallback and deletion by an inline callback. On error code 1898, each of the three
 * fetches an SSO token through AuthManager and runs the same call again.
 */
package app.account;

import com.google.gson.reflect.TypeToken;
import com.quanoza.voot.network.VCNetworkManager;
import com.quanoza.voot.network.model.VCErrorResponse;
import com.quanoza.voot.network.model.VCGenericRequestBody;
import com.quanoza.voot.network.model.VCResponseCallback;
import com.quanoza.voot.network.service.VCApiService;
import com.quanoza.voot.network.service.VCCommonService;
import com.quanoza.voot.network.service.VCOnBoardService;
import com.quanoza.voottv.base.exception.VTErrorResponseThrowable;

import app.auth.AuthManager;
import app.util.ApiParams;
import app.util.AppUtils;
import app.util.UserPrefs;
import account.model.ActionResponse;
import account.model.ChangePasswordRequest;
import account.model.UpdateAccountRequest;
import account.model.UpdateAccountResponse;
import app.event.EventSource;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.Map;

public class AccountModel implements AccountContract.AccountPresenter {
    public static final String TAG = "d";
    /**
     * Nulled by stop(); every response path reads this field when the callback runs and skips view
     * calls once it is null.
     */
    public AccountContract.AccountView view;
    public VCOnBoardService onBoardService;
    public VCApiService apiService;
    public VCCommonService commonService;

    public AccountModel(AccountContract.AccountView view) {
        this.view = view;
        onBoardService = VCNetworkManager.getInstance().getOnBoardService(ApiParams.getBaseUrl(101));
        apiService = VCNetworkManager.getInstance().getApiService(ApiParams.getBaseUrl(100));
        commonService = VCNetworkManager.getInstance().getCommonService(ApiParams.getBaseUrl(100));

    }

    /**
     * Static accessor used by the separate callback classes, so they read the current view rather
     * than one captured when the request was sent.
     */
    public static AccountContract.AccountView getView(AccountModel accountModel) {
        return accountModel.view;
    }

    /**
     * Update user account information.
     *
     * @param request: User account update request object.
     */
    @Override
    public void updateAccount(UpdateAccountRequest request) {
        if (view != null) {
            view.setLoading(true);
        }

        if (onBoardService != null) {
            // Request id 13 comes back to the callback, which keeps the request object so a token
            // retry can resend the same body; the access token is read from UserPrefs on each
            // call, not captured.
            onBoardService.updateAccount(13L, UpdateAccountResponse.class, new UpdateAccountCallback(this, request), new VCGenericRequestBody<>(request, TypeToken.get(UpdateAccountRequest.class)), UserPrefs.getAccessToken());
        }
    }

    /**
     * Change user account password.
     *
     * @param request: Password change request object.
     */
    public void changePassword(ChangePasswordRequest request) {
        // Not declared in AccountPresenter, so callers need an AccountModel reference rather than
        // the interface.
        if (view != null) {
            view.setLoading(true);
        }

        if (apiService != null) {
            VCGenericRequestBody<ChangePasswordRequest> body = new VCGenericRequestBody<>(request, TypeToken.get(ChangePasswordRequest.class));
            // Unlike updateAccount, the access token travels inside this header map alongside user
            // and device identifiers rather than as a separate argument.
            Map<String, String> headers = ApiParams.loginParams(UserPrefs.getAccessToken(), UserPrefs.getUserIdValue(), AppUtils.getAndroidId(), AppUtils.getDeviceName());
            apiService.postRequest(52L, UpdateAccountResponse.class, new PasswordChangeCallback(this, request), ApiParams.getBaseUrl(101), "password-change", body, headers, null);
        }
    }

    /**
     * Delete user account.
     */
    @Override
    public void deleteAccount() {
        if (view != null) {
            view.setLoading(true);
        }

        if (commonService != null) {
            commonService.deleteRequest(30L, ActionResponse.class, new VCResponseCallback() {
                @Override
                public void onResponse(long id, Object object) {
                    if (view != null) {
                        view.setLoading(false);
                        // Only an ActionResponse whose isSuccess() is true reaches
                        // onDeleteSuccess; any other body just clears loading, and neither success
                        // nor failure is reported.
                        if (object != null && object instanceof ActionResponse) {
                            if (((ActionResponse) object).isSuccess()) {
                                view.onDeleteSuccess();
                            }
                        }
                    }

                }

                @Override
                public void onFailure(long id, VCErrorResponse error) {
                    if (view != null) {
                        view.setLoading(false);
                        // 1898: token expired, refresh it and retry
                        if (error != null && 1898 == error.getCode()) {
                            // Each value emitted by the token fetch re-runs deleteAccount from the
                            // top, which sets loading again and sends a new request, so another
                            // 1898 failure starts the same cycle again.
                            AuthManager.fetchSsoToken().subscribe(new Observer<String>() {
                                @Override
                                public void onNext(String s) {
                                    deleteAccount();
                                }

                                @Override
                                public void onSubscribe(Disposable d) {

                                }

                                @Override
                                public void onError(Throwable e1) {
                                    // Only token errors that wrap a VCErrorResponse are reported;
                                    // any other Throwable is dropped, with loading already cleared
                                    // above.
                                    if (e1 instanceof VTErrorResponseThrowable) {
                                        VCErrorResponse errorResponse = ((VTErrorResponseThrowable) e1).getErrorResponse();
                                        if (view != null) {
                                            view.onDeleteFailure(id, errorResponse);
                                        }
                                    }
                                }

                                @Override
                                public void onComplete() {

                                }
                            });
                        } else {
                            view.onDeleteFailure(id, error);
                        }
                    }
                }
            }, ApiParams.getBaseUrlByTrayType("continueWatching"), null, ApiParams.versionAccessHeaders(true), null);
        }
    }

    @Override
    public EventSource getDataManager() {
        // No event source backs this presenter, and every lifecycle hook except stop() does
        // nothing.
        return null;
    }

    @Override
    public void resume() {

    }

    @Override
    public void release() {

    }

    @Override
    public void start() {

    }

    @Override
    public void stop() {
        // With the services null, later update, password and delete calls, including token
        // retries, send nothing; with the view null, responses still in flight reach no view.
        view = null;
        onBoardService = null;
        apiService = null;
        commonService = null;
    }
}
