/*
 * Pairs the login screen's view and presenter interfaces. The presenter starts code fetch, code
 * verification and social login requests. The view receives the matching success or failure
 * callbacks, with the failing request id, plus the loading state from LoadingCallback.
 */
package app.login;

import com.quanoza.voot.network.model.VCErrorResponse;

import app.login.model.LoginCodeResponse;
import account.model.SignInResponse;
import account.model.SocialLoginRequestBody;
import app.ui.base.LifecyclePresenter;
import app.ui.base.LoadingCallback;

public class LoginContract {

    public interface LoginView extends LoadingCallback<LoginPresenter> {

        void onLoginCodeSent(LoginCodeResponse response);

        void onLoginCodeVerified(SignInResponse response);

        void onLoginCodeFailure(long requestId, VCErrorResponse errorResponse);

        void onVerifyFailure(long requestId, VCErrorResponse errorResponse);

    }

    public interface LoginPresenter extends LifecyclePresenter {

        void fetchLoginCode();

        void cancelCall(int reqId);

        void login(SocialLoginRequestBody requestBody, String type);

        void verifyLoginCode(String code);

    }

}
