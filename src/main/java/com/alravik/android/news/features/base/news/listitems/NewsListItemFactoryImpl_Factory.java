/*
 * Builds NewsListItemFactoryImpl objects that need a click listener known only at call time,
 * combined with two dependencies taken from providers. It implements no Factory interface because
 * its get needs that extra argument. NewsListItemFactoryImpl_HiltFactory_Impl calls get on behalf
 * of callers.
 */
package com.alravik.android.news.features.base.news.listitems;

import androidx.lifecycle.ViewModelStoreOwner;

import com.alravik.android.news.features.base.news.SectionNewsListFragment;

import dagger.internal.Provider;

public final class NewsListItemFactoryImpl_Factory {
  private final Provider<ViewModelStoreOwner> viewModelStoreOwnerProvider;

  private final Provider<AssistedFactoryProvider> assistedFactoryProvider;

  private NewsListItemFactoryImpl_Factory(
      Provider<ViewModelStoreOwner> viewModelStoreOwnerProvider,
      Provider<AssistedFactoryProvider> assistedFactoryProvider) {
    this.viewModelStoreOwnerProvider = viewModelStoreOwnerProvider;
    this.assistedFactoryProvider = assistedFactoryProvider;
  }

  /**
   * On each call the view-model store owner and the AssistedFactoryProvider are fetched fresh from
   * their providers. The listener is passed through unchanged.
   */
  public NewsListItemFactoryImpl get(SectionNewsListFragment.SectionNewsListClickListener clickListener) {
    return newInstance(viewModelStoreOwnerProvider.get(), assistedFactoryProvider.get(), clickListener);
  }

  public static NewsListItemFactoryImpl_Factory create(
      Provider<ViewModelStoreOwner> viewModelStoreOwnerProvider,
      Provider<AssistedFactoryProvider> assistedFactoryProvider) {
    return new NewsListItemFactoryImpl_Factory(viewModelStoreOwnerProvider, assistedFactoryProvider);
  }

  /**
   * The two provider values come first and the call-time listener last, matching the constructor.
   */
  public static NewsListItemFactoryImpl newInstance(ViewModelStoreOwner viewModelStoreOwner,
      AssistedFactoryProvider assistedFactoryProvider, SectionNewsListFragment.SectionNewsListClickListener clickListener) {
    return new NewsListItemFactoryImpl(viewModelStoreOwner, assistedFactoryProvider, clickListener);
  }
}
