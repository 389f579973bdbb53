/*
 * Adapts AppModule.provideCore to a Provider of BillingRepository. get() returns the module's new
 * repository and throws NullPointerException if it is null, while the static proxy calls the
 * module directly; neither runs the repository's member injection.
 */
package app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import app.billing.sdk.api.BillingRepository;

public final class ProvideCoreFactory
       implements Factory<BillingRepository> {
  public final AppModule module;

  public ProvideCoreFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public BillingRepository get() {
    return Preconditions.checkNotNull(module.provideCore(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<BillingRepository> create(AppModule module) {
    return new ProvideCoreFactory(module);
  }

  /** Proxies {@link AppModule#provideCore()}. */
  public static BillingRepository proxyProvideCore(AppModule instance) {
    return instance.provideCore();
  }
}
