package e.k.b.n.di;

import android.content.SharedPreferences;

import app.ui.base.BaseActivity;
import app.ui.base.BaseActivity_MembersInjector;
import app.ui.base.BaseErrorDialogFragment;
import app.ui.base.BaseErrorDialogFragment_MembersInjector;
import app.ui.base.BaseFragment;
import app.ui.base.BaseFragment_MembersInjector;
import app.ui.base.BaseGuidedStepFragment;
import app.ui.base.BaseGuidedStepFragment_MembersInjector;
import app.ui.base.BaseListFragment;
import app.ui.base.BaseListFragment_MembersInjector;
import app.ui.base.BasePreferenceFragment;
import app.ui.base.BasePreferenceFragment_MembersInjector;
import app.ui.base.BaseViewHolder;
import app.ui.base.BaseViewHolder_MembersInjector;
import app.cards.BaseCardView;
import app.cards.BaseCardViewMembersInjector;
import app.cards.InjectableFrameLayout;
import app.cards.InjectableFrameLayoutMembersInjector;
import app.util.PreferenceStore;
import app.event.EventSource;
import app.home.ErrorFragment_MembersInjector;
import app.di.module.AppModule;
import app.di.module.ApplicationFactory;
import app.di.module.ApiServiceFactory;
import app.di.module.PreferencesFactory;
import playback.presenter.PlayBackFragmentMembersInjector;
import playback.presenter.RelatedVideosRowFragment_MembersInjector;
import app.search2.SearchFragment_MembersInjector;

import com.quanoza.voottv.VootTVApplication;
import com.quanoza.voottv.home.ErrorFragment;
import com.quanoza.voottv.player.RelatedVideosRowFragment;
import com.quanoza.voottv.player.VTPlayBackFragment;
import com.quanoza.voottv.recommendation.UpdateRecommendationsService;
import com.quanoza.voottv.search.VTSearchFragment;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Wires the providers once in initialize and then hands each injection call to a members injector
 * prepared there. The event source, application and shared-preferences providers are each wrapped
 * to create one instance per component. The preferences provider is built from the application
 * provider, so the steps in initialize must stay in order. Two methods use no-op injectors. A
 * component can only be constructed through Builder, which requires an AppModule.
 */
public final class DaggerAppComponent implements AppComponent {
  /**
   * The same event-source provider is passed to every members injector, so all injected objects
   * share one event source per component.
   */
  public Provider<EventSource> eventSourceProvider;

  public MembersInjector<BaseActivity> baseActivityMembersInjector;

  public MembersInjector<BaseListFragment> baseListFragmentMembersInjector;

  public Provider<VootTVApplication> applicationProvider;

  public Provider<SharedPreferences> sharedPreferencesProvider;

  public MembersInjector<BaseGuidedStepFragment> baseGuidedStepFragmentMembersInjector;

  public MembersInjector<BasePreferenceFragment> basePreferenceFragmentMembersInjector;

  public MembersInjector<ErrorFragment> errorFragmentMembersInjector;

  public MembersInjector<BaseCardView> baseCardViewMembersInjector;

  public MembersInjector<BaseFragment> baseFragmentMembersInjector;

  public MembersInjector<VTSearchFragment> searchFragmentMembersInjector;

  public MembersInjector<VTPlayBackFragment> playBackFragmentMembersInjector;

  public MembersInjector<RelatedVideosRowFragment> relatedVideosRowFragmentMembersInjector;

  public MembersInjector<BaseViewHolder> baseViewHolderMembersInjector;

  public MembersInjector<InjectableFrameLayout> cardItemViewMembersInjector;

  public MembersInjector<BaseErrorDialogFragment> baseErrorDialogFragmentMembersInjector;

  public DaggerAppComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // DoubleCheck.provider caches the first result under a lock and returns that same object on
    // later get calls. This provider is built first because every injector below captures it when
    // created, and creating one earlier would capture null.
    this.eventSourceProvider =
            DoubleCheck.provider(ApiServiceFactory.create(builder.appModule));

    this.baseActivityMembersInjector = BaseActivity_MembersInjector.create(eventSourceProvider);
    this.baseListFragmentMembersInjector = BaseListFragment_MembersInjector.create(eventSourceProvider);
    // This must be assigned before the preferences provider below, which takes it as input.
    this.applicationProvider =
            DoubleCheck.provider(ApplicationFactory.create(builder.appModule));

    this.sharedPreferencesProvider =
            DoubleCheck.provider(
                    PreferencesFactory.create(
                            builder.appModule, applicationProvider));

    // Only the guided-step and preference fragment injectors receive shared preferences. Every
    // other injector takes the event source alone.
    this.baseGuidedStepFragmentMembersInjector = BaseGuidedStepFragment_MembersInjector.create(sharedPreferencesProvider, eventSourceProvider);

    this.basePreferenceFragmentMembersInjector = BasePreferenceFragment_MembersInjector.create(sharedPreferencesProvider, eventSourceProvider);

    this.errorFragmentMembersInjector = ErrorFragment_MembersInjector.create(eventSourceProvider);

    this.baseCardViewMembersInjector = BaseCardViewMembersInjector.create(eventSourceProvider);

    this.baseFragmentMembersInjector = BaseFragment_MembersInjector.create( eventSourceProvider);

    this.searchFragmentMembersInjector = SearchFragment_MembersInjector.create( eventSourceProvider);

    this.playBackFragmentMembersInjector = PlayBackFragmentMembersInjector.create( eventSourceProvider);

    this.relatedVideosRowFragmentMembersInjector = RelatedVideosRowFragment_MembersInjector.create( eventSourceProvider);

    this.baseViewHolderMembersInjector = BaseViewHolder_MembersInjector.create( eventSourceProvider);

    // The field name differs from its type. This is the injector for InjectableFrameLayout, used
    // by injectFrameLayout.
    this.cardItemViewMembersInjector = InjectableFrameLayoutMembersInjector.create( eventSourceProvider);

    this.baseErrorDialogFragmentMembersInjector = BaseErrorDialogFragment_MembersInjector.create( eventSourceProvider);
  }

  @Override
  public void injectBaseCardView(BaseCardView mainActivity) {
    baseCardViewMembersInjector.injectMembers(mainActivity);
  }

  @Override
  public void inject(UpdateRecommendationsService recommendationsService) {
    // A no-op injector leaves the service untouched, so this call has no effect.
    MembersInjectors.<UpdateRecommendationsService>noOp().injectMembers(recommendationsService);
  }

  @Override
  public void injectRelatedVideosRow(RelatedVideosRowFragment relatedVideosRow) {
    relatedVideosRowFragmentMembersInjector.injectMembers(relatedVideosRow);
  }

  @Override
  public void injectSearchFragment(VTSearchFragment searchFragment) {
    searchFragmentMembersInjector.injectMembers(searchFragment);
  }

  @Override
  public void inject(BaseListFragment baseListFragment) {
    baseListFragmentMembersInjector.injectMembers(baseListFragment);
  }

  @Override
  public void inject(ErrorFragment errorGuidedStepFragment) {
    errorFragmentMembersInjector.injectMembers(errorGuidedStepFragment);
  }

  @Override
  public void inject(BasePreferenceFragment basePreferenceFragment) {
    basePreferenceFragmentMembersInjector.injectMembers(basePreferenceFragment);
  }

  @Override
  public void inject(BaseErrorDialogFragment baseErrorDialogFragment) {
    baseErrorDialogFragmentMembersInjector.injectMembers(baseErrorDialogFragment);
  }

  @Override
  public void inject(BaseActivity baseActivity) {
    baseActivityMembersInjector.injectMembers(baseActivity);
  }

  @Override
  public void inject(BaseViewHolder baseViewHolder) {
    baseViewHolderMembersInjector.injectMembers(baseViewHolder);
  }

  @Override
  public void inject(BaseGuidedStepFragment baseGuidedStepFragment) {
    baseGuidedStepFragmentMembersInjector.injectMembers(baseGuidedStepFragment);
  }

  @Override
  public void injectPlayBackFragment(VTPlayBackFragment vtPlayBackFragment) {
    playBackFragmentMembersInjector.injectMembers(vtPlayBackFragment);
  }

  @Override
  public void inject(BaseFragment baseFragment) {
    baseFragmentMembersInjector.injectMembers(baseFragment);
  }

  @Override
  public void injectFrameLayout(InjectableFrameLayout baseFragment) {
    cardItemViewMembersInjector.injectMembers(baseFragment);
  }

  @Override
  public void injectPreferenceStore(PreferenceStore preferenceStore) {
    // Also a no-op, so the preference store gets nothing injected through this component.
    MembersInjectors.<PreferenceStore>noOp().injectMembers(preferenceStore);
  }

  public static final class Builder {
    /**
     * Stays null until set. build checks for it before constructing.
     */
    public AppModule appModule;

    public Builder() {}

    public AppComponent build() {
      if (appModule == null) {
        // Failing here, before initialize runs, keeps any provider from being created with a null
        // module.
        throw new IllegalStateException(AppModule.class.getCanonicalName() + " must be set");
      }
      // Each build makes a separate component. Its DoubleCheck providers create their own
      // instances, so single instances are only shared within one component.
      return new DaggerAppComponent(this);
    }

    public Builder appModule(AppModule appModule) {
      // checkNotNull throws on null right away, so a missing module is reported at this setter and
      // not later in build.
      this.appModule = Preconditions.checkNotNull(appModule);

      return this;
    }
  }
}
