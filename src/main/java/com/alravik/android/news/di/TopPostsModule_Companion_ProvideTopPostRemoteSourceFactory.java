/*
 * Creates the remote source for top posts from a ParseLyApi and a ParseLyItemRemoteMapper, both
 * obtained from providers when get runs. Unlike the factories that hold a module, it keeps no
 * module instance, because the provide method lives on TopPostsModule.Companion and is called
 * statically. create therefore needs only the two providers.
 */
package com.alravik.android.news.di;

import com.alravik.android.euclid_repository.parsely.base.remote.ParseLyApi;
import com.alravik.android.euclid_repository.parsely.base.remote.ParseLyItemRemoteMapper;
import com.alravik.android.euclid_repository.parsely.topposts.remote.ITopPostRemoteSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class TopPostsModule_Companion_ProvideTopPostRemoteSourceFactory implements Factory<ITopPostRemoteSource> {
  private final Provider<ParseLyApi> apiProvider;

  private final Provider<ParseLyItemRemoteMapper> mapperProvider;

  private TopPostsModule_Companion_ProvideTopPostRemoteSourceFactory(
      Provider<ParseLyApi> apiProvider, Provider<ParseLyItemRemoteMapper> mapperProvider) {
    this.apiProvider = apiProvider;
    this.mapperProvider = mapperProvider;
  }

  @Override
  public ITopPostRemoteSource get() {
    // Java evaluates arguments left to right, so the API provider is resolved before the mapper
    // provider on every call.
    return provideTopPostRemoteSource(apiProvider.get(), mapperProvider.get());
  }

  public static TopPostsModule_Companion_ProvideTopPostRemoteSourceFactory create(
      Provider<ParseLyApi> apiProvider, Provider<ParseLyItemRemoteMapper> mapperProvider) {
    return new TopPostsModule_Companion_ProvideTopPostRemoteSourceFactory(apiProvider, mapperProvider);
  }

  public static ITopPostRemoteSource provideTopPostRemoteSource(ParseLyApi api,
      ParseLyItemRemoteMapper mapper) {
    return Preconditions.checkNotNullFromProvides(TopPostsModule.Companion.provideTopPostRemoteSource(api, mapper));
  }
}
