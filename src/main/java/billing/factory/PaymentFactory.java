/*
 * Singleton factory that maps a manager type to a PaymentSession. PAYU_BILLING_MANAGER yields a
 * new web-based session, while a null type or any other value yields null.
 */
package billing.factory;

import com.billing.iap.Consts;

import billing.gateway.PaymentSession;
import billing.webview.BaseFragment;

public class PaymentFactory {
    public static PaymentFactory instance = new PaymentFactory();

    public static PaymentFactory getInstance() {
        return instance;
    }

    public PaymentSession createManager(Consts.BillingManagerType type) {
        if (null == type) return null;
        PaymentSession manager = null;
        switch (type) {
            case PAYU_BILLING_MANAGER:
                // The BaseFragment constructor injects through the holder's gateway, so
                // AppComponentHolder.init must have run first.
                manager = new BaseFragment();
                break;
        }
        return manager;
    }
}
