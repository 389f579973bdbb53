/*
 * Adapts NetworkModule.provideOkHttpClient to a Provider. get() resolves the cache, header
 * interceptor and auth interceptor from their providers, in that order, then asks the module to
 * assemble the client; the module's pinning and logging switches decide how the client is
 * configured. The static proxy takes dependencies that are already built and skips the null check.
 */
package app.di;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

import app.network.header.AuthInterceptor;
import app.network.header.HeaderInterceptor;

public final class ProvideOkHttpClientFactory
       implements Factory<OkHttpClient> {
  /**
   * The module is held so that its switches are read at the moment the client is built, not when
   * this factory is created.
   */
  public final NetworkModule module;

  public final Provider<Cache> cacheProvider;

  public final Provider<HeaderInterceptor> headerInterceptorProvider;

  public final Provider<AuthInterceptor> authInterceptorProvider;

  public ProvideOkHttpClientFactory(
      NetworkModule module,
      Provider<Cache> cacheProvider,
      Provider<HeaderInterceptor> headerInterceptorProvider,
      Provider<AuthInterceptor> authInterceptorProvider) {
    this.module = module;
    this.cacheProvider = cacheProvider;
    this.headerInterceptorProvider = headerInterceptorProvider;
    this.authInterceptorProvider = authInterceptorProvider;
  }

  @Override
  public OkHttpClient get() {
    // Resolving these providers can cascade into building the Application, Helper and cache
    // bindings first; a null client throws NullPointerException.
    return Preconditions.checkNotNull(module.provideOkHttpClient(cacheProvider.get(), headerInterceptorProvider.get(), authInterceptorProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<OkHttpClient> create(
      NetworkModule module,
      Provider<Cache> cacheProvider,
      Provider<HeaderInterceptor> headerInterceptorProvider,
      Provider<AuthInterceptor> authInterceptorProvider) {
    return new ProvideOkHttpClientFactory(module, cacheProvider, headerInterceptorProvider, authInterceptorProvider);
  }

  /** Proxies {@link NetworkModule#provideOkHttpClient(Cache, HeaderInterceptor, AuthInterceptor)}. */
  public static OkHttpClient proxyProvideOkHttpClient(
      NetworkModule instance,
      Cache cache,
      HeaderInterceptor headerInterceptor,
      AuthInterceptor authInterceptor) {
    return instance.provideOkHttpClient(cache, headerInterceptor, authInterceptor);
  }
}
