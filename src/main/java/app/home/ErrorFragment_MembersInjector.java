/*
 * Fills ErrorFragment.requestManager with an EventSource taken from a Dagger Provider, either
 * through injectMembers on a built fragment or through the static injectAccount helper; create
 * wraps a provider in a new injector.
 */
package app.home;

import com.quanoza.voottv.home.ErrorFragment;

import dagger.MembersInjector;

import app.event.EventSource;

import javax.inject.Provider;

public final class ErrorFragment_MembersInjector implements MembersInjector<ErrorFragment> {

  public final Provider<EventSource> accountProvider;

  public ErrorFragment_MembersInjector(Provider<EventSource> accountProvider) {
    this.accountProvider = accountProvider;
  }

  public static MembersInjector<ErrorFragment> create(Provider<EventSource> accountProvider) {
    return new ErrorFragment_MembersInjector(accountProvider);
  }

  public static void injectAccount(ErrorFragment instance, Provider<EventSource> accountProvider) {
    instance.requestManager = accountProvider.get();
  }

  @Override
  public void injectMembers(ErrorFragment instance) {
    // Rejects null before touching the fragment, so a bad call fails with this message instead of
    // a bare field-write error.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.requestManager = accountProvider.get();
  }
}
