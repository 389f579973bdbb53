/*
 * Dagger members injector for BaseListFragment. It holds an EventSource provider; injectMembers
 * throws NullPointerException on a null instance and otherwise fills dataManager. The static
 * injectDataManager fills the same field from a provider given by the caller.
 */
package app.ui.base;

import dagger.MembersInjector;

import app.event.EventSource;

import javax.inject.Provider;

public final class BaseListFragment_MembersInjector implements MembersInjector<BaseListFragment> {
  public final Provider<EventSource> dataManagerProvider;

  public BaseListFragment_MembersInjector(Provider<EventSource> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  public static MembersInjector<BaseListFragment> create(Provider<EventSource> dataManagerProvider) {
    return new BaseListFragment_MembersInjector(dataManagerProvider);
  }

  @Override
  public void injectMembers(BaseListFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.dataManager = dataManagerProvider.get();
  }

  public static void injectDataManager(BaseListFragment instance,
      Provider<EventSource> dataManagerProvider) {
    instance.dataManager = dataManagerProvider.get();
  }
}
