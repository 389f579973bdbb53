/*
 * A Dagger factory that supplies the EventSource by calling AppModule.provideApiService on every
 * get().
 */
package app.di.module;

import app.event.EventSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApiServiceFactory implements Factory<EventSource> {
    public final AppModule module;

    public ApiServiceFactory(AppModule module) {
        this.module = module;
    }

    @Override
    public EventSource get() {
        // checkNotNull throws a NullPointerException with this message if the module returns null.
        return Preconditions.checkNotNull(module.provideApiService(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<EventSource> create(AppModule module) {
        return new ApiServiceFactory(module);
    }

}
