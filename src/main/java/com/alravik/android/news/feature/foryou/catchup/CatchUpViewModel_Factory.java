/*
 * Builds CatchUpViewModel instances from three use cases: time of day, user greeting and date
 * string. Each get() pulls one value from every provider, in that order, and passes them to
 * newInstance, which calls the constructor with the same argument order. The factory holds no
 * state beyond the three providers, so it can be reused for any number of view models, and no
 * provider is touched before get() runs.
 */
package com.alravik.android.news.feature.foryou.catchup;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class CatchUpViewModel_Factory implements Factory<CatchUpViewModel> {
  private final Provider<GetTimeOfDayUseCase> getTimeOfDayUseCaseProvider;

  private final Provider<GetUserGreetingUseCase> getUserGreetingUseCaseProvider;

  private final Provider<GetDateStringUseCase> getDateStringUseCaseProvider;

  private CatchUpViewModel_Factory(Provider<GetTimeOfDayUseCase> getTimeOfDayUseCaseProvider,
      Provider<GetUserGreetingUseCase> getUserGreetingUseCaseProvider,
      Provider<GetDateStringUseCase> getDateStringUseCaseProvider) {
    this.getTimeOfDayUseCaseProvider = getTimeOfDayUseCaseProvider;
    this.getUserGreetingUseCaseProvider = getUserGreetingUseCaseProvider;
    this.getDateStringUseCaseProvider = getDateStringUseCaseProvider;
  }

  @Override
  public CatchUpViewModel get() {
    // A fresh view model is constructed on every call; the use cases it receives are whatever the
    // providers return at that moment.
    return newInstance(getTimeOfDayUseCaseProvider.get(), getUserGreetingUseCaseProvider.get(), getDateStringUseCaseProvider.get());
  }

  public static CatchUpViewModel_Factory create(
      Provider<GetTimeOfDayUseCase> getTimeOfDayUseCaseProvider,
      Provider<GetUserGreetingUseCase> getUserGreetingUseCaseProvider,
      Provider<GetDateStringUseCase> getDateStringUseCaseProvider) {
    return new CatchUpViewModel_Factory(getTimeOfDayUseCaseProvider, getUserGreetingUseCaseProvider, getDateStringUseCaseProvider);
  }

  public static CatchUpViewModel newInstance(GetTimeOfDayUseCase getTimeOfDayUseCase,
      GetUserGreetingUseCase getUserGreetingUseCase, GetDateStringUseCase getDateStringUseCase) {
    return new CatchUpViewModel(getTimeOfDayUseCase, getUserGreetingUseCase, getDateStringUseCase);
  }
}
