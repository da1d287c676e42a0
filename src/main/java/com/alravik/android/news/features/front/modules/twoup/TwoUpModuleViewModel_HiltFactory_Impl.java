/*
 * Exposes TwoUpModuleViewModel_Factory through the TwoUpModuleViewModel.HiltFactory interface, so
 * callers holding the interface create two-up view models from the module config, items, theme,
 * size class and search screen name. Each create call forwards these values to the delegate's get
 * in the same order.
 */
package com.alravik.android.news.features.front.modules.twoup;

import com.alravik.android.configuration.entities.FrontModuleConfig;
import com.alravik.android.news.core.ui.SizeClass;
import com.alravik.android.news.features.base.news.NewsListViewModel;

import dagger.internal.InstanceFactory;

import java.util.List;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class TwoUpModuleViewModel_HiltFactory_Impl implements TwoUpModuleViewModel.HiltFactory {
  private final TwoUpModuleViewModel_Factory delegateFactory;

  TwoUpModuleViewModel_HiltFactory_Impl(TwoUpModuleViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  // Adds no logic of its own, so any check on the arguments belongs in the view model itself.
  @Override
  public TwoUpModuleViewModel create(FrontModuleConfig frontModuleConfig,
      List<? extends NewsListViewModel.NewsListItem> moduleItems, String theme, SizeClass sizeClass,
      String searchResultsScreenName) {
    return delegateFactory.get(frontModuleConfig, moduleItems, theme, sizeClass, searchResultsScreenName);
  }

  // Wraps one new adapter in an InstanceFactory that returns that same adapter on every get.
  // createFactoryProvider does the same but is typed as Dagger's internal Provider.
  public static Provider<TwoUpModuleViewModel.HiltFactory> create(
      TwoUpModuleViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new TwoUpModuleViewModel_HiltFactory_Impl(delegateFactory));
  }

  public static dagger.internal.Provider<TwoUpModuleViewModel.HiltFactory> createFactoryProvider(
      TwoUpModuleViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new TwoUpModuleViewModel_HiltFactory_Impl(delegateFactory));
  }
}
