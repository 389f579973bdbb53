/*
 * Adapts NetworkModule.provideAuthInterceptor to a Provider. The factory does not cache: every
 * get() builds a new AuthInterceptor, so single-instance behavior comes only from the DoubleCheck
 * wrapper in DaggerAppComponent. A null result throws NullPointerException.
 */
package app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import app.network.header.AuthInterceptor;

public final class ProvideAuthInterceptorFactory
       implements Factory<AuthInterceptor> {
  public final NetworkModule module;

  public ProvideAuthInterceptorFactory(NetworkModule module) {
    this.module = module;
  }

  @Override
  public AuthInterceptor get() {
    return Preconditions.checkNotNull(module.provideAuthInterceptor(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AuthInterceptor> create(NetworkModule module) {
    return new ProvideAuthInterceptorFactory(module);
  }

  /** Proxies {@link NetworkModule#provideAuthInterceptor()}. */
  public static AuthInterceptor proxyProvideAuthInterceptor(NetworkModule instance) {
    return instance.provideAuthInterceptor();
  }
}
