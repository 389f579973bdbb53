/*
 * Dagger members injector for BaseGuidedStepFragment, with one provider for each injected field.
 * injectMembers throws NullPointerException for a null instance, then fills sharedPreferences and
 * dataManager in that order. injectDataManager sets only dataManager, from a provider passed in by
 * the caller.
 */
package app.ui.base;

import android.content.SharedPreferences;

import dagger.MembersInjector;

import app.event.EventSource;

import javax.inject.Provider;

public final class BaseGuidedStepFragment_MembersInjector implements MembersInjector<BaseGuidedStepFragment> {
  public final Provider<SharedPreferences> sharedPreferencesProvider;

  public final Provider<EventSource> dataManagerProvider;

  public BaseGuidedStepFragment_MembersInjector(
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<EventSource> dataManagerProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.dataManagerProvider = dataManagerProvider;
  }

  public static MembersInjector<BaseGuidedStepFragment> create(
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<EventSource> dataManagerProvider) {
    return new BaseGuidedStepFragment_MembersInjector(sharedPreferencesProvider, dataManagerProvider);
  }

  @Override
  public void injectMembers(BaseGuidedStepFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each field takes a value from its own provider on every call; whether instances are shared
    // depends on how those providers are scoped.
    instance.sharedPreferences = sharedPreferencesProvider.get();
    instance.dataManager = dataManagerProvider.get();
  }

  public static void injectDataManager(BaseGuidedStepFragment instance,
      Provider<EventSource> dataManagerProvider) {
    instance.dataManager = dataManagerProvider.get();
  }
}
