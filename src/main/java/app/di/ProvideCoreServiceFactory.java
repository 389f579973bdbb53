/*
 * Adapts NetworkModule.provideCoreService to a Provider of BillingApi. It reads the Retrofit
 * instance from its provider on each get(), so building the service also builds the whole chain
 * behind Retrofit (Gson, OkHttpClient, cache, interceptors) if none of it exists yet.
 */
package app.di;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import retrofit2.Retrofit;

import app.billing.sdk.api.BillingApi;

public final class ProvideCoreServiceFactory
       implements Factory<BillingApi> {
  public final NetworkModule module;

  public final Provider<Retrofit> retrofitProvider;

  public ProvideCoreServiceFactory(NetworkModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public BillingApi get() {
    // A null service throws NullPointerException carrying the quoted message.
    return Preconditions.checkNotNull(module.provideCoreService(retrofitProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<BillingApi> create(NetworkModule module, Provider<Retrofit> retrofitProvider) {
    return new ProvideCoreServiceFactory(module, retrofitProvider);
  }

  /** Proxies {@link NetworkModule#provideCoreService(Retrofit)}. */
  public static BillingApi proxyProvideCoreService(NetworkModule instance, Retrofit retrofit) {
    return instance.provideCoreService(retrofit);
  }
}
