package app.session2;

import android.content.Context;

import com.quanoza.voot.network.model.VCErrorResponse;
import com.quanoza.voottv.firebase.model.AppUpdateType;
import com.quanoza.voottv.tatasky.VTPartnerType;

import account.model.SignInResponse;
import app.ui.base.LifecyclePresenter;
import app.ui.base.LoadingCallback;
import e.k.b.m.menu.MenuItem;
import app.partner.signin.PartnerSignInData;

import java.util.List;

/**
 * Interface Contract for the initial session data.
 * It defines the methods implemented by the session presenter and its view.
 */
public interface SessionContract {

    /**
     * Presenter defines interface for basic life cycle methods such as start(), stop(), release()
     * These life cycle methods needs to be defined in Presenter class
     */
    interface Presenter extends LifecyclePresenter {

        void signInPartner(VTPartnerType partnerType, PartnerSignInData signInData);

        /**
         * Request Call to start fetching of the platform config
         */
        void fetchConfigData();

        void fetchMainMenu();

        void checkAppUpgrade(Context context);

        void requestV2ToV3Upgrade();
    }

    /**
     * View defines interface for View class using which View communicates with the Presenter
     **/
    interface View2 extends LoadingCallback<Presenter> {

        void onPartnerLoginSuccess();

        void onPartnerSignInFailure();

        void showError(VCErrorResponse errorResponse);

        void onJioIdentityFailure();

        void onUpgradeFailure();

        /**
         * Method which is called on Success of fetching the platform config
         */
        void onConfigLoaded();

        /**
         * Method which is called on Failure of fetching the platform config
         */
        void onConfigFailure(long requestId, VCErrorResponse errorResponse);

        /**
         * Method which is called on Failure of fetching List of Tabs
         */
        void onMainMenuFailure(long requestId, VCErrorResponse errorResponse);

        /**
         * Method which is called after checking the entitlement status
         */
        void onEntitlementChecked();

        /**
         * Method which is called on Success of fetching List of Tabs
         */
        void showLeftMenu(List<MenuItem> menuItemList);

        void showAppUpdate(AppUpdateType reqType);

        void onNoUpdate();

        void onDeviceClosed(String error);

        void onUpgradeSuccess(SignInResponse signInResponse);

        void onLoginFailed();
    }
}
