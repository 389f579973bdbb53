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
import app.client.tv.common.card.BaseCardView;
import app.client.tv.common.card.BaseCardView_MembersInjector;
import app.client.tv.common.card.CardItemView;
import app.client.tv.common.card.CardItemView_MembersInjector;
import app.util.PreferenceStore;
import app.event.EventSource;
import app.home.ErrorFragment_MembersInjector;
import app.client.tv.inject.module.AppModule;
import app.client.tv.inject.module.ApplicationModule;
import app.client.tv.inject.module.EventModule;
import app.client.tv.inject.module.PreferencesModule;
import playback.presenter.PlayBackFragmentMembersInjector;
import app.client.tv.playback.RelatedVideosRowFragment_MembersInjector;
import app.search2.SearchFragment_MembersInjector;

import com.quanoza.voottv.VootTVApplication;
import com.quanoza.voottv.home.ErrorFragment;
import com.quanoza.voottv.player.RelatedVideosRowFragment;
import com.quanoza.voottv.player.VTPlayBackFragment;
import com.quanoza.voottv.recommendation.UpdateRecommendationsService;
import com.quanoza.voottv.search.VTSearchFragment;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;

import f.a.f_2;
import f.a.o;

import javax.inject.Provider;

public final class DaggerAppComponent implements AppComponent {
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

  public MembersInjector<CardItemView> cardItemViewMembersInjector;

  public MembersInjector<BaseErrorDialogFragment> baseErrorDialogFragmentMembersInjector;

  public DaggerAppComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    this.eventSourceProvider =
            f_2.b(EventModule.provideEventSource(builder.appModule));

    this.baseActivityMembersInjector = BaseActivity_MembersInjector.create(eventSourceProvider);
    this.baseListFragmentMembersInjector = BaseListFragment_MembersInjector.create(eventSourceProvider);
    this.applicationProvider =
            f_2.b(ApplicationModule.provideApplication(builder.appModule));

    this.sharedPreferencesProvider =
            f_2.b(
                    PreferencesModule.providePreferences(
                            builder.appModule, applicationProvider));

    this.baseGuidedStepFragmentMembersInjector = BaseGuidedStepFragment_MembersInjector.create(sharedPreferencesProvider, eventSourceProvider);

    this.basePreferenceFragmentMembersInjector = BasePreferenceFragment_MembersInjector.create(sharedPreferencesProvider, eventSourceProvider);

    this.errorFragmentMembersInjector = ErrorFragment_MembersInjector.create(eventSourceProvider);

    this.baseCardViewMembersInjector = BaseCardView_MembersInjector.create(eventSourceProvider);

    this.baseFragmentMembersInjector = BaseFragment_MembersInjector.create( eventSourceProvider);

    this.searchFragmentMembersInjector = SearchFragment_MembersInjector.create( eventSourceProvider);

    this.playBackFragmentMembersInjector = PlayBackFragmentMembersInjector.create( eventSourceProvider);

    this.relatedVideosRowFragmentMembersInjector = RelatedVideosRowFragment_MembersInjector.create( eventSourceProvider);

    this.baseViewHolderMembersInjector = BaseViewHolder_MembersInjector.create( eventSourceProvider);

    this.cardItemViewMembersInjector = CardItemView_MembersInjector.create( eventSourceProvider);

    this.baseErrorDialogFragmentMembersInjector = BaseErrorDialogFragment_MembersInjector.create( eventSourceProvider);
  }

  @Override
  public void injectMainActivity(BaseCardView mainActivity) {
    baseCardViewMembersInjector.injectMembers(mainActivity);
  }

  @Override
  public void injectRecommendationsService(UpdateRecommendationsService recommendationsService) {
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
  public void injectBaseListFragment(BaseListFragment baseListFragment) {
    baseListFragmentMembersInjector.injectMembers(baseListFragment);
  }

  @Override
  public void injectErrorFragment(ErrorFragment errorGuidedStepFragment) {
    errorFragmentMembersInjector.injectMembers(errorGuidedStepFragment);
  }

  @Override
  public void injectBasePreferenceFragment(BasePreferenceFragment basePreferenceFragment) {
    basePreferenceFragmentMembersInjector.injectMembers(basePreferenceFragment);
  }

  @Override
  public void injectBaseErrorDialogFragment(BaseErrorDialogFragment baseErrorDialogFragment) {
    baseErrorDialogFragmentMembersInjector.injectMembers(baseErrorDialogFragment);
  }

  @Override
  public void injectBaseActivity(BaseActivity baseActivity) {
    baseActivityMembersInjector.injectMembers(baseActivity);
  }

  @Override
  public void injectBaseViewHolder(BaseViewHolder baseViewHolder) {
    baseViewHolderMembersInjector.injectMembers(baseViewHolder);
  }

  @Override
  public void injectBaseGuidedStepFragment(BaseGuidedStepFragment baseGuidedStepFragment) {
    baseGuidedStepFragmentMembersInjector.injectMembers(baseGuidedStepFragment);
  }

  @Override
  public void injectPlayBackFragment(VTPlayBackFragment vtPlayBackFragment) {
    playBackFragmentMembersInjector.injectMembers(vtPlayBackFragment);
  }

  @Override
  public void injectBaseFragment(BaseFragment baseFragment) {
    baseFragmentMembersInjector.injectMembers(baseFragment);
  }

  @Override
  public void injectCardItemView(CardItemView baseFragment) {
    cardItemViewMembersInjector.injectMembers(baseFragment);
  }

  @Override
  public void injectPreferenceStore(PreferenceStore preferenceStore) {
    MembersInjectors.<PreferenceStore>noOp().injectMembers(preferenceStore);
  }

  public static final class Builder {
    public AppModule appModule;

    public Builder() {}

    public AppComponent build() {
      if (appModule == null) {
        throw new IllegalStateException(AppModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerAppComponent(this);
    }

    public Builder appModule(AppModule appModule) {
      this.appModule = o.b(appModule);
      return this;
    }
  }
}
