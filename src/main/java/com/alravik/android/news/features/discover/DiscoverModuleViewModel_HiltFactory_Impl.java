/*
 * Adapts the argument-taking DiscoverModuleViewModel_Factory to the
 * DiscoverModuleViewModel.HiltFactory interface. The instance create method forwards its four
 * arguments to the delegate's get. The two static methods wrap a new adapter in a constant
 * provider, one typed as javax.inject.Provider and one as dagger.internal.Provider.
 */
package com.alravik.android.news.features.discover;

import com.alravik.android.configuration.entities.FrontModuleConfig;
import com.alravik.android.news.core.ui.SizeClass;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class DiscoverModuleViewModel_HiltFactory_Impl implements DiscoverModuleViewModel.HiltFactory {
  private final DiscoverModuleViewModel_Factory delegateFactory;

  DiscoverModuleViewModel_HiltFactory_Impl(DiscoverModuleViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public DiscoverModuleViewModel create(FrontModuleConfig config, boolean initialCollapsed,
      SizeClass sizeClass, String frontId) {
    return delegateFactory.get(config, initialCollapsed, sizeClass, frontId);
  }

  public static Provider<DiscoverModuleViewModel.HiltFactory> create(
      DiscoverModuleViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new DiscoverModuleViewModel_HiltFactory_Impl(delegateFactory));
  }

  /**
   * Same as the static create above but typed for dagger.internal. Each call builds a new adapter,
   * and the returned InstanceFactory hands back that same adapter on every get.
   */
  public static dagger.internal.Provider<DiscoverModuleViewModel.HiltFactory> createFactoryProvider(
      DiscoverModuleViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new DiscoverModuleViewModel_HiltFactory_Impl(delegateFactory));
  }
}
