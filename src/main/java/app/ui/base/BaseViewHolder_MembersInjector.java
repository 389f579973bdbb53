/*
 * Dagger members injector for BaseViewHolder. It stores an EventSource provider; injectMembers
 * throws NullPointerException for a null holder and then sets dataManager from that provider.
 * injectDataManager sets the field from a provider supplied by the caller.
 */
package app.ui.base;

import dagger.MembersInjector;

import app.event.EventSource;

import javax.inject.Provider;

public final class BaseViewHolder_MembersInjector implements MembersInjector<BaseViewHolder> {
  public final Provider<EventSource> dataManagerProvider;

  public BaseViewHolder_MembersInjector(Provider<EventSource> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  public static MembersInjector<BaseViewHolder> create(Provider<EventSource> dataManagerProvider) {
    return new BaseViewHolder_MembersInjector(dataManagerProvider);
  }

  @Override
  public void injectMembers(BaseViewHolder instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.dataManager = dataManagerProvider.get();
  }

  public static void injectDataManager(BaseViewHolder instance,
      Provider<EventSource> dataManagerProvider) {
    instance.dataManager = dataManagerProvider.get();
  }
}
