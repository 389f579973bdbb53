/*
 * Lifecycle contract for a payment flow: set a listener, start, and destroy when done.
 */
package billing.gateway;

import com.billing.iap.intrface.BillingStateListener;

public interface PaymentSession {

    void setListener(BillingStateListener listener);

    void start();

    void destroy();
}
