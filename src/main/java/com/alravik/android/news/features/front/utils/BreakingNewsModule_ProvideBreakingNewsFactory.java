/*
 * Builds a BreakingNews object for Dagger by calling BreakingNewsModule.provideBreakingNews with a
 * preferences repository and a remote data source taken from two providers. The static create
 * method wraps the module and providers once, and each later get call reads both providers and
 * hands their values to the module method.
 */
package com.alravik.android.news.features.front.utils;

import com.alravik.android.euclid_repository.IPreferencesRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class BreakingNewsModule_ProvideBreakingNewsFactory implements Factory<BreakingNews> {
  private final BreakingNewsModule module;

  private final Provider<IPreferencesRepository> preferencesProvider;

  private final Provider<BreakingNewsRemoteDataSource> dataSourceProvider;

  private BreakingNewsModule_ProvideBreakingNewsFactory(BreakingNewsModule module,
      Provider<IPreferencesRepository> preferencesProvider,
      Provider<BreakingNewsRemoteDataSource> dataSourceProvider) {
    this.module = module;
    this.preferencesProvider = preferencesProvider;
    this.dataSourceProvider = dataSourceProvider;
  }

  @Override
  public BreakingNews get() {
    // Both providers are read on every call, so whether the same preferences or data source comes
    // back each time depends on how those providers are bound.
    return provideBreakingNews(module, preferencesProvider.get(), dataSourceProvider.get());
  }

  /**
   * The constructor is private, so this is how the generated component obtains an instance.
   */
  public static BreakingNewsModule_ProvideBreakingNewsFactory create(
      BreakingNewsModule module, Provider<IPreferencesRepository> preferencesProvider,
      Provider<BreakingNewsRemoteDataSource> dataSourceProvider) {
    return new BreakingNewsModule_ProvideBreakingNewsFactory(module, preferencesProvider, dataSourceProvider);
  }

  public static BreakingNews provideBreakingNews(BreakingNewsModule instance,
      IPreferencesRepository preferences, BreakingNewsRemoteDataSource dataSource) {
    // A null returned by the module method becomes a NullPointerException here, so a null
    // BreakingNews never reaches whatever depends on it.
    return Preconditions.checkNotNullFromProvides(instance.provideBreakingNews(preferences, dataSource));
  }
}
