/*
 * A Dagger module that supplies the application object, a PublishEventSource and the app's
 * SharedPreferences. Each provider is marked @Singleton, so the component reuses one instance of
 * each.
 */
package app.di.module;

import android.content.SharedPreferences;

import app.event.EventSource;
import app.event.PublishEventSource;

import com.quanoza.voottv.VootTVApplication;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

@Module
public class AppModule {

    public VootTVApplication application;

    public AppModule(VootTVApplication application) {
        this.application = application;
    }

    @Provides
    @Singleton
    public VootTVApplication provideApplication() {
        return application;
    }

    @Provides
    @Singleton
    public EventSource provideApiService() {
        // Each call builds a new source, so sharing one instance relies on the @Singleton scope.
        return new PublishEventSource();
    }

    /**
     * Mode 0 is Context.MODE_PRIVATE.
     */
    @Provides
    @Singleton
    public SharedPreferences providePreferences(VootTVApplication application) {
        // Uses the module's own application instance rather than the injected parameter
        return this.application.getSharedPreferences("viola_prefs", 0);
    }

}
