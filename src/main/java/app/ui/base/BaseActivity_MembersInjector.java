/*
 * Dagger members injector for BaseActivity that holds one EventSource provider. injectMembers
 * rejects a null instance with NullPointerException, then writes a value from the provider into
 * the public dataManager field. injectDataManager does the same write for a provider passed in
 * directly.
 */
package app.ui.base;

import dagger.MembersInjector;

import app.event.EventSource;

import javax.inject.Provider;

public final class BaseActivity_MembersInjector implements MembersInjector<BaseActivity> {
  public final Provider<EventSource> dataManagerProvider;

  public BaseActivity_MembersInjector(Provider<EventSource> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  public static MembersInjector<BaseActivity> create(Provider<EventSource> dataManagerProvider) {
    return new BaseActivity_MembersInjector(dataManagerProvider);
  }

  @Override
  public void injectMembers(BaseActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.dataManager = dataManagerProvider.get();
  }

  public static void injectDataManager(BaseActivity instance, Provider<EventSource> dataManager) {
    instance.dataManager = dataManager.get();
  }
}
