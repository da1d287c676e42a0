/*
 * Supplies MoreLikeThisParseLyUseCase instances for dependency injection: get pulls a
 * RelatedContentRepository from its provider and passes it to the constructor through newInstance.
 */
package com.alravik.android.news.features.article.morelikethis;

import com.alravik.android.euclid_repository.parsely.related.RelatedContentRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class MoreLikeThisParseLyUseCase_Factory implements Factory<MoreLikeThisParseLyUseCase> {
  private final Provider<RelatedContentRepository> relatedContentRepositoryProvider;

  private MoreLikeThisParseLyUseCase_Factory(
      Provider<RelatedContentRepository> relatedContentRepositoryProvider) {
    this.relatedContentRepositoryProvider = relatedContentRepositoryProvider;
  }

  @Override
  public MoreLikeThisParseLyUseCase get() {
    // A new use case is built on each call; whether the repository is shared depends on how its
    // provider is scoped.
    return newInstance(relatedContentRepositoryProvider.get());
  }

  public static MoreLikeThisParseLyUseCase_Factory create(
      Provider<RelatedContentRepository> relatedContentRepositoryProvider) {
    return new MoreLikeThisParseLyUseCase_Factory(relatedContentRepositoryProvider);
  }

  /**
   * Lets callers that already hold a repository build the use case directly, without a provider.
   */
  public static MoreLikeThisParseLyUseCase newInstance(
      RelatedContentRepository relatedContentRepository) {
    return new MoreLikeThisParseLyUseCase(relatedContentRepository);
  }
}
