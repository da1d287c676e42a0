/*
 * Fills the publication repository and configuration repository fields of an existing
 * PublicationsView for Dagger field injection. create stores two providers. injectMembers pulls
 * one value from each and hands it to the static inject methods, which assign the fields directly.
 */
package com.alravik.android.news.features.manage_publications;

import com.alravik.android.configuration.IConfigurationRepository;
import com.alravik.android.news.features.manage_publications.data.IPublicationRepository;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class PublicationsView_MembersInjector implements MembersInjector<PublicationsView> {
  private final Provider<IPublicationRepository> publicationRepositoryProvider;

  private final Provider<IConfigurationRepository> configurationRepositoryProvider;

  private PublicationsView_MembersInjector(
      Provider<IPublicationRepository> publicationRepositoryProvider,
      Provider<IConfigurationRepository> configurationRepositoryProvider) {
    this.publicationRepositoryProvider = publicationRepositoryProvider;
    this.configurationRepositoryProvider = configurationRepositoryProvider;
  }

  public static MembersInjector<PublicationsView> create(
      Provider<IPublicationRepository> publicationRepositoryProvider,
      Provider<IConfigurationRepository> configurationRepositoryProvider) {
    return new PublicationsView_MembersInjector(publicationRepositoryProvider, configurationRepositoryProvider);
  }

  @Override
  public void injectMembers(PublicationsView instance) {
    // The publication repository is set before the configuration repository. Each provider's get()
    // is called anew for every view injected.
    injectPublicationRepository(instance, publicationRepositoryProvider.get());
    injectConfigurationRepository(instance, configurationRepositoryProvider.get());
  }

  public static void injectPublicationRepository(PublicationsView instance,
      IPublicationRepository publicationRepository) {
    // Because the field is assigned directly, it must be visible from this package and so cannot
    // be private.
    instance.publicationRepository = publicationRepository;
  }

  public static void injectConfigurationRepository(PublicationsView instance,
      IConfigurationRepository configurationRepository) {
    // Can also be called alone to set just this field, for example when the view is wired up by
    // hand.
    instance.configurationRepository = configurationRepository;
  }
}
