/*
 * Builds CrosswordsFragmentViewModel instances from a data repository and a coroutine dispatcher,
 * each supplied by a provider. create stores the providers, get fetches one value from each on
 * every call, and newInstance calls the constructor with them. With no runtime arguments, it fits
 * the plain no-argument Factory interface.
 */
package com.alravik.android.crosswords.ui;

import com.alravik.android.crosswords.utils.CrosswordDataRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CrosswordsFragmentViewModel_Factory implements Factory<CrosswordsFragmentViewModel> {
  private final Provider<CrosswordDataRepository> crosswordDataRepositoryProvider;

  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  private CrosswordsFragmentViewModel_Factory(
      Provider<CrosswordDataRepository> crosswordDataRepositoryProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    this.crosswordDataRepositoryProvider = crosswordDataRepositoryProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public CrosswordsFragmentViewModel get() {
    // The repository is fetched before the dispatcher, matching the constructor's parameter order.
    return newInstance(crosswordDataRepositoryProvider.get(), ioDispatcherProvider.get());
  }

  public static CrosswordsFragmentViewModel_Factory create(
      Provider<CrosswordDataRepository> crosswordDataRepositoryProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    return new CrosswordsFragmentViewModel_Factory(crosswordDataRepositoryProvider, ioDispatcherProvider);
  }

  public static CrosswordsFragmentViewModel newInstance(
      CrosswordDataRepository crosswordDataRepository, CoroutineDispatcher ioDispatcher) {
    return new CrosswordsFragmentViewModel(crosswordDataRepository, ioDispatcher);
  }
}
