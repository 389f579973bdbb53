/*
 * Dependency injector for BaseFragment. injectMembers rejects a null instance with
 * NullPointerException and then sets paymentService from the provider. The static helper sets the
 * same field without the null check, and create is a factory for the injector.
 */
package billing.webview;

import app.billing.sdk.api.LegacyApi;
import dagger.MembersInjector;

import javax.inject.Provider;

public final class WebViewInjector implements MembersInjector<BaseFragment> {
    public final Provider<LegacyApi> paymentServiceProvider;

    public WebViewInjector(Provider<LegacyApi> paymentServiceProvider) {
        this.paymentServiceProvider = paymentServiceProvider;
    }

    public static MembersInjector<BaseFragment> create(
            Provider<LegacyApi> paymentServiceProvider) {
        return new WebViewInjector(paymentServiceProvider);
    }

    @Override
    public void injectMembers(BaseFragment instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Each call invokes get on the provider. Whether that yields a shared or a new service
        // instance depends on the provider's scope.
        instance.paymentService = paymentServiceProvider.get();
    }

    public static void injectPaymentService(BaseFragment instance,
                                            Provider<LegacyApi> paymentServiceProvider) {
        instance.paymentService = paymentServiceProvider.get();
    }
}
