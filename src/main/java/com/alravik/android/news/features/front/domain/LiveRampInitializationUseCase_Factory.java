/*
 * Builds LiveRampInitializationUseCase objects for Dagger from three providers: an Android
 * Context, a LiveRampManager and a coroutine dispatcher. create only stores the providers. Every
 * get call asks each provider in turn, in the order context, manager, dispatcher. It then passes
 * the three values to newInstance, which calls the constructor, and the factory keeps no instance
 * of its own.
 */
package com.alravik.android.news.features.front.domain;

import android.content.Context;

import com.alravik.android.ads.LiveRampManager;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class LiveRampInitializationUseCase_Factory implements Factory<LiveRampInitializationUseCase> {
  private final Provider<Context> contextProvider;

  private final Provider<LiveRampManager> liveRampManagerProvider;

  /**
   * Dispatcher handed to the use case as its ioDispatcher argument.
   */
  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  private LiveRampInitializationUseCase_Factory(Provider<Context> contextProvider,
      Provider<LiveRampManager> liveRampManagerProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    this.contextProvider = contextProvider;
    this.liveRampManagerProvider = liveRampManagerProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public LiveRampInitializationUseCase get() {
    // A fresh use case each call, with providers resolved at this moment rather than when the
    // factory was created.
    return newInstance(contextProvider.get(), liveRampManagerProvider.get(), ioDispatcherProvider.get());
  }

  public static LiveRampInitializationUseCase_Factory create(Provider<Context> contextProvider,
      Provider<LiveRampManager> liveRampManagerProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    return new LiveRampInitializationUseCase_Factory(contextProvider, liveRampManagerProvider, ioDispatcherProvider);
  }

  public static LiveRampInitializationUseCase newInstance(Context context,
      LiveRampManager liveRampManager, CoroutineDispatcher ioDispatcher) {
    return new LiveRampInitializationUseCase(context, liveRampManager, ioDispatcher);
  }
}
