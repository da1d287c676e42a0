/*
 * Supplies NewsletterRepository objects built from a Context and an IO coroutine dispatcher.
 * Because it implements Factory with a no-argument get, the injection graph can call it directly.
 * Each get fetches both values from their providers and constructs a new repository.
 */
package com.alravik.android.news.features.front.modules.newsletter;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class NewsletterRepository_Factory implements Factory<NewsletterRepository> {
  private final Provider<Context> contextProvider;

  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  private NewsletterRepository_Factory(Provider<Context> contextProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    this.contextProvider = contextProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public NewsletterRepository get() {
    // newInstance always calls the constructor, so this factory keeps no repository between calls.
    return newInstance(contextProvider.get(), ioDispatcherProvider.get());
  }

  public static NewsletterRepository_Factory create(Provider<Context> contextProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    return new NewsletterRepository_Factory(contextProvider, ioDispatcherProvider);
  }

  public static NewsletterRepository newInstance(Context context, CoroutineDispatcher ioDispatcher) {
    return new NewsletterRepository(context, ioDispatcher);
  }
}
