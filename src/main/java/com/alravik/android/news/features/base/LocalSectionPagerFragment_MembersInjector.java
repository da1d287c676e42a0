/*
 * Fills the three use-case fields of a LocalSectionPagerFragment for Dagger. create stores one
 * provider per field. injectMembers pulls a value from each provider and hands it to the matching
 * static inject method, which assigns the fragment's field directly. Those fields therefore must
 * be visible from this package, and they hold values only after injection has run.
 */
package com.alravik.android.news.features.base;

import com.alravik.android.news.features.manage_publications.domain.GetLocalPublicationsLimitUseCase;
import com.alravik.android.news.features.manage_publications.domain.GetLocalPublicationsUseCase;
import com.alravik.android.news.features.manage_publications.domain.GetSelectedLocalPublicationUseCase;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class LocalSectionPagerFragment_MembersInjector implements MembersInjector<LocalSectionPagerFragment> {
  private final Provider<GetLocalPublicationsUseCase> publicationsUseCaseProvider;

  private final Provider<GetSelectedLocalPublicationUseCase> selectedPublicationUseCaseProvider;

  private final Provider<GetLocalPublicationsLimitUseCase> publicationsLimitUseCaseProvider;

  private LocalSectionPagerFragment_MembersInjector(
      Provider<GetLocalPublicationsUseCase> publicationsUseCaseProvider,
      Provider<GetSelectedLocalPublicationUseCase> selectedPublicationUseCaseProvider,
      Provider<GetLocalPublicationsLimitUseCase> publicationsLimitUseCaseProvider) {
    this.publicationsUseCaseProvider = publicationsUseCaseProvider;
    this.selectedPublicationUseCaseProvider = selectedPublicationUseCaseProvider;
    this.publicationsLimitUseCaseProvider = publicationsLimitUseCaseProvider;
  }

  /**
   * The only way to build an injector, since the constructor is private.
   */
  public static MembersInjector<LocalSectionPagerFragment> create(
      Provider<GetLocalPublicationsUseCase> publicationsUseCaseProvider,
      Provider<GetSelectedLocalPublicationUseCase> selectedPublicationUseCaseProvider,
      Provider<GetLocalPublicationsLimitUseCase> publicationsLimitUseCaseProvider) {
    return new LocalSectionPagerFragment_MembersInjector(publicationsUseCaseProvider, selectedPublicationUseCaseProvider, publicationsLimitUseCaseProvider);
  }

  @Override
  public void injectMembers(LocalSectionPagerFragment instance) {
    injectPublicationsUseCase(instance, publicationsUseCaseProvider.get());
    injectSelectedPublicationUseCase(instance, selectedPublicationUseCaseProvider.get());
    injectPublicationsLimitUseCase(instance, publicationsLimitUseCaseProvider.get());
  }

  /**
   * Static, so a single field can be set on a fragment with any value without an injector
   * instance.
   */
  public static void injectPublicationsUseCase(LocalSectionPagerFragment instance,
      GetLocalPublicationsUseCase publicationsUseCase) {
    instance.publicationsUseCase = publicationsUseCase;
  }

  public static void injectSelectedPublicationUseCase(LocalSectionPagerFragment instance,
      GetSelectedLocalPublicationUseCase selectedPublicationUseCase) {
    instance.selectedPublicationUseCase = selectedPublicationUseCase;
  }

  public static void injectPublicationsLimitUseCase(LocalSectionPagerFragment instance,
      GetLocalPublicationsLimitUseCase publicationsLimitUseCase) {
    instance.publicationsLimitUseCase = publicationsLimitUseCase;
  }
}
