/*
 * Fetches subscription screen content and the user's entitlement status through one shared API
 * service, and reports the results to a SubscriptionView. Both requests use this object as their
 * callback. Failures are told apart by request id, 41 for entitlement and 42 for subscription,
 * while successes are told apart by the runtime type of the parsed response. An entitlement
 * request made with mIsRetrying true that fails with error id V500 fetches an SSO token and asks
 * once more with the flag false, so a second failure ends the chain.
 */
package app.subscription.presenter;

import com.quanoza.voot.network.VCNetworkManager;
import com.quanoza.voot.network.model.VCErrorResponse;
import com.quanoza.voot.network.model.VCResponseCallback;
import com.quanoza.voot.network.service.VCApiService;
import com.quanoza.voottv.VootTVApplication;
import com.quanoza.voottv.base.exception.VTErrorResponseThrowable;

import account.model.Entitlement;
import app.analytics.MixpanelEventManager;
import app.auth.AuthManager;
import app.device.DeviceHelper;
import app.subscription.model.SubscriptionInfo;
import app.telemetry.CrashReporter;
import app.util.ApiParams;
import app.util.AppUtils;
import app.util.UserPrefs;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class SubscriptionPresenter implements VCResponseCallback {

    public SubscriptionView mView;
    public VCApiService mApiService;
    // Whether a V500 entitlement failure should trigger one more attempt
    public boolean mIsRetrying;

    public interface SubscriptionView {
        void onSubscriptionInfo(SubscriptionInfo subscriptionInfo);

        void onFetchError(VCErrorResponse vcErrorResponse);

        void onSubscriptionError(VCErrorResponse vcErrorResponse);

        void onEntitlementUpdated();
    }

    public SubscriptionPresenter(SubscriptionView view) {
        this.mView = view;
        // Built once, with the base URL for key 102. If getApiService yields null, both loads
        // below do nothing.
        this.mApiService = VCNetworkManager.getInstance().getApiService(ApiParams.getBaseUrl(102));
    }

    public void loadSubscription() {
        if (mApiService != null) {
            //URI
            String url = "subscription";
            int requestId = 42;
            //API call
            mApiService.getRequest(requestId, SubscriptionInfo.class, this, ApiParams.getBaseUrlByTrayType(null), url, null, null);
        }
    }

    public void requestEntitlement(String ssoToken, boolean isRetrying) {
        // The analytics event and the retry flag are still set when mApiService is null and no
        // request goes out.
        MixpanelEventManager.sendAppEntitlementStatusCheck(UserPrefs.getUserEntitlementStatus());
        mIsRetrying = isRetrying;
        if (mApiService != null) {
            //URI
            String url = "v1/voot/user/entitlement/status";
            int requestId = 41;
            //API call
            mApiService.getRequest(requestId, Entitlement.class, this, ApiParams.getBaseUrl(105), url, ApiParams.tokenHeaders(ssoToken), null);
        }
    }

    public void refreshEntitlement(boolean isRetrying) {
        mIsRetrying = isRetrying;
        // Uses the access token stored in UserPrefs as the SSO token header.
        requestEntitlement(UserPrefs.getAccessToken(), mIsRetrying);
    }

    @Override
    public void onFailure(long requestId, VCErrorResponse vcErrorResponse) {
        if (41L == requestId) {
            // Example: a first attempt made with the flag true fails with id v500.
            // equalsIgnoreCase matches, so the fallback runs. Any other id, a null response, or a
            // failure on the retry goes to the else branch.
            if (mIsRetrying && vcErrorResponse != null && "V500".equalsIgnoreCase(vcErrorResponse.getId())) {
                loadFallbackEntitlement();
            } else {
                if (vcErrorResponse != null) {
                    CrashReporter.logExceptionWithContext(new Throwable("Entitlement API failed:: " + vcErrorResponse.getMessage()), "" + vcErrorResponse.getCode());
                }
                // Clears the flag, so a later failure cannot start the fallback unless a new
                // request sets the flag again.
                mIsRetrying = false;

                if (mView != null) {
                    // The view is told the entitlement was updated even on failure. UserPrefs
                    // keeps the status it had before.
                    mView.onEntitlementUpdated();
                }
            }
        } else if (42L == requestId) {
            if (mView != null) {
                // vcErrorResponse may be null here and is passed on unchanged.
                mView.onSubscriptionError(vcErrorResponse);
            }
        }
    }

    @Override
    public void onResponse(long requestId, Object response) {
        if (response != null) {
            if (response instanceof Entitlement) {
                Entitlement entitlementStatus = (Entitlement) response;
                String savedStatus = UserPrefs.getUserEntitlementStatus();
                // On Fire TV, a status that differs from the saved one, ignoring case, sends a
                // screen-view event. This check runs before saveEntitlement overwrites the saved
                // status, and no event is sent when no status was saved yet.
                if (AppUtils.isFireTv() && savedStatus != null && !savedStatus.equalsIgnoreCase(entitlementStatus.getStatus())) {
                    DeviceHelper.analyticsViewScreen(VootTVApplication.getInstance());
                }

                UserPrefs.saveEntitlement(entitlementStatus);
                mIsRetrying = false;

                if (mView != null) {
                    mView.onEntitlementUpdated();
                }
            } else if (response instanceof SubscriptionInfo) {
                if (mView != null) {
                    mView.onSubscriptionInfo((SubscriptionInfo) response);
                }
            }
        }
    }

    private void loadFallbackEntitlement() {
        AuthManager.fetchSsoToken().subscribe(new Observer<String>() {
            @Override
            public void onSubscribe(Disposable disposable) {

            }

            @Override
            public void onNext(String s) {
                // The emitted token s is not used. refreshEntitlement reads the access token from
                // UserPrefs and passes false, so this fallback cannot repeat.
                refreshEntitlement(false);
            }

            @Override
            public void onError(Throwable e) {
                mIsRetrying = false;
                if (e instanceof VTErrorResponseThrowable) {
                    VCErrorResponse response = ((VTErrorResponseThrowable) e).getErrorResponse();
                    // Handled error codes go to onFetchError and stop here. All other errors,
                    // including throwables without an error response, end with
                    // onEntitlementUpdated.
                    if (ApiParams.isHandledErrorCode(response)) {
                        if (mView != null) {
                            mView.onFetchError(response);
                        }
                        return;
                    }
                }
                if (mView != null) {
                    mView.onEntitlementUpdated();
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }
}
