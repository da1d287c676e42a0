/*
 * Dagger members injector that fills LocalFrontRibbon's four injected fields. It holds one
 * provider per field; injectMembers asks each provider for a value and assigns it through a static
 * helper that writes the field directly.
 */
package com.alravik.android.news.features.base.view;

import com.alravik.android.news.features.manage_publications.data.IPublicationRepository;
import com.alravik.android.news.features.manage_publications.domain.GetLocalPublicationsLimitUseCase;
import com.alravik.android.news.features.manage_publications.domain.GetLocalPublicationsUseCase;
import com.alravik.android.news.features.manage_publications.domain.GetSelectedLocalPublicationUseCase;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class LocalFrontRibbon_MembersInjector implements MembersInjector<LocalFrontRibbon> {
  private final Provider<IPublicationRepository> publicationRepositoryProvider;

  private final Provider<GetLocalPublicationsUseCase> publicationsUseCaseProvider;

  private final Provider<GetLocalPublicationsLimitUseCase> publicationsLimitUseCaseProvider;

  private final Provider<GetSelectedLocalPublicationUseCase> selectedLocalPublicationUseCaseProvider;

  /**
   * Private, so create is the only way to build an instance.
   */
  private LocalFrontRibbon_MembersInjector(
      Provider<IPublicationRepository> publicationRepositoryProvider,
      Provider<GetLocalPublicationsUseCase> publicationsUseCaseProvider,
      Provider<GetLocalPublicationsLimitUseCase> publicationsLimitUseCaseProvider,
      Provider<GetSelectedLocalPublicationUseCase> selectedLocalPublicationUseCaseProvider) {
    this.publicationRepositoryProvider = publicationRepositoryProvider;
    this.publicationsUseCaseProvider = publicationsUseCaseProvider;
    this.publicationsLimitUseCaseProvider = publicationsLimitUseCaseProvider;
    this.selectedLocalPublicationUseCaseProvider = selectedLocalPublicationUseCaseProvider;
  }

  public static MembersInjector<LocalFrontRibbon> create(
      Provider<IPublicationRepository> publicationRepositoryProvider,
      Provider<GetLocalPublicationsUseCase> publicationsUseCaseProvider,
      Provider<GetLocalPublicationsLimitUseCase> publicationsLimitUseCaseProvider,
      Provider<GetSelectedLocalPublicationUseCase> selectedLocalPublicationUseCaseProvider) {
    return new LocalFrontRibbon_MembersInjector(publicationRepositoryProvider, publicationsUseCaseProvider, publicationsLimitUseCaseProvider, selectedLocalPublicationUseCaseProvider);
  }

  /**
   * Asks each provider once per call and sets the fields in declaration order; a provider that
   * throws leaves the later fields unset.
   */
  @Override
  public void injectMembers(LocalFrontRibbon instance) {
    injectPublicationRepository(instance, publicationRepositoryProvider.get());
    injectPublicationsUseCase(instance, publicationsUseCaseProvider.get());
    injectPublicationsLimitUseCase(instance, publicationsLimitUseCaseProvider.get());
    injectSelectedLocalPublicationUseCase(instance, selectedLocalPublicationUseCaseProvider.get());
  }

  /**
   * Static and stateless, so code that already holds the value can set a single field without an
   * injector instance.
   */
  public static void injectPublicationRepository(LocalFrontRibbon instance,
      IPublicationRepository publicationRepository) {
    // A direct write like this works only because the field in LocalFrontRibbon has no access
    // modifier and this class is in the same package.
    instance.publicationRepository = publicationRepository;
  }

  public static void injectPublicationsUseCase(LocalFrontRibbon instance,
      GetLocalPublicationsUseCase publicationsUseCase) {
    instance.publicationsUseCase = publicationsUseCase;
  }

  public static void injectPublicationsLimitUseCase(LocalFrontRibbon instance,
      GetLocalPublicationsLimitUseCase publicationsLimitUseCase) {
    instance.publicationsLimitUseCase = publicationsLimitUseCase;
  }

  public static void injectSelectedLocalPublicationUseCase(LocalFrontRibbon instance,
      GetSelectedLocalPublicationUseCase selectedLocalPublicationUseCase) {
    instance.selectedLocalPublicationUseCase = selectedLocalPublicationUseCase;
  }
}
