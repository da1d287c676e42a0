/*
 * Supplies AssistedFactoryProvider instances to the dependency graph from three providers of
 * module view-model HiltFactory types: discover, newsletter and two-up. The static create method
 * wraps the providers once. Each get() then pulls one value from every provider, in that same
 * order, and hands them to newInstance, which calls the AssistedFactoryProvider constructor.
 * Callers that already hold the three factories can call newInstance directly and skip the
 * providers.
 */
package com.alravik.android.news.features.base.news.listitems;

import com.alravik.android.news.features.discover.DiscoverModuleViewModel;
import com.alravik.android.news.features.front.modules.newsletter.NewsLetterModuleViewModel;
import com.alravik.android.news.features.front.modules.twoup.TwoUpModuleViewModel;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class AssistedFactoryProvider_Factory implements Factory<AssistedFactoryProvider> {
  private final Provider<DiscoverModuleViewModel.HiltFactory> discoverModuleViewModelFactoryProvider;

  private final Provider<NewsLetterModuleViewModel.HiltFactory> newsLetterModuleViewModelFactoryProvider;

  private final Provider<TwoUpModuleViewModel.HiltFactory> twpUpModuleViewModelFactoryProvider;

  /**
   * Private, so instances are only made through create.
   */
  private AssistedFactoryProvider_Factory(
      Provider<DiscoverModuleViewModel.HiltFactory> discoverModuleViewModelFactoryProvider,
      Provider<NewsLetterModuleViewModel.HiltFactory> newsLetterModuleViewModelFactoryProvider,
      Provider<TwoUpModuleViewModel.HiltFactory> twpUpModuleViewModelFactoryProvider) {
    this.discoverModuleViewModelFactoryProvider = discoverModuleViewModelFactoryProvider;
    this.newsLetterModuleViewModelFactoryProvider = newsLetterModuleViewModelFactoryProvider;
    this.twpUpModuleViewModelFactoryProvider = twpUpModuleViewModelFactoryProvider;
  }

  @Override
  public AssistedFactoryProvider get() {
    // Nothing is cached here. Whether repeated get() calls share factory objects depends only on
    // what each provider returns.
    return newInstance(discoverModuleViewModelFactoryProvider.get(), newsLetterModuleViewModelFactoryProvider.get(), twpUpModuleViewModelFactoryProvider.get());
  }

  public static AssistedFactoryProvider_Factory create(
      Provider<DiscoverModuleViewModel.HiltFactory> discoverModuleViewModelFactoryProvider,
      Provider<NewsLetterModuleViewModel.HiltFactory> newsLetterModuleViewModelFactoryProvider,
      Provider<TwoUpModuleViewModel.HiltFactory> twpUpModuleViewModelFactoryProvider) {
    return new AssistedFactoryProvider_Factory(discoverModuleViewModelFactoryProvider, newsLetterModuleViewModelFactoryProvider, twpUpModuleViewModelFactoryProvider);
  }

  /**
   * Argument order must match the AssistedFactoryProvider constructor: discover, then newsletter,
   * then two-up.
   */
  public static AssistedFactoryProvider newInstance(
      DiscoverModuleViewModel.HiltFactory discoverModuleViewModelFactory,
      NewsLetterModuleViewModel.HiltFactory newsLetterModuleViewModelFactory,
      TwoUpModuleViewModel.HiltFactory twpUpModuleViewModelFactory) {
    return new AssistedFactoryProvider(discoverModuleViewModelFactory, newsLetterModuleViewModelFactory, twpUpModuleViewModelFactory);
  }
}
