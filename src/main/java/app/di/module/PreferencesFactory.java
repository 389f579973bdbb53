/*
 * A Dagger factory for SharedPreferences. It first takes the application from its provider, then
 * passes it to AppModule.providePreferences and rejects a null result.
 */
package app.di.module;

import android.content.SharedPreferences;

import com.quanoza.voottv.VootTVApplication;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PreferencesFactory implements Factory<SharedPreferences> {
    public final AppModule module;

    /**
     * Resolved on every get(), so the application dependency is created or fetched before the
     * preferences are built.
     */
    public final Provider<VootTVApplication> applicationProvider;

    public PreferencesFactory(AppModule module, Provider<VootTVApplication> applicationProvider) {
        this.module = module;
        this.applicationProvider = applicationProvider;
    }

    @Override
    public SharedPreferences get() {
        // Any caching comes from the component's scope, because the module's method is called
        // again on each get().
        return Preconditions.checkNotNull(
                module.providePreferences(applicationProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<SharedPreferences> create(AppModule module, Provider<VootTVApplication> applicationProvider) {
        return new PreferencesFactory(module, applicationProvider);
    }

    /**
     * Proxies {@link AppModule#providePreferences(VootTVApplication)}.
     */
    public static SharedPreferences providePreferences(AppModule instance, VootTVApplication application) {
        // Calls the module directly, with no null check and no provider lookup.
        return instance.providePreferences(application);
    }
}
