/*
 * Builds GetCatchUpEntertainmentArticlesIdsUseCase from an entertainment-day check and a top-post
 * repository, taking each from its provider on every get call. The day check has its own factory
 * in this package. FilterAndFreezeCatchUpIdsUseCase_Factory asks for this use case as one of its
 * four inputs, placing it between those two steps.
 */
package com.alravik.android.news.features.caught_up.domain;

import com.alravik.android.euclid_repository.parsely.topposts.ITopPostRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class GetCatchUpEntertainmentArticlesIdsUseCase_Factory implements Factory<GetCatchUpEntertainmentArticlesIdsUseCase> {
  private final Provider<IsACatchUpEntertainmentDayUseCase> isACatchUpEntertainmentDayUseCaseProvider;

  /**
   * Interface type, so whichever ITopPostRepository implementation the graph binds is what the use
   * case receives.
   */
  private final Provider<ITopPostRepository> topPostRepositoryProvider;

  private GetCatchUpEntertainmentArticlesIdsUseCase_Factory(
      Provider<IsACatchUpEntertainmentDayUseCase> isACatchUpEntertainmentDayUseCaseProvider,
      Provider<ITopPostRepository> topPostRepositoryProvider) {
    this.isACatchUpEntertainmentDayUseCaseProvider = isACatchUpEntertainmentDayUseCaseProvider;
    this.topPostRepositoryProvider = topPostRepositoryProvider;
  }

  @Override
  public GetCatchUpEntertainmentArticlesIdsUseCase get() {
    // Both providers are queried on each call; a new use case comes back every time.
    return newInstance(isACatchUpEntertainmentDayUseCaseProvider.get(), topPostRepositoryProvider.get());
  }

  public static GetCatchUpEntertainmentArticlesIdsUseCase_Factory create(
      Provider<IsACatchUpEntertainmentDayUseCase> isACatchUpEntertainmentDayUseCaseProvider,
      Provider<ITopPostRepository> topPostRepositoryProvider) {
    return new GetCatchUpEntertainmentArticlesIdsUseCase_Factory(isACatchUpEntertainmentDayUseCaseProvider, topPostRepositoryProvider);
  }

  public static GetCatchUpEntertainmentArticlesIdsUseCase newInstance(
      IsACatchUpEntertainmentDayUseCase isACatchUpEntertainmentDayUseCase,
      ITopPostRepository topPostRepository) {
    return new GetCatchUpEntertainmentArticlesIdsUseCase(isACatchUpEntertainmentDayUseCase, topPostRepository);
  }
}
