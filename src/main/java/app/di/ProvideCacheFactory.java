/*
 * Adapts NetworkModule.provideCache to a Provider, pulling the Application from its provider on
 * each call and rejecting a null Cache with NullPointerException.
 */
package app.di;

import android.app.Application;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.Cache;

public final class ProvideCacheFactory
       implements Factory<Cache> {
  public final NetworkModule module;

  public final Provider<Application> applicationProvider;

  public ProvideCacheFactory(NetworkModule module, Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  /**
   * Each call builds a new Cache over the same cache directory; DaggerAppComponent wraps this
   * factory so that this happens only once per component.
   */
  @Override
  public Cache get() {
    return Preconditions.checkNotNull(module.provideCache(applicationProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Cache> create(NetworkModule module, Provider<Application> applicationProvider) {
    return new ProvideCacheFactory(module, applicationProvider);
  }

  /** Proxies {@link NetworkModule#provideCache(Application)}. */
  public static Cache proxyProvideCache(NetworkModule instance, Application application) {
    return instance.provideCache(application);
  }
}
