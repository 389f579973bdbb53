/*
 * Declares a singleton-scoped Dagger component, built from AppModule. Each method fills the
 * injectable members of one passed-in object: activities, fragments, views, a view holder, a
 * service and a preference store. Callers call the method that matches the object's type. The
 * overloaded inject methods are chosen by the argument's static type.
 */
package e.k.b.n.di;

import com.quanoza.voottv.home.ErrorFragment;
import com.quanoza.voottv.player.RelatedVideosRowFragment;
import com.quanoza.voottv.player.VTPlayBackFragment;
import com.quanoza.voottv.recommendation.UpdateRecommendationsService;
import com.quanoza.voottv.search.VTSearchFragment;

import dagger.Component;

import app.cards.BaseCardView;
import app.cards.InjectableFrameLayout;
import app.di.module.AppModule;

import app.ui.base.BaseActivity;
import app.ui.base.BaseErrorDialogFragment;
import app.ui.base.BaseFragment;
import app.ui.base.BaseGuidedStepFragment;
import app.ui.base.BaseListFragment;
import app.ui.base.BasePreferenceFragment;
import app.ui.base.BaseViewHolder;
import app.util.PreferenceStore;

import javax.inject.Singleton;

/**
 * Singleton-scoped bindings from AppModule live once per component instance.
 */
@Singleton
@Component(modules = {AppModule.class})
public interface AppComponent {

    void injectBaseCardView(BaseCardView baseCardView);

    // Overloads that share the name inject differ only by parameter type, so the caller's declared
    // type picks the one used.
    void inject(UpdateRecommendationsService clazz);

    void injectRelatedVideosRow(RelatedVideosRowFragment clazz);

    void injectSearchFragment(VTSearchFragment clazz);

    void inject(BaseListFragment baseListFragment);

    void inject(ErrorFragment baseListFragment);

    void inject(BasePreferenceFragment baseListFragment);

    void inject(BaseErrorDialogFragment baseErrorDialogFragment);

    void inject(BaseActivity baseActivity);

    void inject(BaseViewHolder baseViewHolder);

    void inject(BaseGuidedStepFragment baseGuidedStepFragment);

    void injectPlayBackFragment(VTPlayBackFragment vtPlayBackFragment);

    void inject(BaseFragment baseFragment);

    void injectFrameLayout(InjectableFrameLayout baseFragment);


    void injectPreferenceStore(PreferenceStore preferenceStore);

}
