/*
 * Builds CampaignPreferencesUseCase objects around a PlayPreferencesStore taken from a provider.
 * create() stores the provider, and get() resolves it and passes the store to newInstance(), the
 * one place the constructor is called.
 */
package com.prideria.play.campaign;

import com.prideria.play.storage.PlayPreferencesStore;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class CampaignPreferencesUseCase_Factory implements Factory<CampaignPreferencesUseCase> {
  private final Provider<PlayPreferencesStore> preferencesStoreProvider;

  private CampaignPreferencesUseCase_Factory(
      Provider<PlayPreferencesStore> preferencesStoreProvider) {
    this.preferencesStoreProvider = preferencesStoreProvider;
  }

  @Override
  public CampaignPreferencesUseCase get() {
    // A new use case is built on every call; whether the store is shared depends on how its
    // provider is bound.
    return newInstance(preferencesStoreProvider.get());
  }

  public static CampaignPreferencesUseCase_Factory create(
      Provider<PlayPreferencesStore> preferencesStoreProvider) {
    return new CampaignPreferencesUseCase_Factory(preferencesStoreProvider);
  }

  public static CampaignPreferencesUseCase newInstance(PlayPreferencesStore preferencesStore) {
    return new CampaignPreferencesUseCase(preferencesStore);
  }
}
