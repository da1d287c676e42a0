/*
 * Members injector for SearchFragment. It holds a provider of GetLocalPublicationsLimitUseCase,
 * and for each fragment passed to injectMembers it takes one value from the provider and writes it
 * straight into the fragment's publicationsLimitUseCase field.
 */
package com.alravik.android.news.features.search;

import com.alravik.android.news.features.manage_publications.domain.GetLocalPublicationsLimitUseCase;

import dagger.MembersInjector;
import dagger.internal.Provider;

/**
 * Sets the injected fields of SearchFragment directly, so none of them can be private.
 */
public final class SearchFragment_MembersInjector implements MembersInjector<SearchFragment> {
  private final Provider<GetLocalPublicationsLimitUseCase> publicationsLimitUseCaseProvider;

  private SearchFragment_MembersInjector(Provider<GetLocalPublicationsLimitUseCase> publicationsLimitUseCaseProvider) {
    this.publicationsLimitUseCaseProvider = publicationsLimitUseCaseProvider;
  }

  /**
   * create is the only way to build the injector, because the constructor is private.
   */
  public static MembersInjector<SearchFragment> create(Provider<GetLocalPublicationsLimitUseCase> publicationsLimitUseCaseProvider) {
    return new SearchFragment_MembersInjector(publicationsLimitUseCaseProvider);
  }

  @Override
  public void injectMembers(SearchFragment instance) {
    // Each call asks the provider again, so whether two fragments share one use case depends on
    // how the provider is scoped.
    injectPublicationsLimitUseCase(instance, publicationsLimitUseCaseProvider.get());
  }

  public static void injectPublicationsLimitUseCase(SearchFragment instance, GetLocalPublicationsLimitUseCase publicationsLimitUseCase) {
    // The field is written directly, so it must stay visible to this package.
    instance.publicationsLimitUseCase = publicationsLimitUseCase;
  }
}
