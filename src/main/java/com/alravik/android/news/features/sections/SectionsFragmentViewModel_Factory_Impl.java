/*
 * Adapts SectionsFragmentViewModel_Factory to the SectionsFragmentViewModel.Factory interface, so
 * callers pass the nav module argument when they create the view model. Both static methods wrap a
 * single adapter in an InstanceFactory; they differ only in the Provider type they return.
 */
package com.alravik.android.news.features.sections;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class SectionsFragmentViewModel_Factory_Impl implements SectionsFragmentViewModel.Factory {
  private final SectionsFragmentViewModel_Factory delegateFactory;

  SectionsFragmentViewModel_Factory_Impl(SectionsFragmentViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public SectionsFragmentViewModel create(String NAV_MODULE_ARG) {
    // Each create call delegates to get, so every call yields a new view model that has its own
    // argument.
    return delegateFactory.get(NAV_MODULE_ARG);
  }

  public static Provider<SectionsFragmentViewModel.Factory> create(
      SectionsFragmentViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new SectionsFragmentViewModel_Factory_Impl(delegateFactory));
  }

  public static dagger.internal.Provider<SectionsFragmentViewModel.Factory> createFactoryProvider(
      SectionsFragmentViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new SectionsFragmentViewModel_Factory_Impl(delegateFactory));
  }
}
