/*
 * Abstract base for PaymentSession with no-op start and destroy; setListener is left abstract.
 * BaseFragment overrides all three and calls super.destroy.
 */
package billing.webview;

import com.billing.iap.intrface.BillingStateListener;

import billing.gateway.PaymentSession;

public abstract class BaseWebSession implements PaymentSession {
    @Override
    public abstract void setListener(BillingStateListener listener);

    @Override
    public void start() {

    }

    @Override
    public void destroy() {

    }

}
