/*
 * Adapts NetworkModule.provideHeaderInterceptor to a Provider, passing the Helper from its
 * provider to the interceptor's constructor. In the component, this factory and
 * HeaderInterceptorInjector are both built on the same memoized Helper provider.
 */
package app.di;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import app.network.header.HeaderInterceptor;
import billing.session.Helper;

public final class ProvideHeaderInterceptorFactory
       implements Factory<HeaderInterceptor> {
  public final NetworkModule module;

  public final Provider<Helper> helperProvider;

  public ProvideHeaderInterceptorFactory(NetworkModule module, Provider<Helper> helperProvider) {
    this.module = module;
    this.helperProvider = helperProvider;
  }

  @Override
  public HeaderInterceptor get() {
    // The Helper is fetched before the module call; a null interceptor throws
    // NullPointerException.
    return Preconditions.checkNotNull(module.provideHeaderInterceptor(helperProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<HeaderInterceptor> create(NetworkModule module, Provider<Helper> helperProvider) {
    return new ProvideHeaderInterceptorFactory(module, helperProvider);
  }

  /** Proxies {@link NetworkModule#provideHeaderInterceptor(Helper)}. */
  public static HeaderInterceptor proxyProvideHeaderInterceptor(NetworkModule instance, Helper helper) {
    return instance.provideHeaderInterceptor(helper);
  }
}
