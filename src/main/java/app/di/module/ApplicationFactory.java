/*
 * A Dagger factory that returns the application instance held by AppModule, turning a null value
 * into a NullPointerException.
 */
package app.di.module;

import com.quanoza.voottv.VootTVApplication;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationFactory implements Factory<VootTVApplication> {
    public final AppModule module;

    public ApplicationFactory(AppModule module) {
        this.module = module;
    }

    @Override
    public VootTVApplication get() {
        return Preconditions.checkNotNull(module.provideApplication(), "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Keeps only a reference to the module, so the application is looked up on each get() call.
     */
    public static Factory<VootTVApplication> create(AppModule module) {
        return new ApplicationFactory(module);
    }

    /**
     * Proxies {@link AppModule#provideApplication()}.
     */
    public static VootTVApplication provideApplication(AppModule instance) {
        // Unlike get(), this path has no null check and returns whatever the module holds.
        return instance.provideApplication();
    }
}
