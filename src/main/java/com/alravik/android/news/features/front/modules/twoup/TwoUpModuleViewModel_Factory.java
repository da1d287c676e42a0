/*
 * Builds TwoUpModuleViewModel from five runtime values with no injected services. Since the
 * factory has no state, one shared instance serves every caller.
 */
package com.alravik.android.news.features.front.modules.twoup;

import com.alravik.android.configuration.entities.FrontModuleConfig;
import com.alravik.android.news.core.ui.SizeClass;
import com.alravik.android.news.features.base.news.NewsListViewModel;

import java.util.List;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class TwoUpModuleViewModel_Factory {
  // Forwards to newInstance unchanged; the instance method lets the adapter hold a factory object.
  public TwoUpModuleViewModel get(FrontModuleConfig frontModuleConfig,
      List<? extends NewsListViewModel.NewsListItem> moduleItems, String theme, SizeClass sizeClass,
      String searchResultsScreenName) {
    return newInstance(frontModuleConfig, moduleItems, theme, sizeClass, searchResultsScreenName);
  }

  // Returns the single instance held by InstanceHolder, which is created when that class is first
  // initialized; Java's class initialization rules make that happen once, even across threads.
  public static TwoUpModuleViewModel_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static TwoUpModuleViewModel newInstance(FrontModuleConfig frontModuleConfig,
      List<? extends NewsListViewModel.NewsListItem> moduleItems, String theme, SizeClass sizeClass,
      String searchResultsScreenName) {
    return new TwoUpModuleViewModel(frontModuleConfig, moduleItems, theme, sizeClass, searchResultsScreenName);
  }

  private static final class InstanceHolder {
    static final TwoUpModuleViewModel_Factory INSTANCE = new TwoUpModuleViewModel_Factory();
  }
}
