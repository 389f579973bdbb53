/*
 * Dagger members injector for BaseFragment with a single EventSource provider. injectMembers
 * throws NullPointerException for a null fragment and otherwise assigns dataManager from the
 * provider. injectDataManager assigns it from a caller-supplied provider.
 */
package app.ui.base;

import dagger.MembersInjector;

import app.event.EventSource;

import javax.inject.Provider;

public final class BaseFragment_MembersInjector implements MembersInjector<BaseFragment> {
  public final Provider<EventSource> dataManagerProvider;

  public BaseFragment_MembersInjector(Provider<EventSource> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  public static MembersInjector<BaseFragment> create(Provider<EventSource> dataManagerProvider) {
    return new BaseFragment_MembersInjector(dataManagerProvider);
  }

  @Override
  public void injectMembers(BaseFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.dataManager = dataManagerProvider.get();
  }

  public static void injectDataManager(BaseFragment instance, Provider<EventSource> dataManager) {
    instance.dataManager = dataManager.get();
  }
}
