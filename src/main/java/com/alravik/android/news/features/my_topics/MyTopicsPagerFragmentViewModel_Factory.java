/*
 * Builds MyTopicsPagerFragmentViewModel from a config repository and a coroutine dispatcher.
 * create stores the two providers, and each get call asks both providers for a value and hands
 * them to newInstance, which calls the constructor. newInstance can also be called directly with
 * ready values.
 */
package com.alravik.android.news.features.my_topics;

import com.alravik.android.news.features.configuration.AppConfigRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

/**
 * Factory for {@link MyTopicsPagerFragmentViewModel}.
 */
@SuppressWarnings("unchecked")
public final class MyTopicsPagerFragmentViewModel_Factory implements Factory<MyTopicsPagerFragmentViewModel> {
  private final Provider<AppConfigRepository> appConfigRepositoryProvider;

  private final Provider<CoroutineDispatcher> defaultDispatcherProvider;

  private MyTopicsPagerFragmentViewModel_Factory(
      Provider<AppConfigRepository> appConfigRepositoryProvider,
      Provider<CoroutineDispatcher> defaultDispatcherProvider) {
    this.appConfigRepositoryProvider = appConfigRepositoryProvider;
    this.defaultDispatcherProvider = defaultDispatcherProvider;
  }

  @Override
  public MyTopicsPagerFragmentViewModel get() {
    return newInstance(appConfigRepositoryProvider.get(), defaultDispatcherProvider.get());
  }

  public static MyTopicsPagerFragmentViewModel_Factory create(
      Provider<AppConfigRepository> appConfigRepositoryProvider,
      Provider<CoroutineDispatcher> defaultDispatcherProvider) {
    return new MyTopicsPagerFragmentViewModel_Factory(appConfigRepositoryProvider, defaultDispatcherProvider);
  }

  /**
   * Argument order matches the view model constructor: repository first, then dispatcher.
   */
  public static MyTopicsPagerFragmentViewModel newInstance(AppConfigRepository appConfigRepository,
      CoroutineDispatcher defaultDispatcher) {
    return new MyTopicsPagerFragmentViewModel(appConfigRepository, defaultDispatcher);
  }
}
