/*
 * Supplies the Retrofit that ParseLyModule.provideParseLyRetrofit builds, calling that method on
 * the module object passed to create.
 */
package com.alravik.android.news.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import retrofit2.Retrofit;

public final class ParseLyModule_ProvideParseLyRetrofitFactory implements Factory<Retrofit> {
  private final ParseLyModule module;

  private ParseLyModule_ProvideParseLyRetrofitFactory(ParseLyModule module) {
    this.module = module;
  }

  @Override
  public Retrofit get() {
    return provideParseLyRetrofit(module);
  }

  public static ParseLyModule_ProvideParseLyRetrofitFactory create(ParseLyModule module) {
    return new ParseLyModule_ProvideParseLyRetrofitFactory(module);
  }

  public static Retrofit provideParseLyRetrofit(ParseLyModule instance) {
    // Each get call reaches the module again; a null result throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideParseLyRetrofit());
  }
}
