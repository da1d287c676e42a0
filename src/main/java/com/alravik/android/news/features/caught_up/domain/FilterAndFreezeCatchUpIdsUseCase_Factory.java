/*
 * Builds FilterAndFreezeCatchUpIdsUseCase from four dependencies: popular article ids, catch-up
 * entertainment article ids, a filtering use case, and the use case that saves frozen ids. create
 * only stores the providers; get pulls one value from each in a fixed order and hands them to
 * newInstance, which calls the constructor. No instance is kept, so each get builds a new use
 * case, whose dependency identity depends on how each provider is scoped.
 */
package com.alravik.android.news.features.caught_up.domain;

import com.alravik.android.news.features.popular.GetPopularArticleIdsUsecase;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class FilterAndFreezeCatchUpIdsUseCase_Factory implements Factory<FilterAndFreezeCatchUpIdsUseCase> {
  private final Provider<GetPopularArticleIdsUsecase> getPopularArticleIdsUsecaseProvider;

  /**
   * GetCatchUpEntertainmentArticlesIdsUseCase has its own factory in this package, which in turn
   * needs an entertainment-day check and a top-post repository.
   */
  private final Provider<GetCatchUpEntertainmentArticlesIdsUseCase> getCatchUpEntertainmentArticlesIdsUseCaseProvider;

  private final Provider<FilterCatchUpArticlesUseCase> filterCatchUpArticlesUseCaseProvider;

  /**
   * SaveFrozenCatchUpIdsUseCase is built by its own factory in this package from a preference
   * source of string lists.
   */
  private final Provider<SaveFrozenCatchUpIdsUseCase> saveFrozenCatchUpIdsUseCaseProvider;

  private FilterAndFreezeCatchUpIdsUseCase_Factory(
      Provider<GetPopularArticleIdsUsecase> getPopularArticleIdsUsecaseProvider,
      Provider<GetCatchUpEntertainmentArticlesIdsUseCase> getCatchUpEntertainmentArticlesIdsUseCaseProvider,
      Provider<FilterCatchUpArticlesUseCase> filterCatchUpArticlesUseCaseProvider,
      Provider<SaveFrozenCatchUpIdsUseCase> saveFrozenCatchUpIdsUseCaseProvider) {
    this.getPopularArticleIdsUsecaseProvider = getPopularArticleIdsUsecaseProvider;
    this.getCatchUpEntertainmentArticlesIdsUseCaseProvider = getCatchUpEntertainmentArticlesIdsUseCaseProvider;
    this.filterCatchUpArticlesUseCaseProvider = filterCatchUpArticlesUseCaseProvider;
    this.saveFrozenCatchUpIdsUseCaseProvider = saveFrozenCatchUpIdsUseCaseProvider;
  }

  @Override
  public FilterAndFreezeCatchUpIdsUseCase get() {
    // Argument order here must match newInstance's parameter order; since all four types differ, a
    // mismatch fails to compile rather than silently swapping values.
    return newInstance(getPopularArticleIdsUsecaseProvider.get(), getCatchUpEntertainmentArticlesIdsUseCaseProvider.get(), filterCatchUpArticlesUseCaseProvider.get(), saveFrozenCatchUpIdsUseCaseProvider.get());
  }

  public static FilterAndFreezeCatchUpIdsUseCase_Factory create(
      Provider<GetPopularArticleIdsUsecase> getPopularArticleIdsUsecaseProvider,
      Provider<GetCatchUpEntertainmentArticlesIdsUseCase> getCatchUpEntertainmentArticlesIdsUseCaseProvider,
      Provider<FilterCatchUpArticlesUseCase> filterCatchUpArticlesUseCaseProvider,
      Provider<SaveFrozenCatchUpIdsUseCase> saveFrozenCatchUpIdsUseCaseProvider) {
    return new FilterAndFreezeCatchUpIdsUseCase_Factory(getPopularArticleIdsUsecaseProvider, getCatchUpEntertainmentArticlesIdsUseCaseProvider, filterCatchUpArticlesUseCaseProvider, saveFrozenCatchUpIdsUseCaseProvider);
  }

  public static FilterAndFreezeCatchUpIdsUseCase newInstance(
      GetPopularArticleIdsUsecase getPopularArticleIdsUsecase,
      GetCatchUpEntertainmentArticlesIdsUseCase getCatchUpEntertainmentArticlesIdsUseCase,
      FilterCatchUpArticlesUseCase filterCatchUpArticlesUseCase,
      SaveFrozenCatchUpIdsUseCase saveFrozenCatchUpIdsUseCase) {
    // Plain constructor call; callers holding all four dependencies can use it without providers.
    return new FilterAndFreezeCatchUpIdsUseCase(getPopularArticleIdsUsecase, getCatchUpEntertainmentArticlesIdsUseCase, filterCatchUpArticlesUseCase, saveFrozenCatchUpIdsUseCase);
  }
}
