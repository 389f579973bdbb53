/*
 * Injects a RelatedVideosRowFragment by delegating to the base fragment injector, which sets the
 * fragment's EventSource from the given provider. create is the factory entry point, and a null
 * fragment is rejected with NullPointerException before anything is injected.
 */
package playback.presenter;

import com.quanoza.voottv.player.RelatedVideosRowFragment;

import dagger.MembersInjector;

import app.event.EventSource;
import app.ui.base.BaseFragment_MembersInjector;

import javax.inject.Provider;

public final class RelatedVideosRowFragment_MembersInjector implements MembersInjector<RelatedVideosRowFragment> {
  public final Provider<EventSource> provider;

  public RelatedVideosRowFragment_MembersInjector(Provider<EventSource> provider) {
    this.provider = provider;
  }

  public static MembersInjector<RelatedVideosRowFragment> create(Provider<EventSource> provider) {
    return new RelatedVideosRowFragment_MembersInjector(provider);
  }

  @Override
  public void injectMembers(RelatedVideosRowFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider itself is passed along, so fetching the EventSource is left to the base
    // injector.
    BaseFragment_MembersInjector.injectDataManager(instance, provider);
  }
}
