/*
 * Dagger members injector for BasePreferenceFragment, with one provider per injected field.
 * injectMembers throws NullPointerException for a null instance, then fills sharedPreferences
 * before dataManager. injectDataManager sets dataManager alone from a provider the caller
 * supplies.
 */
package app.ui.base;

import android.content.SharedPreferences;

import dagger.MembersInjector;

import app.event.EventSource;

import javax.inject.Provider;

public final class BasePreferenceFragment_MembersInjector implements MembersInjector<BasePreferenceFragment> {
  public final Provider<SharedPreferences> sharedPreferencesProvider;

  public final Provider<EventSource> dataManagerProvider;

  public BasePreferenceFragment_MembersInjector(
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<EventSource> dataManagerProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.dataManagerProvider = dataManagerProvider;
  }

  public static MembersInjector<BasePreferenceFragment> create(
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<EventSource> dataManagerProvider) {
    return new BasePreferenceFragment_MembersInjector(sharedPreferencesProvider, dataManagerProvider);
  }

  @Override
  public void injectMembers(BasePreferenceFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each call asks the providers again, so whether these values are shared depends on how the
    // providers are scoped.
    instance.sharedPreferences = sharedPreferencesProvider.get();
    instance.dataManager = dataManagerProvider.get();
  }

  public static void injectDataManager(BasePreferenceFragment instance,
      Provider<EventSource> dataManagerProvider) {
    instance.dataManager = dataManagerProvider.get();
  }
}
