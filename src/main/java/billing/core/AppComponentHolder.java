/*
 * Process-wide holder that builds the dependency component and sends payment requests to the
 * injected repository. init merges the supplied config and then calls initGateway. initGateway
 * builds the component, injects paymentManager and session, and seeds the session's txnId with the
 * platform value. Each request method first stores one of its ids on the shared session. It then
 * delegates with the brand, and where needed the OS or platform, read from billingConfig. init
 * must run before any request, because the injected fields stay null until then.
 */
package billing.core;

import android.app.Application;

import app.billing.sdk.api.BillingRepository;
import app.di.AppComponent;
import app.di.AppModule;
import app.di.DaggerAppComponent;
import app.di.NetworkModule;
import app.payment.model.AppConfig;
import app.payment.model.detail.PurchaseOrderRequest;
import app.billing.PurchaseTrxRequest;
import app.billing.sdk.model.update.request.UpdatePurchaseRequest;
import billing.session.Helper;
import app.billing2.ParamMapBuilder;

import java.util.ArrayList;
import java.util.Map;

import javax.inject.Inject;

public class AppComponentHolder implements PaymentRequests {

    /**
     * Eager singleton created at class load and returned by getInstance. The field is public and
     * not final, so other code can replace it.
     */
    public static AppComponentHolder instance = new AppComponentHolder();
    /**
     * Starts as an empty AppConfig and is filled by merge in init. Each request reads brand,
     * platform or device OS from it at call time.
     */
    public final AppConfig billingConfig;
    public boolean testMode;
    @Inject
    public BillingRepository paymentManager;
    @Inject
    public Helper session;
    public AppComponent gateway = null;

    public ArrayList<ApiCallback> listeners = new ArrayList<>();


    public AppComponentHolder() {
        this.billingConfig = new AppConfig();
    }

    public static AppComponentHolder getInstance() {
        return instance;
    }


    /**
     * No null checks here, so calling this before init throws NullPointerException. The param map
     * is built from txnId, sessionId, orderId and the config platform.
     */
    @Override
    public void createOrder(String txnId, String sessionId, String orderId, PurchaseOrderRequest orderRequest, ApiCallback callback) {
        session.setSessionId(txnId);
        paymentManager.placeOrder(billingConfig.getBrand(), orderRequest, callback,
                ParamMapBuilder.buildParams(txnId, sessionId, orderId, billingConfig.getPlatform()));
    }

    /**
     * Both fields are null-checked, so before init this does nothing and the callback is never
     * called. fetchOffers and fetchTransactions behave the same way.
     */
    @Override
    public void fetchSubscriptionPlans(String txnId, boolean env, String orderId, ApiCallback callback) {
        if (null != session) session.setSessionId(txnId);
        if (null != paymentManager)
            paymentManager.getSubscriptions(txnId, env, orderId, billingConfig.getBrand(), billingConfig.getDeviceOs(), callback);
    }

    @Override
    public void launchPayment(String txnId, String sessionId, boolean env, String orderId, ApiCallback callback) {
        session.setSessionId(txnId);
        paymentManager.getPaymentModes(txnId, env, orderId, billingConfig.getBrand(), billingConfig.getDeviceOs(), sessionId, callback);
    }

    @Override
    public void updateOrder(String txnId, String sessionId, String orderId, String tableName, UpdatePurchaseRequest paramMap, ApiCallback callback) {
        // Stores orderId as the session id, not txnId. The param map order is orderId, sessionId,
        // tableName, platform.
        session.setSessionId(orderId);
        paymentManager.updateOrder(billingConfig.getBrand(), txnId, paramMap, callback,
                ParamMapBuilder.buildParams(orderId, sessionId, tableName, billingConfig.getPlatform()));
    }

    @Override
    public void launchNetBanking(String txnId, String sessionId, String orderId, String tableName, ApiCallback callback) {
        // Stores sessionId as the session id. txnId is passed on to getOrder separately.
        session.setSessionId(sessionId);
        paymentManager.getOrder(billingConfig.getBrand(), txnId, ParamMapBuilder.buildParams(sessionId, orderId, tableName, billingConfig.getPlatform()), callback);
    }

    @Override
    public void fetchOffers(String txnId, ApiCallback callback) {
        if (null != session) session.setSessionId(txnId);
        if (null != paymentManager)
            paymentManager.getLatestTransaction(billingConfig.getBrand(), callback);
    }

    @Override
    public void fetchTransactions(String txnId, Map requestMap, ApiCallback callback) {
        if (null != session) session.setSessionId(txnId);
        if (null != paymentManager) {
            paymentManager.getTransactionList(txnId, billingConfig.getBrand(), requestMap, callback);
        }
    }

    @Override
    public void requestRefund(String txnId, String sessionId, Map paramMap, PurchaseTrxRequest request,
                              ApiCallback callback) {
        session.setSessionId(txnId);
        paymentManager.cancelSubscription(billingConfig.getBrand(), sessionId, paramMap, request, callback);
    }

    @Override
    public void fetchBinInfo(String txnId, ApiCallback callback) {
        session.setSessionId(txnId);
        paymentManager.getEntitlementStatus(txnId, billingConfig.getBrand(), callback);
    }


    public AppComponent getGateway() {
        return gateway;
    }

    /**
     * The merged config's isEnabled value becomes testMode. For example, if isEnabled is true,
     * certificate pinning is turned off even when certPinEnabled is true.
     */
    public void init(Application ctx, String env, boolean certPinEnabled, AppConfig billingEnv) {
        billingConfig.merge(billingEnv);
        initGateway(ctx, env, certPinEnabled, billingConfig.isEnabled());
    }

    public void initGateway(Application application, String apiUrl, boolean pinCert, boolean testMode) {
        // Certificate pinning is never used in test mode
        boolean certPinEnabled = pinCert;
        if (testMode) {
            certPinEnabled = false;
        }
        // isLoggingEnabled and isTestMode both return this one flag.
        this.testMode = testMode;
        // Each call builds a fresh component and injects again, replacing the earlier graph and
        // the earlier injected instances.
        gateway = DaggerAppComponent.builder().setAppModule(new AppModule(application))
                .setNetworkModule(new NetworkModule(apiUrl, certPinEnabled, testMode)).build();
        // Must run before the next line, because session is null until it is injected.
        gateway.inject(this);
        session.setTxnId(billingConfig.getPlatform());
    }


    public boolean isLoggingEnabled() {
        return testMode;
    }

    public boolean isTestMode() {
        return testMode;
    }

    public void addListener(ApiCallback callback) {
        // A null callback is ignored. Duplicates are allowed, and removeListener removes only the
        // first matching entry.
        if (callback != null) listeners.add(callback);
    }

    public void removeListener(ApiCallback callback) {
        if (callback != null) listeners.remove(callback);
    }
}
