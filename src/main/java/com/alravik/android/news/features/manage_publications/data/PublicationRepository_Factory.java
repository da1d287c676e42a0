/*
 * Supplies PublicationRepository to Dagger by pulling a PublicationDataSource from its provider on
 * each get() and passing it to newInstance, which calls the constructor. Its constructor is
 * private, so create is the only way to build the factory.
 */
package com.alravik.android.news.features.manage_publications.data;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class PublicationRepository_Factory implements Factory<PublicationRepository> {
  private final Provider<PublicationDataSource> publicationDataSourceProvider;

  private PublicationRepository_Factory(
      Provider<PublicationDataSource> publicationDataSourceProvider) {
    this.publicationDataSourceProvider = publicationDataSourceProvider;
  }

  @Override
  public PublicationRepository get() {
    // Nothing is cached, so each call builds a new repository.
    return newInstance(publicationDataSourceProvider.get());
  }

  public static PublicationRepository_Factory create(
      Provider<PublicationDataSource> publicationDataSourceProvider) {
    return new PublicationRepository_Factory(publicationDataSourceProvider);
  }

  public static PublicationRepository newInstance(PublicationDataSource publicationDataSource) {
    return new PublicationRepository(publicationDataSource);
  }
}
