/*
 * Supplies GetSelectedLocalPublicationUseCase to Dagger by combining a publication repository with
 * a GetLocalPublicationsUseCase. Each get() pulls one value from each provider and passes both to
 * newInstance, which calls the constructor. Its constructor is private, so create is the only way
 * to build the factory.
 */
package com.alravik.android.news.features.manage_publications.domain;

import com.alravik.android.news.features.manage_publications.data.IPublicationRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class GetSelectedLocalPublicationUseCase_Factory implements Factory<GetSelectedLocalPublicationUseCase> {
  private final Provider<IPublicationRepository> publicationRepositoryProvider;

  private final Provider<GetLocalPublicationsUseCase> publicationUseCaseProvider;

  private GetSelectedLocalPublicationUseCase_Factory(
      Provider<IPublicationRepository> publicationRepositoryProvider,
      Provider<GetLocalPublicationsUseCase> publicationUseCaseProvider) {
    this.publicationRepositoryProvider = publicationRepositoryProvider;
    this.publicationUseCaseProvider = publicationUseCaseProvider;
  }

  @Override
  public GetSelectedLocalPublicationUseCase get() {
    // Building GetLocalPublicationsUseCase itself takes a repository and a limit use case, so one
    // call here can pull a chain of objects. Whether that repository is the same one passed here
    // depends on provider scope.
    return newInstance(publicationRepositoryProvider.get(), publicationUseCaseProvider.get());
  }

  public static GetSelectedLocalPublicationUseCase_Factory create(
      Provider<IPublicationRepository> publicationRepositoryProvider,
      Provider<GetLocalPublicationsUseCase> publicationUseCaseProvider) {
    return new GetSelectedLocalPublicationUseCase_Factory(publicationRepositoryProvider, publicationUseCaseProvider);
  }

  public static GetSelectedLocalPublicationUseCase newInstance(
      IPublicationRepository publicationRepository, GetLocalPublicationsUseCase publicationUseCase) {
    return new GetSelectedLocalPublicationUseCase(publicationRepository, publicationUseCase);
  }
}
