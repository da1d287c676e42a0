/*
 * Creates SectionsFragmentViewModel instances by pairing a nav module argument supplied by the
 * caller with a FragmentStateRepository taken from a provider.
 */
package com.alravik.android.news.features.sections;

import com.alravik.android.news.features.base.news.FragmentStateRepository;

import dagger.internal.Provider;

public final class SectionsFragmentViewModel_Factory {
  private final Provider<FragmentStateRepository> fragmentStateRepositoryProvider;

  private SectionsFragmentViewModel_Factory(
      Provider<FragmentStateRepository> fragmentStateRepositoryProvider) {
    this.fragmentStateRepositoryProvider = fragmentStateRepositoryProvider;
  }

  /**
   * The repository is fetched from the provider on every call. Whether callers share one
   * repository depends on how the provider is bound.
   */
  public SectionsFragmentViewModel get(String NAV_MODULE_ARG) {
    return newInstance(NAV_MODULE_ARG, fragmentStateRepositoryProvider.get());
  }

  public static SectionsFragmentViewModel_Factory create(
      Provider<FragmentStateRepository> fragmentStateRepositoryProvider) {
    return new SectionsFragmentViewModel_Factory(fragmentStateRepositoryProvider);
  }

  /**
   * The static path lets callers build the view model directly when they already hold a
   * repository.
   */
  public static SectionsFragmentViewModel newInstance(String NAV_MODULE_ARG,
      FragmentStateRepository fragmentStateRepository) {
    return new SectionsFragmentViewModel(NAV_MODULE_ARG, fragmentStateRepository);
  }
}
