/*
 * Dagger factory that builds a GetPopularArticleIdsUsecase from a provider of ITopPostRepository:
 * create wraps the provider, and each get asks it for a repository and hands that to newInstance.
 */
package com.alravik.android.news.features.popular;

import com.alravik.android.euclid_repository.parsely.topposts.ITopPostRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class GetPopularArticleIdsUsecase_Factory implements Factory<GetPopularArticleIdsUsecase> {
  private final Provider<ITopPostRepository> topPostRepositoryProvider;

  private GetPopularArticleIdsUsecase_Factory(
      Provider<ITopPostRepository> topPostRepositoryProvider) {
    this.topPostRepositoryProvider = topPostRepositoryProvider;
  }

  @Override
  public GetPopularArticleIdsUsecase get() {
    // Builds a new use case on every call; nothing is cached in this factory.
    return newInstance(topPostRepositoryProvider.get());
  }

  public static GetPopularArticleIdsUsecase_Factory create(
      Provider<ITopPostRepository> topPostRepositoryProvider) {
    return new GetPopularArticleIdsUsecase_Factory(topPostRepositoryProvider);
  }

  // Lets callers that already hold a repository build the use case without going through a
  // provider.
  public static GetPopularArticleIdsUsecase newInstance(ITopPostRepository topPostRepository) {
    return new GetPopularArticleIdsUsecase(topPostRepository);
  }
}
