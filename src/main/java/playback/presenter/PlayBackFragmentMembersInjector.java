/*
 * Dagger member injector for VTPlayBackFragment. It hands the event source provider to the base
 * fragment's injector for its data manager field, and rejects a null fragment with a
 * NullPointerException.
 */
package playback.presenter;

import com.quanoza.voottv.player.VTPlayBackFragment;

import dagger.MembersInjector;

import app.ui.base.BaseFragment_MembersInjector;
import app.event.EventSource;

import javax.inject.Provider;

public final class PlayBackFragmentMembersInjector implements MembersInjector<VTPlayBackFragment> {
    public final Provider<EventSource> analyticsProvider;

    public PlayBackFragmentMembersInjector(Provider<EventSource> analyticsProvider) {
        this.analyticsProvider = analyticsProvider;
    }

    /**
     * Static factory that generated Dagger components call instead of the constructor.
     */
    public static MembersInjector<VTPlayBackFragment> create(Provider<EventSource> analyticsProvider) {
        return new PlayBackFragmentMembersInjector(analyticsProvider);
    }

    @Override
    public void injectMembers(VTPlayBackFragment instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            BaseFragment_MembersInjector.injectDataManager(instance, analyticsProvider);
        }
    }
}
