/*
 * Creates SectionNewsListFragmentViewModel objects that need a section name supplied at call time
 * along with two injected dependencies. The factory keeps providers for FragmentStateRepository
 * and GetPopularArticlesUseCase. get(sectionName) takes one of each and passes them, together with
 * the name, to newInstance, which calls the constructor. It implements no Factory interface
 * because its get takes an argument; SectionNewsListFragmentViewModel_Factory_Impl wraps it to
 * serve the ViewModel's own Factory interface.
 */
package com.alravik.android.news.features.base.news;

import com.alravik.android.news.features.popular.GetPopularArticlesUseCase;

import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SectionNewsListFragmentViewModel_Factory {
  private final Provider<FragmentStateRepository> fragmentStateRepositoryProvider;

  private final Provider<GetPopularArticlesUseCase> getPopularArticlesUseCaseProvider;

  private SectionNewsListFragmentViewModel_Factory(
      Provider<FragmentStateRepository> fragmentStateRepositoryProvider,
      Provider<GetPopularArticlesUseCase> getPopularArticlesUseCaseProvider) {
    this.fragmentStateRepositoryProvider = fragmentStateRepositoryProvider;
    this.getPopularArticlesUseCaseProvider = getPopularArticlesUseCaseProvider;
  }

  public SectionNewsListFragmentViewModel get(String sectionName) {
    // Both providers are queried on each call, so every ViewModel gets whatever they return at
    // that time. The section name is passed through unchecked.
    return newInstance(sectionName, fragmentStateRepositoryProvider.get(), getPopularArticlesUseCaseProvider.get());
  }

  public static SectionNewsListFragmentViewModel_Factory create(
      Provider<FragmentStateRepository> fragmentStateRepositoryProvider,
      Provider<GetPopularArticlesUseCase> getPopularArticlesUseCaseProvider) {
    return new SectionNewsListFragmentViewModel_Factory(fragmentStateRepositoryProvider, getPopularArticlesUseCaseProvider);
  }

  public static SectionNewsListFragmentViewModel newInstance(String sectionName,
      FragmentStateRepository fragmentStateRepository,
      GetPopularArticlesUseCase getPopularArticlesUseCase) {
    return new SectionNewsListFragmentViewModel(sectionName, fragmentStateRepository, getPopularArticlesUseCase);
  }
}
