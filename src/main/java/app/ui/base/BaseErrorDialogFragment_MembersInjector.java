/*
 * Dagger members injector for BaseErrorDialogFragment. It keeps a provider for EventSource, and
 * injectMembers throws NullPointerException on a null instance before setting dataManager from
 * that provider. injectDataManager sets the same field from a provider supplied by the caller.
 */
package app.ui.base;

import dagger.MembersInjector;

import app.event.EventSource;

import javax.inject.Provider;

public final class BaseErrorDialogFragment_MembersInjector implements MembersInjector<BaseErrorDialogFragment> {
  public final Provider<EventSource> dataManagerProvider;

  public BaseErrorDialogFragment_MembersInjector(Provider<EventSource> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  public static MembersInjector<BaseErrorDialogFragment> create(
      Provider<EventSource> dataManagerProvider) {
    return new BaseErrorDialogFragment_MembersInjector(dataManagerProvider);
  }

  @Override
  public void injectMembers(BaseErrorDialogFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.dataManager = dataManagerProvider.get();
  }

  public static void injectDataManager(BaseErrorDialogFragment instance,
      Provider<EventSource> dataManagerProvider) {
    instance.dataManager = dataManagerProvider.get();
  }
}
