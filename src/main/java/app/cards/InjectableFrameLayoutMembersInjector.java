/*
 * Dagger members injector that fills InjectableFrameLayout.dataSource from a provider. create only
 * wraps the provider. injectMembers checks for null and then assigns, while injectDataSource
 * assigns without the check. The provider is queried on each injection, so sharing of the
 * EventSource follows its binding scope.
 */
package app.cards;

import dagger.MembersInjector;

import app.event.EventSource;

import javax.inject.Provider;

public final class InjectableFrameLayoutMembersInjector
    implements MembersInjector<InjectableFrameLayout> {
  public final Provider<EventSource> dataSourceProvider;

  public InjectableFrameLayoutMembersInjector(Provider<EventSource> dataSourceProvider) {
    this.dataSourceProvider = dataSourceProvider;
  }

  public static MembersInjector<InjectableFrameLayout> create(
      Provider<EventSource> dataSourceProvider) {
    return new InjectableFrameLayoutMembersInjector(dataSourceProvider);
  }

  @Override
  public void injectMembers(InjectableFrameLayout instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.dataSource = dataSourceProvider.get();
  }

  public static void injectDataSource(
      InjectableFrameLayout instance, Provider<EventSource> dataSourceProvider) {
    instance.dataSource = dataSourceProvider.get();
  }
}
