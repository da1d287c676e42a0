/*
 * Supplies AppConfigTasks objects to Dagger from three providers. create only stores the
 * providers; each get() asks every provider for one value and passes the three, in constructor
 * order, to newInstance, which callers can also use directly with ready objects.
 */
package com.alravik.android.news.features.configuration;

import com.alravik.android.news.features.manage_publications.data.IPublicationRepository;
import com.alravik.android.subscriptions.domain.BuildUserBaseUrlUseCase;
import com.alravik.android.subscriptions.domain.GupRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class AppConfigTasks_Factory implements Factory<AppConfigTasks> {
  private final Provider<GupRepository> gupRepositoryProvider;

  private final Provider<IPublicationRepository> publicationRepositoryProvider;

  private final Provider<BuildUserBaseUrlUseCase> buildUserBaseUrlUseCaseProvider;

  private AppConfigTasks_Factory(Provider<GupRepository> gupRepositoryProvider,
      Provider<IPublicationRepository> publicationRepositoryProvider,
      Provider<BuildUserBaseUrlUseCase> buildUserBaseUrlUseCaseProvider) {
    this.gupRepositoryProvider = gupRepositoryProvider;
    this.publicationRepositoryProvider = publicationRepositoryProvider;
    this.buildUserBaseUrlUseCaseProvider = buildUserBaseUrlUseCaseProvider;
  }

  @Override
  public AppConfigTasks get() {
    // Each call resolves all three providers again, so whether the repositories and the use case
    // are shared or new depends on how those providers are bound, not on this factory.
    return newInstance(gupRepositoryProvider.get(), publicationRepositoryProvider.get(), buildUserBaseUrlUseCaseProvider.get());
  }

  public static AppConfigTasks_Factory create(Provider<GupRepository> gupRepositoryProvider,
      Provider<IPublicationRepository> publicationRepositoryProvider,
      Provider<BuildUserBaseUrlUseCase> buildUserBaseUrlUseCaseProvider) {
    return new AppConfigTasks_Factory(gupRepositoryProvider, publicationRepositoryProvider, buildUserBaseUrlUseCaseProvider);
  }

  /**
   * Argument order must match the AppConfigTasks constructor exactly.
   */
  public static AppConfigTasks newInstance(GupRepository gupRepository,
      IPublicationRepository publicationRepository,
      BuildUserBaseUrlUseCase buildUserBaseUrlUseCase) {
    return new AppConfigTasks(gupRepository, publicationRepository, buildUserBaseUrlUseCase);
  }
}
