/*
 * Builds CaughtUpViewModel instances by taking a GetFrozenCatchUpIdsUseCase from its provider and
 * passing it to the view model's constructor.
 */
package com.alravik.android.news.features.caught_up;

import com.alravik.android.news.features.caught_up.domain.GetFrozenCatchUpIdsUseCase;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class CaughtUpViewModel_Factory implements Factory<CaughtUpViewModel> {
  private final Provider<GetFrozenCatchUpIdsUseCase> getFrozenCatchUpIdsUseCaseProvider;

  private CaughtUpViewModel_Factory(
      Provider<GetFrozenCatchUpIdsUseCase> getFrozenCatchUpIdsUseCaseProvider) {
    this.getFrozenCatchUpIdsUseCaseProvider = getFrozenCatchUpIdsUseCaseProvider;
  }

  @Override
  public CaughtUpViewModel get() {
    // Calls the provider and the constructor on every get, so each call yields a new view model
    // rather than a cached one.
    return newInstance(getFrozenCatchUpIdsUseCaseProvider.get());
  }

  public static CaughtUpViewModel_Factory create(
      Provider<GetFrozenCatchUpIdsUseCase> getFrozenCatchUpIdsUseCaseProvider) {
    return new CaughtUpViewModel_Factory(getFrozenCatchUpIdsUseCaseProvider);
  }

  /**
   * Lets callers that already hold the use case build the view model without a provider.
   */
  public static CaughtUpViewModel newInstance(
      GetFrozenCatchUpIdsUseCase getFrozenCatchUpIdsUseCase) {
    return new CaughtUpViewModel(getFrozenCatchUpIdsUseCase);
  }
}
