/*
 * Adapts AppModule.provideHelper to a Provider. Each get() asks the module for a Helper and throws
 * NullPointerException on null; sharing a single instance comes from the component's DoubleCheck
 * wrapper, not from this class.
 */
package app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import billing.session.Helper;

public final class ProvideHelperFactory
       implements Factory<Helper> {
  public final AppModule module;

  public ProvideHelperFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public Helper get() {
    return Preconditions.checkNotNull(module.provideHelper(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Helper> create(AppModule module) {
    return new ProvideHelperFactory(module);
  }

  /** Proxies {@link AppModule#provideHelper()}. */
  public static Helper proxyProvideHelper(AppModule instance) {
    return instance.provideHelper();
  }
}
