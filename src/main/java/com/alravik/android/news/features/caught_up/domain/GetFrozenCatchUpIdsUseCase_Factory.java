/*
 * Builds GetFrozenCatchUpIdsUseCase from a preference-backed source of string lists and an
 * entertainment-day check, each pulled from its provider on every get call.
 * CaughtUpViewModel_Factory takes this use case, so it is the dependency through which the view
 * model gets its frozen ids.
 */
package com.alravik.android.news.features.caught_up.domain;

import com.alravik.android.content.utils.prefs.IPreferenceLocalSource;

import dagger.internal.Factory;
import dagger.internal.Provider;

import java.util.List;

public final class GetFrozenCatchUpIdsUseCase_Factory implements Factory<GetFrozenCatchUpIdsUseCase> {
  /**
   * The full nested type IPreferenceLocalSource<List<String>> must be bound in the graph;
   * SaveFrozenCatchUpIdsUseCase_Factory asks for exactly the same type.
   */
  private final Provider<IPreferenceLocalSource<List<String>>> preferenceLocalSourceProvider;

  private final Provider<IsACatchUpEntertainmentDayUseCase> isACatchUpEntertainmentDayUseCaseProvider;

  private GetFrozenCatchUpIdsUseCase_Factory(
      Provider<IPreferenceLocalSource<List<String>>> preferenceLocalSourceProvider,
      Provider<IsACatchUpEntertainmentDayUseCase> isACatchUpEntertainmentDayUseCaseProvider) {
    this.preferenceLocalSourceProvider = preferenceLocalSourceProvider;
    this.isACatchUpEntertainmentDayUseCaseProvider = isACatchUpEntertainmentDayUseCaseProvider;
  }

  @Override
  public GetFrozenCatchUpIdsUseCase get() {
    // Pulls both dependencies and calls the constructor anew on each call.
    return newInstance(preferenceLocalSourceProvider.get(), isACatchUpEntertainmentDayUseCaseProvider.get());
  }

  public static GetFrozenCatchUpIdsUseCase_Factory create(
      Provider<IPreferenceLocalSource<List<String>>> preferenceLocalSourceProvider,
      Provider<IsACatchUpEntertainmentDayUseCase> isACatchUpEntertainmentDayUseCaseProvider) {
    return new GetFrozenCatchUpIdsUseCase_Factory(preferenceLocalSourceProvider, isACatchUpEntertainmentDayUseCaseProvider);
  }

  public static GetFrozenCatchUpIdsUseCase newInstance(
      IPreferenceLocalSource<List<String>> preferenceLocalSource,
      IsACatchUpEntertainmentDayUseCase isACatchUpEntertainmentDayUseCase) {
    return new GetFrozenCatchUpIdsUseCase(preferenceLocalSource, isACatchUpEntertainmentDayUseCase);
  }
}
