/*
 * Builds LivePostContentRetriever instances by combining an IsApiInProductionUseCase taken from a
 * provider with a LiveStoryArticle that the caller passes in at creation time.
 */
package com.alravik.android.news.features.article.livepost;

import com.alravik.android.content.news.articles.entities.LiveStoryArticle;
import com.alravik.android.news.utils.IsApiInProductionUseCase;

import dagger.internal.Provider;

public final class LivePostContentRetriever_Factory {
  private final Provider<IsApiInProductionUseCase> isProductionUseCaseProvider;

  private LivePostContentRetriever_Factory(
      Provider<IsApiInProductionUseCase> isProductionUseCaseProvider) {
    this.isProductionUseCaseProvider = isProductionUseCaseProvider;
  }

  /**
   * A use case is fetched from the provider on every call, so the provider's scoping decides
   * whether it is shared; each call returns a new retriever.
   */
  public LivePostContentRetriever get(LiveStoryArticle liveStoryArticle) {
    return newInstance(isProductionUseCaseProvider.get(), liveStoryArticle);
  }

  public static LivePostContentRetriever_Factory create(
      Provider<IsApiInProductionUseCase> isProductionUseCaseProvider) {
    return new LivePostContentRetriever_Factory(isProductionUseCaseProvider);
  }

  /**
   * Builds the retriever directly, without a provider, for callers that already hold both
   * arguments.
   */
  public static LivePostContentRetriever newInstance(IsApiInProductionUseCase isProductionUseCase,
      LiveStoryArticle liveStoryArticle) {
    return new LivePostContentRetriever(isProductionUseCase, liveStoryArticle);
  }
}
