/*
 * Declares the singleton-scoped component built from AppModule and NetworkModule; each inject
 * method fills dependencies into an object the caller already created, with one overload per
 * target type.
 */
package app.di;

import dagger.Component;

import javax.inject.Singleton;

import app.network.header.HeaderInterceptor;
import billing.core.AppComponentHolder;
import billing.webview.BaseFragment;
import app.billing.sdk.api.BillingRepository;

@Singleton
@Component(modules = {AppModule.class, NetworkModule.class})
public interface AppComponent {

    void inject(HeaderInterceptor headerInterceptor);

    void inject(BillingRepository core);

    void inject(AppComponentHolder activity);

    void inject(BaseFragment baseFragment);

}
