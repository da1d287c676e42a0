/*
 * Supplies UpdateLocalPublicationsUseCase to Dagger, pairing the publication repository with
 * SubscriptionRepository. create stores both providers, and get() pulls one value from each and
 * hands them to newInstance, which calls the constructor. Its constructor is private, so create is
 * the only way to make a factory.
 */
package com.alravik.android.news.features.manage_publications.domain;

import com.alravik.android.news.features.manage_publications.data.IPublicationRepository;
import com.alravik.android.subscriptions.SubscriptionRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class UpdateLocalPublicationsUseCase_Factory implements Factory<UpdateLocalPublicationsUseCase> {
  private final Provider<IPublicationRepository> publicationRepositoryProvider;

  private final Provider<SubscriptionRepository> subscriptionRepositoryProvider;

  private UpdateLocalPublicationsUseCase_Factory(
      Provider<IPublicationRepository> publicationRepositoryProvider,
      Provider<SubscriptionRepository> subscriptionRepositoryProvider) {
    this.publicationRepositoryProvider = publicationRepositoryProvider;
    this.subscriptionRepositoryProvider = subscriptionRepositoryProvider;
  }

  @Override
  public UpdateLocalPublicationsUseCase get() {
    // Providers are read on every call, publication repository first and subscription repository
    // second. A new use case is built each time, with no caching here.
    return newInstance(publicationRepositoryProvider.get(), subscriptionRepositoryProvider.get());
  }

  public static UpdateLocalPublicationsUseCase_Factory create(
      Provider<IPublicationRepository> publicationRepositoryProvider,
      Provider<SubscriptionRepository> subscriptionRepositoryProvider) {
    return new UpdateLocalPublicationsUseCase_Factory(publicationRepositoryProvider, subscriptionRepositoryProvider);
  }

  public static UpdateLocalPublicationsUseCase newInstance(
      IPublicationRepository publicationRepository,
      SubscriptionRepository subscriptionRepository) {
    return new UpdateLocalPublicationsUseCase(publicationRepository, subscriptionRepository);
  }
}
