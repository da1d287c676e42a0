/*
 * Produces a RelatedIdsRemoteSource from a ParseLyApi and a ParseLyItemRemoteMapper by calling a
 * RelatedContentModule. create wraps the module and two providers. Each get() resolves both
 * providers and routes their values through the static provideRelatedIdsRemoteSource, which can
 * also be called directly with ready-made values. The result is checked for null before it is
 * returned.
 */
package com.alravik.android.news.di.repository;

import com.alravik.android.euclid_repository.parsely.base.remote.ParseLyApi;
import com.alravik.android.euclid_repository.parsely.base.remote.ParseLyItemRemoteMapper;
import com.alravik.android.euclid_repository.parsely.related.RelatedIdsRemoteSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class RelatedContentModule_ProvideRelatedIdsRemoteSourceFactory implements Factory<RelatedIdsRemoteSource> {
  private final RelatedContentModule module;

  private final Provider<ParseLyApi> parseLyApiProvider;

  private final Provider<ParseLyItemRemoteMapper> mapperProvider;

  private RelatedContentModule_ProvideRelatedIdsRemoteSourceFactory(RelatedContentModule module,
      Provider<ParseLyApi> parseLyApiProvider,
      Provider<ParseLyItemRemoteMapper> mapperProvider) {
    this.module = module;
    this.parseLyApiProvider = parseLyApiProvider;
    this.mapperProvider = mapperProvider;
  }

  @Override
  public RelatedIdsRemoteSource get() {
    // Each call resolves the API provider, then the mapper provider, and invokes the module again,
    // so whether sources are shared depends on the module and the providers, not on this factory.
    return provideRelatedIdsRemoteSource(module, parseLyApiProvider.get(), mapperProvider.get());
  }

  public static RelatedContentModule_ProvideRelatedIdsRemoteSourceFactory create(
      RelatedContentModule module, Provider<ParseLyApi> parseLyApiProvider,
      Provider<ParseLyItemRemoteMapper> mapperProvider) {
    return new RelatedContentModule_ProvideRelatedIdsRemoteSourceFactory(module, parseLyApiProvider, mapperProvider);
  }

  public static RelatedIdsRemoteSource provideRelatedIdsRemoteSource(
      RelatedContentModule instance, ParseLyApi parseLyApi, ParseLyItemRemoteMapper mapper) {
    // A null from the module raises a NullPointerException here instead of being passed on to
    // whatever depends on the remote source.
    return Preconditions.checkNotNullFromProvides(instance.provideRelatedIdsRemoteSource(parseLyApi, mapper));
  }
}
