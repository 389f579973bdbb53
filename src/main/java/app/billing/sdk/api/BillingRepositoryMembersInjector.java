/*
 * Assigns BillingRepository.api from a Provider of BillingApi. injectMembers throws
 * NullPointerException for a null instance before reading the provider, while the static injectApi
 * assigns without that check. Each call asks the provider again, so whether repositories share one
 * BillingApi depends on how the provider is bound.
 */
package app.billing.sdk.api;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BillingRepositoryMembersInjector implements MembersInjector<BillingRepository> {
  public final Provider<BillingApi> apiProvider;

  public BillingRepositoryMembersInjector(Provider<BillingApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  public static MembersInjector<BillingRepository> create(Provider<BillingApi> apiProvider) {
    return new BillingRepositoryMembersInjector(apiProvider);
  }

  @Override
  public void injectMembers(BillingRepository instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.api = apiProvider.get();
  }

  public static void injectApi(BillingRepository instance, Provider<BillingApi> apiProvider) {
    instance.api = apiProvider.get();
  }
}
