/*
 * Dagger members injector for VTSearchFragment that fills the fragment's searchRepository field
 * with an EventSource taken from the provider.
 */
package app.search2;

import com.quanoza.voottv.search.VTSearchFragment;

import dagger.MembersInjector;

import app.event.EventSource;

import javax.inject.Provider;

public final class SearchFragment_MembersInjector implements MembersInjector<VTSearchFragment> {
  public final Provider<EventSource> provider;

  public SearchFragment_MembersInjector(Provider<EventSource> provider) {
    this.provider = provider;
  }

  public static MembersInjector<VTSearchFragment> create(Provider<EventSource> provider) {
    return new SearchFragment_MembersInjector(provider);
  }

  @Override
  public void injectMembers(VTSearchFragment instance) {
    // injectMembers rejects a null fragment, while the static injectProvider does no such check.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // provider.get() is called on every injection, so the Provider decides whether instances are
    // shared.
    instance.searchRepository = provider.get();
  }

  public static void injectProvider(VTSearchFragment instance, Provider<EventSource> provider) {
    instance.searchRepository = provider.get();
  }
}
