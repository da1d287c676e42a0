/*
 * Builds DeveloperSettingsRepository objects around a PlayPreferencesStore. create() keeps the
 * store provider, and each get() fetches a store from it and passes it to newInstance, yielding a
 * new repository per call.
 */
package com.prideria.play;

import com.prideria.play.storage.PlayPreferencesStore;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class DeveloperSettingsRepository_Factory implements Factory<DeveloperSettingsRepository> {
  private final Provider<PlayPreferencesStore> preferenceStoreProvider;

  private DeveloperSettingsRepository_Factory(Provider<PlayPreferencesStore> preferenceStoreProvider) {
    this.preferenceStoreProvider = preferenceStoreProvider;
  }

  @Override
  public DeveloperSettingsRepository get() {
    // The provider is consulted on every call, so two repositories share a store only if that
    // provider returns the same one.
    return newInstance(preferenceStoreProvider.get());
  }

  public static DeveloperSettingsRepository_Factory create(
      Provider<PlayPreferencesStore> preferenceStoreProvider) {
    return new DeveloperSettingsRepository_Factory(preferenceStoreProvider);
  }

  public static DeveloperSettingsRepository newInstance(
      PlayPreferencesStore preferenceStore) {
    return new DeveloperSettingsRepository(preferenceStore);
  }
}
