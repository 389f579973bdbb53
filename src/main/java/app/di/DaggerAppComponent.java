/*
 * Implements AppComponent by wiring providers for every binding in AppModule and NetworkModule
 * into one dependency chain. The Application feeds the HTTP cache and the Helper feeds the header
 * interceptor; the cache and interceptors feed the OkHttpClient, which together with Gson feeds
 * Retrofit, and Retrofit produces both API services. Construction goes through Builder, which
 * requires both modules before the constructor runs initialize. Nothing is built at that point:
 * each object is created on the first get() of its provider and then reused, and the inject
 * methods pass those providers' objects through per-type member injectors.
 */
package app.di;

import android.app.Application;

import com.google.gson.Gson;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

import app.network.header.AuthInterceptor;
import app.network.header.HeaderInterceptor;
import app.network.header.HeaderInterceptorInjector;
import billing.core.AppComponentHolder;
import billing.core.BillingInjector;
import billing.session.Helper;
import billing.webview.BaseFragment;
import billing.webview.WebViewInjector;
import app.billing.sdk.api.BillingApi;
import app.billing.sdk.api.BillingRepository;
import app.billing.sdk.api.BillingRepositoryMembersInjector;
import app.billing.sdk.api.LegacyApi;

public final class DaggerAppComponent implements AppComponent {
  public Provider<Gson> gsonProvider;

  public Provider<Application> applicationProvider;

  public Provider<Cache> cacheProvider;

  public Provider<Helper> helperProvider;

  public Provider<HeaderInterceptor> headerInterceptorProvider;

  public Provider<AuthInterceptor> authInterceptorProvider;

  public Provider<OkHttpClient> okHttpClientProvider;

  public Provider<Retrofit> retrofitProvider;

  public Provider<BillingApi> coreServiceProvider;

  public MembersInjector<BillingRepository> coreMembersInjector;

  public Provider<BillingRepository> coreProvider;

  public MembersInjector<AppComponentHolder> activityMembersInjector;

  public Provider<LegacyApi> viewServiceProvider;

  public MembersInjector<BaseFragment> fragmentMembersInjector;

  public MembersInjector<HeaderInterceptor> headerMembersInjector;

  /**
   * Order matters here. Each provider is assigned before any provider that takes it as an
   * argument, because later lines read these fields directly, and a field not yet assigned would
   * be passed as null and fail on the first get(). Every binding is wrapped in
   * DoubleCheck.provider, so its factory runs at most once per component, even across threads.
   */
  private void initialize(final Builder builder) {

    this.gsonProvider = DoubleCheck.provider(ProvideGsonFactory.create(builder.networkModule));
    this.applicationProvider = DoubleCheck.provider(ProvideApplicationFactory.create(builder.appModule));
    this.cacheProvider = DoubleCheck.provider(ProvideCacheFactory.create(builder.networkModule, applicationProvider));
    this.helperProvider = DoubleCheck.provider(ProvideHelperFactory.create(builder.appModule));
    this.headerInterceptorProvider = DoubleCheck.provider(ProvideHeaderInterceptorFactory.create(builder.networkModule, helperProvider));
    this.authInterceptorProvider = DoubleCheck.provider(ProvideAuthInterceptorFactory.create(builder.networkModule));
    this.okHttpClientProvider = DoubleCheck.provider(ProvideOkHttpClientFactory.create(builder.networkModule, cacheProvider, headerInterceptorProvider, authInterceptorProvider));
    this.retrofitProvider = DoubleCheck.provider(ProvideRetrofitFactory.create(builder.networkModule, gsonProvider, okHttpClientProvider));
    this.coreServiceProvider = DoubleCheck.provider(ProvideCoreServiceFactory.create(builder.networkModule, retrofitProvider));
    // The repository injector draws from coreServiceProvider and runs only through
    // inject(BillingRepository); coreProvider builds its object through AppModule alone.
    this.coreMembersInjector = BillingRepositoryMembersInjector.create(coreServiceProvider);
    this.coreProvider = DoubleCheck.provider(ProvideCoreFactory.create(builder.appModule));
    // The holder injector is built from the memoized repository and Helper providers, the same
    // ones that other bindings draw from.
    this.activityMembersInjector =
        BillingInjector.create(coreProvider, helperProvider);
    this.viewServiceProvider = DoubleCheck.provider(ProvideViewServiceFactory.create(builder.networkModule, retrofitProvider));
    this.fragmentMembersInjector =
        WebViewInjector.create(viewServiceProvider);
    this.headerMembersInjector = HeaderInterceptorInjector.create(helperProvider);
  }

  @Override
  public void inject(HeaderInterceptor headerInterceptor) {
    headerMembersInjector.injectMembers(headerInterceptor);
  }

  @Override
  public void inject(BillingRepository core) {
    coreMembersInjector.injectMembers(core);
  }

  @Override
  public void inject(AppComponentHolder activity) {
    activityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(BaseFragment baseFragment) {
    fragmentMembersInjector.injectMembers(baseFragment);
  }

  public static Builder builder()  {
    return new Builder();
  }

  public static final class Builder {
    public NetworkModule networkModule;

    public AppModule appModule;

    public Builder() {
    }

    /**
     * Both modules are required; a missing one fails here with an IllegalStateException naming its
     * class, rather than later as a null inside a factory.
     */
    public AppComponent build() {
      if (networkModule == null) {
        throw new IllegalStateException(NetworkModule.class.getCanonicalName() + " must be set");
      }
      if (appModule == null) {
        throw new IllegalStateException(AppModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerAppComponent(this);
    }

    /**
     * A null module is rejected at set time by Preconditions.checkNotNull, which throws
     * NullPointerException.
     */
    public Builder setNetworkModule(NetworkModule networkModule) {
      this.networkModule = Preconditions.checkNotNull(networkModule);
      return this;
    }

    public Builder setAppModule(AppModule appModule) {
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }
  }

  public DaggerAppComponent(final Builder builder) {

    initialize(builder);
  }
}
