/*
 * Adapts NewsListItemFactoryImpl_Factory to the NewsListItemFactoryImpl.HiltFactory interface, so
 * callers get a factory by passing only the click listener. Both static methods wrap one new
 * adapter in InstanceFactory, so the provider returns that same adapter on every get. The two
 * methods differ only in the Provider type they return.
 */
package com.alravik.android.news.features.base.news.listitems;

import com.alravik.android.news.features.base.news.SectionNewsListFragment;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class NewsListItemFactoryImpl_HiltFactory_Impl implements NewsListItemFactoryImpl.HiltFactory {
  private final NewsListItemFactoryImpl_Factory delegateFactory;

  NewsListItemFactoryImpl_HiltFactory_Impl(NewsListItemFactoryImpl_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public NewsListItemFactoryImpl create(SectionNewsListFragment.SectionNewsListClickListener clickListener) {
    // Each call builds a new NewsListItemFactoryImpl through the delegate.
    return delegateFactory.get(clickListener);
  }

  public static Provider<NewsListItemFactoryImpl.HiltFactory> create(NewsListItemFactoryImpl_Factory delegateFactory) {
    return InstanceFactory.create(new NewsListItemFactoryImpl_HiltFactory_Impl(delegateFactory));
  }

  public static dagger.internal.Provider<NewsListItemFactoryImpl.HiltFactory> createFactoryProvider(
      NewsListItemFactoryImpl_Factory delegateFactory) {
    return InstanceFactory.create(new NewsListItemFactoryImpl_HiltFactory_Impl(delegateFactory));
  }
}
