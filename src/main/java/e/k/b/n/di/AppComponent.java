package e.k.b.n.di;

import com.quanoza.voottv.home.ErrorFragment;
import com.quanoza.voottv.player.RelatedVideosRowFragment;
import com.quanoza.voottv.player.VTPlayBackFragment;
import com.quanoza.voottv.recommendation.UpdateRecommendationsService;
import com.quanoza.voottv.search.VTSearchFragment;

import dagger.Component;

import app.client.tv.common.card.BaseCardView;
import app.client.tv.common.card.CardItemView;
import app.client.tv.inject.module.AppModule;

import app.ui.base.BaseActivity;
import app.ui.base.BaseErrorDialogFragment;
import app.ui.base.BaseFragment;
import app.ui.base.BaseGuidedStepFragment;
import app.ui.base.BaseListFragment;
import app.ui.base.BasePreferenceFragment;
import app.ui.base.BaseViewHolder;
import app.util.PreferenceStore;

import javax.inject.Singleton;

@Singleton
@Component(modules = {AppModule.class})
public interface AppComponent {

    void injectMainActivity(BaseCardView baseCardView);

    void injectRecommendationsService(UpdateRecommendationsService clazz);

    void injectRelatedVideosRow(RelatedVideosRowFragment clazz);

    void injectSearchFragment(VTSearchFragment clazz);

    void injectBaseListFragment(BaseListFragment baseListFragment);

    void injectErrorFragment(ErrorFragment baseListFragment);

    void injectBasePreferenceFragment(BasePreferenceFragment baseListFragment);

    void injectBaseErrorDialogFragment(BaseErrorDialogFragment baseErrorDialogFragment);

    void injectBaseActivity(BaseActivity baseActivity);

    void injectBaseViewHolder(BaseViewHolder baseViewHolder);

    void injectBaseGuidedStepFragment(BaseGuidedStepFragment baseGuidedStepFragment);

    void injectPlayBackFragment(VTPlayBackFragment vtPlayBackFragment);

    void injectBaseFragment(BaseFragment baseFragment);

    void injectCardItemView(CardItemView baseFragment);

    void injectPreferenceStore(PreferenceStore preferenceStore);

}
