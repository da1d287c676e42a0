/*
 * Builds PublicationsViewModel for Dagger from two providers. get() pulls a publication repository
 * and a configuration repository on every call and passes them to newInstance, which calls the
 * constructor. The constructor is private, so create is the only way to make a factory.
 */
package com.alravik.android.news.features.manage_publications;

import com.alravik.android.configuration.IConfigurationRepository;
import com.alravik.android.news.features.manage_publications.data.IPublicationRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class PublicationsViewModel_Factory implements Factory<PublicationsViewModel> {
  private final Provider<IPublicationRepository> publicationRepositoryProvider;

  private final Provider<IConfigurationRepository> configurationRepositoryProvider;

  private PublicationsViewModel_Factory(
      Provider<IPublicationRepository> publicationRepositoryProvider,
      Provider<IConfigurationRepository> configurationRepositoryProvider) {
    this.publicationRepositoryProvider = publicationRepositoryProvider;
    this.configurationRepositoryProvider = configurationRepositoryProvider;
  }

  @Override
  public PublicationsViewModel get() {
    // Both providers are asked again on each call, so each get() yields a new view model. Whether
    // the repositories are shared depends on how the providers are scoped.
    return newInstance(publicationRepositoryProvider.get(), configurationRepositoryProvider.get());
  }

  public static PublicationsViewModel_Factory create(
      Provider<IPublicationRepository> publicationRepositoryProvider,
      Provider<IConfigurationRepository> configurationRepositoryProvider) {
    return new PublicationsViewModel_Factory(
        publicationRepositoryProvider, configurationRepositoryProvider);
  }

  public static PublicationsViewModel newInstance(IPublicationRepository localPublications,
      IConfigurationRepository appConfigRepository) {
    return new PublicationsViewModel(localPublications, appConfigRepository);
  }
}
