/*
 * Creates PlayFragmentViewModel instances for Dagger: each get call takes a
 * FragmentStateRepository and a ScreenRepository from the stored providers and hands them to
 * newInstance, which calls the constructor.
 */
package com.alravik.android.news.features.play;

import com.alravik.android.news.features.base.news.FragmentStateRepository;
import com.alravik.android.news.features.front.ScreenRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PlayFragmentViewModel_Factory implements Factory<PlayFragmentViewModel> {
  // Providers are kept instead of values, so each get call resolves its dependencies at that
  // moment, under whatever scope the bindings declare.
  private final Provider<FragmentStateRepository> fragmentStateRepositoryProvider;

  private final Provider<ScreenRepository> screenRepositoryProvider;

  private PlayFragmentViewModel_Factory(
      Provider<FragmentStateRepository> fragmentStateRepositoryProvider,
      Provider<ScreenRepository> screenRepositoryProvider) {
    this.fragmentStateRepositoryProvider = fragmentStateRepositoryProvider;
    this.screenRepositoryProvider = screenRepositoryProvider;
  }

  @Override
  public PlayFragmentViewModel get() {
    return newInstance(fragmentStateRepositoryProvider.get(), screenRepositoryProvider.get());
  }

  public static PlayFragmentViewModel_Factory create(
      Provider<FragmentStateRepository> fragmentStateRepositoryProvider,
      Provider<ScreenRepository> screenRepositoryProvider) {
    return new PlayFragmentViewModel_Factory(fragmentStateRepositoryProvider, screenRepositoryProvider);
  }

  // Can be called with ready objects, skipping the providers; the argument order must match the
  // constructor's.
  public static PlayFragmentViewModel newInstance(FragmentStateRepository fragmentStateRepository,
      ScreenRepository screenRepository) {
    return new PlayFragmentViewModel(fragmentStateRepository, screenRepository);
  }
}
