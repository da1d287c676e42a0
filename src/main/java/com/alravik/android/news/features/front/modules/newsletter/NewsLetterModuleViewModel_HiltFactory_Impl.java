/*
 * Exposes NewsLetterModuleViewModel_Factory through the NewsLetterModuleViewModel.HiltFactory
 * interface, so code holding the interface creates view models by passing only the seven runtime
 * values. Each create call forwards them to the delegate's get in the same order, and the delegate
 * supplies the injected services.
 */
package com.alravik.android.news.features.front.modules.newsletter;

import com.alravik.android.configuration.entities.FrontModuleConfig;
import com.alravik.android.configuration.impl.NewsLetterConfig;
import com.alravik.android.news.core.ui.SizeClass;

import dagger.internal.InstanceFactory;

import java.util.List;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class NewsLetterModuleViewModel_HiltFactory_Impl implements NewsLetterModuleViewModel.HiltFactory {
  private final NewsLetterModuleViewModel_Factory delegateFactory;

  NewsLetterModuleViewModel_HiltFactory_Impl(NewsLetterModuleViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public NewsLetterModuleViewModel create(FrontModuleConfig frontModuleConfig,
      List<NewsLetterConfig> moduleItems, String layoutName, String theme, boolean moduleIsFamily,
      SizeClass sizeClass, String searchResultsScreenName) {
    return delegateFactory.get(frontModuleConfig, moduleItems, layoutName, theme, moduleIsFamily, sizeClass, searchResultsScreenName);
  }

  // Wraps one new adapter in an InstanceFactory, whose get returns that same adapter every time.
  // The two static methods differ only in the Provider type they return, so either can be used
  // where that type is expected.
  public static Provider<NewsLetterModuleViewModel.HiltFactory> create(
      NewsLetterModuleViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new NewsLetterModuleViewModel_HiltFactory_Impl(delegateFactory));
  }

  public static dagger.internal.Provider<NewsLetterModuleViewModel.HiltFactory> createFactoryProvider(
      NewsLetterModuleViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new NewsLetterModuleViewModel_HiltFactory_Impl(delegateFactory));
  }
}
