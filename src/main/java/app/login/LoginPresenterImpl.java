/*
 * Drives login requests for LoginView through two network services: fetchLoginCode and
 * verifyLoginCode use the on-board service, while login posts a social-login body through the API
 * service. Every request passes this presenter as its callback, and onResponse and onFailure route
 * results back by response class or request id (11 for code fetch, 12 for verification, 50 for
 * social login). login keeps the user type passed in, which onResponse saves to UserPrefs after a
 * successful social sign-in. stop drops the on-board service and resume recreates it, so code
 * requests made between the two are skipped.
 */
package app.login;

import com.google.gson.reflect.TypeToken;
import com.quanoza.voot.network.VCNetworkManager;
import com.quanoza.voot.network.model.VCErrorResponse;
import com.quanoza.voot.network.model.VCGenericRequestBody;
import com.quanoza.voot.network.model.VCResponseCallback;
import com.quanoza.voot.network.service.VCApiService;
import com.quanoza.voot.network.service.VCOnBoardService;

import app.login.model.LoginCodeResponse;
import account.model.SignInResponse;
import account.model.SocialLoginRequestBody;
import app.event.EventSource;
import app.util.ApiParams;
import app.util.AppUtils;
import app.util.UserPrefs;

public class LoginPresenterImpl implements LoginContract.LoginPresenter, VCResponseCallback {

    public LoginContract.LoginView view;

    public VCOnBoardService onBoardService;

    public VCApiService apiService;

    public String userId;

    /**
     * Returns null, since this presenter has no event source.
     */
    @Override
    public EventSource getDataManager() {
        return null;
    }

    public LoginPresenterImpl(LoginContract.LoginView view) {
        this.view = view;
        // Each service is built for a different ApiParams base URL key; only onBoardService is
        // cleared and restored across stop and resume.
        onBoardService = VCNetworkManager.getInstance().getOnBoardService(ApiParams.getBaseUrl(101));
        apiService = VCNetworkManager.getInstance().getApiService(ApiParams.getBaseUrl(102));
    }

    @Override
    public void start() {

    }

    @Override
    public void resume() {
        // Rebuilds the on-board service only if stop() cleared it, so a resume right after
        // construction keeps the original instance.
        if (onBoardService == null) {
            onBoardService = VCNetworkManager.getInstance().getOnBoardService(ApiParams.getBaseUrl(101));
        }
    }

    @Override
    public void stop() {
        // apiService is kept, so social login can still be sent while stopped; cancelCall and both
        // code requests do nothing until resume.
        onBoardService = null;
    }

    @Override
    public void release() {

    }

    @Override
    public void cancelCall(int reqId) {
        if (onBoardService != null) {
            // Only requests sent through the on-board service (ids 11 and 12) can be cancelled
            // here; the social login call (id 50) goes through apiService.
            onBoardService.cancelRequest(reqId);
        }
    }

    @Override
    public void verifyLoginCode(String email) {
        if (view != null) {
            view.setLoading(true);
        }
        if (onBoardService != null) {
            // The request carries the device id, device name and the lists selected in UserPrefs,
            // and its reply is parsed as SignInResponse under request id 12.
            onBoardService.verifyLoginCode(12L, SignInResponse.class, this, ApiParams.loginCodeParams(AppUtils.getAndroidId(), AppUtils.getDeviceName(), UserPrefs.getSelectedLists()));
        }
    }

    @Override
    public void login(SocialLoginRequestBody requestBody, String userType) {
        // Kept in a field because the callback receives only the response; onResponse saves it as
        // the user type when request 50 succeeds.
        userId = userType;
        if (apiService != null) {
            // The TypeToken carries the body's concrete class alongside it.
            VCGenericRequestBody body = new VCGenericRequestBody<SocialLoginRequestBody>(requestBody, TypeToken.get(SocialLoginRequestBody.class));
            // Posts to the "login" path on base URL key 101 under request id 50; this call does
            // not toggle the loading state.
            apiService.postRequest(50L, SignInResponse.class, this, ApiParams.getBaseUrl(101), "login", body, null, null);
        }
    }

    @Override
    public void fetchLoginCode() {
        if (view != null) {
            view.setLoading(true);
        }
        if (onBoardService != null) {
            // Same device parameters as verification, but with null in place of the selected
            // lists; the reply is parsed as LoginCodeResponse under id 11.
            onBoardService.getLoginCode(11L, LoginCodeResponse.class, this, ApiParams.loginCodeParams(AppUtils.getAndroidId(), AppUtils.getDeviceName(), null));
        }
    }

    @Override
    public void onFailure(long requestId, VCErrorResponse errorResponse) {
        // Loading is cleared for any failure, but only ids 11 and 12 get a callback, so a failed
        // social login (id 50) only stops loading.
        if (view != null) {
            view.setLoading(false);
            if (11L == requestId) {
                view.onLoginCodeFailure(requestId, errorResponse);
            } else if (requestId == 12L) {
                view.onVerifyFailure(requestId, errorResponse);
            }
        }
    }

    @Override
    public void onResponse(long requestId, Object response) {
        if (view != null) {
            if (response != null) {
                // Branches on the response class rather than the request id: a LoginCodeResponse
                // ends loading and reports the sent code, while a SignInResponse from either
                // verification or social login goes to onLoginCodeVerified.
                if (response instanceof LoginCodeResponse) {
                    view.setLoading(false);
                    LoginCodeResponse codeResponse = (LoginCodeResponse) response;
                    view.onLoginCodeSent(codeResponse);
                } else if (response instanceof SignInResponse) {
                    // Social login keeps the type passed to login(); code login is stored as "URL_User"
                    if (50L == requestId) {
                        UserPrefs.setUserType(userId);
                    } else {
                        UserPrefs.setUserType("URL_User");
                    }
                    SignInResponse signInResponse = (SignInResponse) response;
                    view.onLoginCodeVerified(signInResponse);
                }
            }
        }
    }
}
