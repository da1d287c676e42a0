/*
 * Builds SaveFrozenCatchUpIdsUseCase from a preference-backed source of string lists, taken from
 * its provider on each get call. FilterAndFreezeCatchUpIdsUseCase_Factory requests this use case
 * as its last dependency.
 */
package com.alravik.android.news.features.caught_up.domain;

import com.alravik.android.content.utils.prefs.IPreferenceLocalSource;

import dagger.internal.Factory;
import dagger.internal.Provider;

import java.util.List;

public final class SaveFrozenCatchUpIdsUseCase_Factory implements Factory<SaveFrozenCatchUpIdsUseCase> {
  /**
   * Same IPreferenceLocalSource<List<String>> type that GetFrozenCatchUpIdsUseCase_Factory
   * requests.
   */
  private final Provider<IPreferenceLocalSource<List<String>>> preferenceLocalSourceProvider;

  private SaveFrozenCatchUpIdsUseCase_Factory(
      Provider<IPreferenceLocalSource<List<String>>> preferenceLocalSourceProvider) {
    this.preferenceLocalSourceProvider = preferenceLocalSourceProvider;
  }

  @Override
  public SaveFrozenCatchUpIdsUseCase get() {
    // Returns a new use case on each call.
    return newInstance(preferenceLocalSourceProvider.get());
  }

  public static SaveFrozenCatchUpIdsUseCase_Factory create(
      Provider<IPreferenceLocalSource<List<String>>> preferenceLocalSourceProvider) {
    return new SaveFrozenCatchUpIdsUseCase_Factory(preferenceLocalSourceProvider);
  }

  public static SaveFrozenCatchUpIdsUseCase newInstance(
      IPreferenceLocalSource<List<String>> preferenceLocalSource) {
    return new SaveFrozenCatchUpIdsUseCase(preferenceLocalSource);
  }
}
