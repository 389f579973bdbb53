/*
 * Dependency injector for AppComponentHolder. It keeps two providers, and injectMembers fills
 * paymentManager and session from them. The static helpers each set one field directly from a
 * provider. create is a factory that wraps the same constructor.
 */
package billing.core;

import app.billing.sdk.api.BillingRepository;
import billing.session.Helper;
import dagger.MembersInjector;

import javax.inject.Provider;

public final class BillingInjector implements MembersInjector<AppComponentHolder> {
    public final Provider<BillingRepository> paymentManagerProvider;

    public final Provider<Helper> sessionProvider;

    public BillingInjector(Provider<BillingRepository> paymentManagerProvider,
                           Provider<Helper> sessionProvider) {
        this.paymentManagerProvider = paymentManagerProvider;
        this.sessionProvider = sessionProvider;
    }

    public static MembersInjector<AppComponentHolder> create(
            Provider<BillingRepository> paymentManagerProvider,
            Provider<Helper> sessionProvider) {
        return new BillingInjector(paymentManagerProvider, sessionProvider);
    }

    /**
     * Each call invokes get on both providers. Whether that yields a new or a shared instance
     * depends on how the providers are scoped.
     */
    @Override
    public void injectMembers(AppComponentHolder instance) {
        // Fails fast on null so the field writes below never dereference null.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.paymentManager = paymentManagerProvider.get();
        instance.session = sessionProvider.get();
    }

    public static void injectPaymentManager(AppComponentHolder instance,
                                            Provider<BillingRepository> paymentManagerProvider) {
        instance.paymentManager = paymentManagerProvider.get();
    }

    public static void injectSession(AppComponentHolder instance, Provider<Helper> sessionProvider) {
        instance.session = sessionProvider.get();
    }
}
