/*
 * Dagger members injector that sets HeaderInterceptor's session field from a Provider, replacing
 * whatever Helper the constructor stored. injectMembers rejects a null instance, while the static
 * injectSession does the same assignment without that check.
 */
package app.network.header;

import dagger.MembersInjector;

import billing.session.Helper;

import javax.inject.Provider;

public final class HeaderInterceptorInjector implements MembersInjector<HeaderInterceptor> {
  public final Provider<Helper> sessionProvider;

  public HeaderInterceptorInjector(Provider<Helper> sessionProvider) {
    this.sessionProvider = sessionProvider;
  }

  public static MembersInjector<HeaderInterceptor> create(Provider<Helper> sessionProvider) {
    return new HeaderInterceptorInjector(sessionProvider);
  }

  @Override
  public void injectMembers(HeaderInterceptor instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.session = sessionProvider.get();
  }

  public static void injectSession(HeaderInterceptor instance, Provider<Helper> sessionProvider) {
    instance.session = sessionProvider.get();
  }
}
