/*
 * Builds a RelatedContentRepository by handing a remote source and an API environment to a
 * RelatedContentModule. The factory object stores the module and two providers. Each get() pulls
 * one value from each provider and passes them to the static provideRelatedContentRepository,
 * which delegates to the module and rejects a null result. Instances are made only through create,
 * since the constructor is private.
 */
package com.alravik.android.news.di.repository;

import com.alravik.android.euclid_repository.IApiEnvironment;
import com.alravik.android.euclid_repository.parsely.related.RelatedContentRepository;
import com.alravik.android.euclid_repository.parsely.related.RelatedIdsRemoteSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class RelatedContentModule_ProvideRelatedContentRepositoryFactory implements Factory<RelatedContentRepository> {
  private final RelatedContentModule module;

  private final Provider<RelatedIdsRemoteSource> remoteSourceProvider;

  private final Provider<IApiEnvironment> environmentInfoProvider;

  private RelatedContentModule_ProvideRelatedContentRepositoryFactory(RelatedContentModule module,
      Provider<RelatedIdsRemoteSource> remoteSourceProvider,
      Provider<IApiEnvironment> environmentInfoProvider) {
    this.module = module;
    this.remoteSourceProvider = remoteSourceProvider;
    this.environmentInfoProvider = environmentInfoProvider;
  }

  @Override
  public RelatedContentRepository get() {
    // Nothing is cached here: the remote source provider is asked first, then the environment
    // provider, and the module method runs again on every call to get().
    return provideRelatedContentRepository(module, remoteSourceProvider.get(), environmentInfoProvider.get());
  }

  public static RelatedContentModule_ProvideRelatedContentRepositoryFactory create(
      RelatedContentModule module,
      Provider<RelatedIdsRemoteSource> remoteSourceProvider,
      Provider<IApiEnvironment> environmentInfoProvider) {
    return new RelatedContentModule_ProvideRelatedContentRepositoryFactory(module, remoteSourceProvider, environmentInfoProvider);
  }

  public static RelatedContentRepository provideRelatedContentRepository(
      RelatedContentModule instance, RelatedIdsRemoteSource remoteSource,
      IApiEnvironment environmentInfo) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
    // a caller of get() never receives null; callers that already hold both values can call this
    // static method directly and get the same check.
    return Preconditions.checkNotNullFromProvides(instance.provideRelatedContentRepository(remoteSource, environmentInfo));
  }
}
