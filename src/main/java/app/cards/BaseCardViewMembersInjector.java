/*
 * Dagger members injector that sets BaseCardView.dataSource from a provider. injectMembers rejects
 * a null instance, while the static injectDataSource makes the same assignment without that check.
 * The provider is asked again on each injection, so whether cards share one EventSource depends on
 * its binding.
 */
package app.cards;

import dagger.MembersInjector;

import app.event.EventSource;

import javax.inject.Provider;

public final class BaseCardViewMembersInjector implements MembersInjector<BaseCardView> {
  public final Provider<EventSource> dataSourceProvider;

  public BaseCardViewMembersInjector(Provider<EventSource> dataSourceProvider) {
    this.dataSourceProvider = dataSourceProvider;
  }

  public static MembersInjector<BaseCardView> create(
      Provider<EventSource> dataSourceProvider) {
    return new BaseCardViewMembersInjector(dataSourceProvider);
  }

  @Override
  public void injectMembers(BaseCardView instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.dataSource = dataSourceProvider.get();
  }

  public static void injectDataSource(
      BaseCardView instance, Provider<EventSource> dataSourceProvider) {
    instance.dataSource = dataSourceProvider.get();
  }
}
