/*
 * Adapts NetworkModule.provideViewService to a Provider of LegacyApi. It uses the same Retrofit
 * provider as the BillingApi factory, so in the component both services share one Retrofit and
 * therefore one OkHttpClient, cache and interceptor chain.
 */
package app.di;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import retrofit2.Retrofit;

import app.billing.sdk.api.LegacyApi;

public final class ProvideViewServiceFactory
       implements Factory<LegacyApi> {
  public final NetworkModule module;

  public final Provider<Retrofit> retrofitProvider;

  public ProvideViewServiceFactory(NetworkModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public LegacyApi get() {
    // Retrofit is fetched on every call here; a null service throws NullPointerException with the
    // quoted message.
    return Preconditions.checkNotNull(module.provideViewService(retrofitProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<LegacyApi> create(NetworkModule module, Provider<Retrofit> retrofitProvider) {
    return new ProvideViewServiceFactory(module, retrofitProvider);
  }

  /** Proxies {@link NetworkModule#provideViewService(Retrofit)}. */
  public static LegacyApi proxyProvideViewService(NetworkModule instance, Retrofit retrofit) {
    return instance.provideViewService(retrofit);
  }
}
