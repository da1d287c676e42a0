/*
 * Supplies a ParseLyApi by handing a Retrofit instance to provideParseLyApi on the ParseLyModule
 * object passed to create.
 */
package com.alravik.android.news.di;

import com.alravik.android.euclid_repository.parsely.base.remote.ParseLyApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import retrofit2.Retrofit;

public final class ParseLyModule_ProvideParseLyApiFactory implements Factory<ParseLyApi> {
  private final ParseLyModule module;

  /**
   * Which Retrofit instance arrives is decided by the component's binding for this provider, not
   * by this class.
   */
  private final Provider<Retrofit> parseLyRetrofitProvider;

  private ParseLyModule_ProvideParseLyApiFactory(ParseLyModule module,
      Provider<Retrofit> parseLyRetrofitProvider) {
    this.module = module;
    this.parseLyRetrofitProvider = parseLyRetrofitProvider;
  }

  @Override
  public ParseLyApi get() {
    // Each call resolves Retrofit again and invokes the module, so the returned API object is not
    // cached here.
    return provideParseLyApi(module, parseLyRetrofitProvider.get());
  }

  public static ParseLyModule_ProvideParseLyApiFactory create(ParseLyModule module,
      Provider<Retrofit> parseLyRetrofitProvider) {
    return new ParseLyModule_ProvideParseLyApiFactory(module, parseLyRetrofitProvider);
  }

  public static ParseLyApi provideParseLyApi(ParseLyModule instance, Retrofit parseLyRetrofit) {
    return Preconditions.checkNotNullFromProvides(instance.provideParseLyApi(parseLyRetrofit));
  }
}
