/*
 * Implements the worker's assisted factory by passing each create call to
 * ConfigLoaderWorker_Factory, which adds the injected dependencies to the run-time context and
 * parameters.
 */
package com.alravik.android.news.features.configuration;

import android.content.Context;

import androidx.work.WorkerParameters;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class ConfigLoaderWorker_AssistedFactory_Impl implements ConfigLoaderWorker_AssistedFactory {
  private final ConfigLoaderWorker_Factory delegateFactory;

  ConfigLoaderWorker_AssistedFactory_Impl(ConfigLoaderWorker_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public ConfigLoaderWorker create(Context context, WorkerParameters parameters) {
    return delegateFactory.get(context, parameters);
  }

  /**
   * Both create methods wrap one new implementation in InstanceFactory, so the returned provider
   * hands out that same object each time. They differ only in the Provider type they return.
   */
  public static Provider<ConfigLoaderWorker_AssistedFactory> create(
      ConfigLoaderWorker_Factory delegateFactory) {
    return InstanceFactory.create(new ConfigLoaderWorker_AssistedFactory_Impl(delegateFactory));
  }

  public static dagger.internal.Provider<ConfigLoaderWorker_AssistedFactory> createFactoryProvider(
      ConfigLoaderWorker_Factory delegateFactory) {
    return InstanceFactory.create(new ConfigLoaderWorker_AssistedFactory_Impl(delegateFactory));
  }
}
