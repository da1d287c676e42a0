/*
 * Builds ConfigLoaderWorker instances from three injected providers plus the Context and
 * WorkerParameters that are known only when WorkManager starts a run. It is not a Dagger Factory
 * because get needs those run-time arguments; the assisted factory implementation calls it for
 * each worker.
 */
package com.alravik.android.news.features.configuration;

import android.content.Context;

import androidx.work.WorkerParameters;

import com.alravik.android.news.features.notifications.RemoteMessageHandler;

import dagger.internal.Provider;

import kotlinx.coroutines.MainCoroutineDispatcher;

public final class ConfigLoaderWorker_Factory {
  private final Provider<ConfigLoader> configLoaderProvider;

  private final Provider<RemoteMessageHandler> remoteMessageHandlerProvider;

  private final Provider<MainCoroutineDispatcher> mainDispatcherProvider;

  private ConfigLoaderWorker_Factory(Provider<ConfigLoader> configLoaderProvider,
      Provider<RemoteMessageHandler> remoteMessageHandlerProvider,
      Provider<MainCoroutineDispatcher> mainDispatcherProvider) {
    this.configLoaderProvider = configLoaderProvider;
    this.remoteMessageHandlerProvider = remoteMessageHandlerProvider;
    this.mainDispatcherProvider = mainDispatcherProvider;
  }

  /**
   * Resolves every provider anew for each worker, then passes those values with the run-time
   * arguments to newInstance.
   */
  public ConfigLoaderWorker get(Context context, WorkerParameters workerParams) {
    return newInstance(configLoaderProvider.get(), remoteMessageHandlerProvider.get(), context, workerParams, mainDispatcherProvider.get());
  }

  public static ConfigLoaderWorker_Factory create(
      Provider<ConfigLoader> configLoaderProvider,
      Provider<RemoteMessageHandler> remoteMessageHandlerProvider,
      Provider<MainCoroutineDispatcher> mainDispatcherProvider) {
    return new ConfigLoaderWorker_Factory(configLoaderProvider, remoteMessageHandlerProvider, mainDispatcherProvider);
  }

  /**
   * The parameter order mirrors the ConfigLoaderWorker constructor, with context and workerParams
   * between the handler and the dispatcher.
   */
  public static ConfigLoaderWorker newInstance(ConfigLoader configLoader,
      RemoteMessageHandler remoteMessageHandler, Context context, WorkerParameters workerParams,
      MainCoroutineDispatcher mainDispatcher) {
    return new ConfigLoaderWorker(configLoader, remoteMessageHandler, context, workerParams, mainDispatcher);
  }
}
