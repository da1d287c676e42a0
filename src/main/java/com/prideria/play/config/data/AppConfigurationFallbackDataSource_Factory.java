/*
 * Builds AppConfigurationFallbackDataSource objects from an Android Context, a kotlinx Json
 * instance and a coroutine dispatcher. create() stores the three providers, and get() resolves
 * them left to right and passes them to newInstance(), which calls the constructor in the same
 * parameter order.
 */
package com.prideria.play.config.data;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.serialization.json.Json;

public final class AppConfigurationFallbackDataSource_Factory implements Factory<AppConfigurationFallbackDataSource> {
  private final Provider<Context> contextProvider;

  private final Provider<Json> jsonProvider;

  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  private AppConfigurationFallbackDataSource_Factory(Provider<Context> contextProvider,
      Provider<Json> jsonProvider, Provider<CoroutineDispatcher> ioDispatcherProvider) {
    this.contextProvider = contextProvider;
    this.jsonProvider = jsonProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public AppConfigurationFallbackDataSource get() {
    // All three providers are queried on every call, and this factory keeps no data source between
    // calls, so repeated get() calls yield distinct objects.
    return newInstance(contextProvider.get(), jsonProvider.get(), ioDispatcherProvider.get());
  }

  public static AppConfigurationFallbackDataSource_Factory create(Provider<Context> contextProvider,
      Provider<Json> jsonProvider, Provider<CoroutineDispatcher> ioDispatcherProvider) {
    return new AppConfigurationFallbackDataSource_Factory(contextProvider, jsonProvider, ioDispatcherProvider);
  }

  public static AppConfigurationFallbackDataSource newInstance(Context context, Json json,
      CoroutineDispatcher ioDispatcher) {
    return new AppConfigurationFallbackDataSource(context, json, ioDispatcher);
  }
}
