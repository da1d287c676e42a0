/*
 * Supplies GetLocalPublicationsUseCase to Dagger from two providers: a publication repository and
 * the limit use case. Each get() pulls one of each and passes them to newInstance, which calls the
 * constructor. Its constructor is private, so create is the only way to build the factory.
 */
package com.alravik.android.news.features.manage_publications.domain;

import com.alravik.android.news.features.manage_publications.data.IPublicationRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class GetLocalPublicationsUseCase_Factory implements Factory<GetLocalPublicationsUseCase> {
  private final Provider<IPublicationRepository> publicationRepositoryProvider;

  private final Provider<GetLocalPublicationsLimitUseCase> limitUseCaseProvider;

  private GetLocalPublicationsUseCase_Factory(
      Provider<IPublicationRepository> publicationRepositoryProvider,
      Provider<GetLocalPublicationsLimitUseCase> limitUseCaseProvider) {
    this.publicationRepositoryProvider = publicationRepositoryProvider;
    this.limitUseCaseProvider = limitUseCaseProvider;
  }

  @Override
  public GetLocalPublicationsUseCase get() {
    // The limit use case comes from its own provider, so whether it is shared depends on that
    // provider's scope. PublicationsViewModel instead passes in the instance it already read the
    // limit from.
    return newInstance(publicationRepositoryProvider.get(), limitUseCaseProvider.get());
  }

  public static GetLocalPublicationsUseCase_Factory create(
      Provider<IPublicationRepository> publicationRepositoryProvider,
      Provider<GetLocalPublicationsLimitUseCase> limitUseCaseProvider) {
    return new GetLocalPublicationsUseCase_Factory(publicationRepositoryProvider, limitUseCaseProvider);
  }

  public static GetLocalPublicationsUseCase newInstance(IPublicationRepository publicationRepository,
      GetLocalPublicationsLimitUseCase limitUseCase) {
    return new GetLocalPublicationsUseCase(publicationRepository, limitUseCase);
  }
}
