/*
 * Dagger factory for the Retrofit binding. create() captures the three providers. get() and direct
 * callers both go through the static provideRetrofit, so a module returning null fails in one
 * place.
 */
package com.prideria.play.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import kotlinx.serialization.json.Json;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

/**
 * Each get() asks the module for a Retrofit built on the client, Json and base URL its providers
 * return. The component keeps the one it shares.
 */
public final class PlayNetworkingModule_ProvideRetrofitFactory implements Factory<Retrofit> {
  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<Json> jsonProvider;

  private final Provider<String> baseUrlProvider;

  /**
   * Private, so create() is the only way to build the factory.
   */
  private PlayNetworkingModule_ProvideRetrofitFactory(Provider<OkHttpClient> okHttpClientProvider,
      Provider<Json> jsonProvider, Provider<String> baseUrlProvider) {
    this.okHttpClientProvider = okHttpClientProvider;
    this.jsonProvider = jsonProvider;
    this.baseUrlProvider = baseUrlProvider;
  }

  @Override
  public Retrofit get() {
    // The three providers are called anew on each get(), in argument order, so any reuse of the
    // client, Json or URL depends on them.
    return provideRetrofit(okHttpClientProvider.get(), jsonProvider.get(), baseUrlProvider.get());
  }

  public static PlayNetworkingModule_ProvideRetrofitFactory create(
      Provider<OkHttpClient> okHttpClientProvider, Provider<Json> jsonProvider,
      Provider<String> baseUrlProvider) {
    return new PlayNetworkingModule_ProvideRetrofitFactory(okHttpClientProvider, jsonProvider, baseUrlProvider);
  }

  public static Retrofit provideRetrofit(OkHttpClient okHttpClient, Json json, String baseUrl) {
    // checkNotNullFromProvides throws when the module returns null, so callers never receive a
    // null Retrofit.
    return Preconditions.checkNotNullFromProvides(PlayNetworkingModule.INSTANCE.provideRetrofit(okHttpClient, json, baseUrl));
  }
}
