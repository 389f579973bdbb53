/*
 * Supplies app-wide bindings: the Application passed in at construction, plus a new
 * BillingRepository and a new Helper. Each is created only once per component, because the
 * component caches every one of these bindings.
 */
package app.di;

import android.app.Application;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

import billing.session.Helper;
import app.billing.sdk.api.BillingRepository;

@Module
public class AppModule {

    public Application application;

    public AppModule (Application application) {
        this.application = application;
    }

    @Provides
    @Singleton
    public BillingRepository provideCore() {
        return new BillingRepository();
    }

    @Provides
    @Singleton
    public Helper provideHelper() {
        return new Helper();
    }

    @Provides
    @Singleton
    public Application provideApplication() {
        return application;
    }
}
