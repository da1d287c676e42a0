/*
 * Builds NewsLetterModuleViewModel instances by combining three injected services with seven
 * values known only when the front module is laid out. The services are held as providers and
 * fetched on each get. They are then passed with the runtime values to newInstance, which calls
 * the view model's constructor in one fixed argument order.
 */
package com.alravik.android.news.features.front.modules.newsletter;

import com.alravik.android.configuration.entities.FrontModuleConfig;
import com.alravik.android.configuration.impl.NewsLetterConfig;
import com.alravik.android.content.IAnalyticsService;
import com.alravik.android.news.core.ui.SizeClass;

import dagger.internal.Provider;

import java.util.List;

import kotlinx.coroutines.CoroutineDispatcher;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class NewsLetterModuleViewModel_Factory {
  // Provider fields are assigned once in the private constructor; create is the only way to obtain
  // a factory.
  private final Provider<IAnalyticsService> analyticsServiceProvider;

  private final Provider<NewsletterRepository> newsletterRepositoryProvider;

  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  private NewsLetterModuleViewModel_Factory(
      Provider<IAnalyticsService> analyticsServiceProvider,
      Provider<NewsletterRepository> newsletterRepositoryProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    this.analyticsServiceProvider = analyticsServiceProvider;
    this.newsletterRepositoryProvider = newsletterRepositoryProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  // Asks each provider for its value on every call, so whether view models share a service depends
  // on how that provider is scoped. The seven runtime arguments pass through unchanged.
  public NewsLetterModuleViewModel get(FrontModuleConfig frontModuleConfig,
      List<NewsLetterConfig> moduleItems, String layoutName, String theme,
      boolean moduleIsFamily, SizeClass sizeClass, String searchResultsScreenName) {
    return newInstance(analyticsServiceProvider.get(), newsletterRepositoryProvider.get(), ioDispatcherProvider.get(), frontModuleConfig, moduleItems, layoutName, theme, moduleIsFamily, sizeClass, searchResultsScreenName);
  }

  // Stores the providers without querying any; values are fetched only when get runs.
  public static NewsLetterModuleViewModel_Factory create(
      Provider<IAnalyticsService> analyticsServiceProvider,
      Provider<NewsletterRepository> newsletterRepositoryProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    return new NewsLetterModuleViewModel_Factory(analyticsServiceProvider, newsletterRepositoryProvider, ioDispatcherProvider);
  }

  // Injected services come first, then the runtime values, and this order must match the view
  // model constructor. Callers that already hold the services can use this method without
  // providers.
  public static NewsLetterModuleViewModel newInstance(IAnalyticsService analyticsService,
      NewsletterRepository newsletterRepository, CoroutineDispatcher ioDispatcher,
      FrontModuleConfig frontModuleConfig, List<NewsLetterConfig> moduleItems, String layoutName,
      String theme, boolean moduleIsFamily, SizeClass sizeClass,
      String searchResultsScreenName) {
    return new NewsLetterModuleViewModel(analyticsService, newsletterRepository, ioDispatcher, frontModuleConfig, moduleItems, layoutName, theme, moduleIsFamily, sizeClass, searchResultsScreenName);
  }
}
