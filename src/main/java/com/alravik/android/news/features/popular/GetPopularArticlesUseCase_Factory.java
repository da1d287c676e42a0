/*
 * Dagger factory for GetPopularArticlesUseCase, which needs three dependencies: the ids use case,
 * a general data dispatcher and a main-thread dispatcher. create stores their providers, and get
 * resolves all three on each call and hands them to newInstance. newInstance is also the direct
 * route when the dependencies are already at hand.
 */
package com.alravik.android.news.features.popular;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.MainCoroutineDispatcher;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class GetPopularArticlesUseCase_Factory implements Factory<GetPopularArticlesUseCase> {
  private final Provider<GetPopularArticleIdsUsecase> getPopularArticleIdsUseCaseProvider;

  // Provider for the plain CoroutineDispatcher passed as the data dispatcher. It is kept separate
  // from the main dispatcher so the two can be bound to different instances.
  private final Provider<CoroutineDispatcher> dataDispatcherProvider;

  private final Provider<MainCoroutineDispatcher> mainDispatcherProvider;

  private GetPopularArticlesUseCase_Factory(
      Provider<GetPopularArticleIdsUsecase> getPopularArticleIdsUseCaseProvider,
      Provider<CoroutineDispatcher> dataDispatcherProvider,
      Provider<MainCoroutineDispatcher> mainDispatcherProvider) {
    this.getPopularArticleIdsUseCaseProvider = getPopularArticleIdsUseCaseProvider;
    this.dataDispatcherProvider = dataDispatcherProvider;
    this.mainDispatcherProvider = mainDispatcherProvider;
  }

  @Override
  public GetPopularArticlesUseCase get() {
    // Each call resolves all three providers again, in constructor order: ids use case, data
    // dispatcher, main dispatcher.
    return newInstance(getPopularArticleIdsUseCaseProvider.get(), dataDispatcherProvider.get(), mainDispatcherProvider.get());
  }

  public static GetPopularArticlesUseCase_Factory create(
      Provider<GetPopularArticleIdsUsecase> getPopularArticleIdsUseCaseProvider,
      Provider<CoroutineDispatcher> dataDispatcherProvider,
      Provider<MainCoroutineDispatcher> mainDispatcherProvider) {
    return new GetPopularArticlesUseCase_Factory(getPopularArticleIdsUseCaseProvider, dataDispatcherProvider, mainDispatcherProvider);
  }

  public static GetPopularArticlesUseCase newInstance(
      GetPopularArticleIdsUsecase getPopularArticleIdsUseCase, CoroutineDispatcher dataDispatcher,
      MainCoroutineDispatcher mainDispatcher) {
    return new GetPopularArticlesUseCase(getPopularArticleIdsUseCase, dataDispatcher, mainDispatcher);
  }
}
