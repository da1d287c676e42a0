/*
 * Dagger members injector that sets LocalPromoView's configurationRepository field from a single
 * provider, with the same create, injectMembers and static setter layout as the LocalFrontRibbon
 * injector.
 */
package com.alravik.android.news.features.base.view;

import com.alravik.android.configuration.IConfigurationRepository;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class LocalPromoView_MembersInjector implements MembersInjector<LocalPromoView> {
  private final Provider<IConfigurationRepository> configurationRepositoryProvider;

  private LocalPromoView_MembersInjector(
      Provider<IConfigurationRepository> configurationRepositoryProvider) {
    this.configurationRepositoryProvider = configurationRepositoryProvider;
  }

  public static MembersInjector<LocalPromoView> create(
      Provider<IConfigurationRepository> configurationRepositoryProvider) {
    return new LocalPromoView_MembersInjector(configurationRepositoryProvider);
  }

  @Override
  public void injectMembers(LocalPromoView instance) {
    // Asks the provider for a value on each call.
    injectConfigurationRepository(instance, configurationRepositoryProvider.get());
  }

  public static void injectConfigurationRepository(LocalPromoView instance,
      IConfigurationRepository configurationRepository) {
    instance.configurationRepository = configurationRepository;
  }
}
