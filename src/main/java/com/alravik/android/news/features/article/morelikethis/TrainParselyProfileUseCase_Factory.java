/*
 * Supplies TrainParselyProfileUseCase instances for dependency injection: get pulls a
 * RelatedContentRepository from its provider and passes it to the constructor through newInstance.
 */
package com.alravik.android.news.features.article.morelikethis;

import com.alravik.android.euclid_repository.parsely.related.RelatedContentRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class TrainParselyProfileUseCase_Factory implements Factory<TrainParselyProfileUseCase> {
  private final Provider<RelatedContentRepository> relatedContentRepositoryProvider;

  private TrainParselyProfileUseCase_Factory(
      Provider<RelatedContentRepository> relatedContentRepositoryProvider) {
    this.relatedContentRepositoryProvider = relatedContentRepositoryProvider;
  }

  @Override
  public TrainParselyProfileUseCase get() {
    // A new use case is built on each call; whether the repository is shared depends on how its
    // provider is scoped.
    return newInstance(relatedContentRepositoryProvider.get());
  }

  public static TrainParselyProfileUseCase_Factory create(
      Provider<RelatedContentRepository> relatedContentRepositoryProvider) {
    return new TrainParselyProfileUseCase_Factory(relatedContentRepositoryProvider);
  }

  /**
   * Lets callers that already hold a repository build the use case directly, without a provider.
   */
  public static TrainParselyProfileUseCase newInstance(
      RelatedContentRepository relatedContentRepository) {
    return new TrainParselyProfileUseCase(relatedContentRepository);
  }
}
