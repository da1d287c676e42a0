/*
 * Adapts SectionNewsListFragmentViewModel_Factory to the SectionNewsListFragmentViewModel.Factory
 * interface: create(sectionName) forwards the name to the delegate's get. Each static method wraps
 * one new adapter in an InstanceFactory, so every lookup through the returned provider yields that
 * same adapter. One returns the javax.inject Provider type and the other the dagger.internal
 * Provider type.
 */
package com.alravik.android.news.features.base.news;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SectionNewsListFragmentViewModel_Factory_Impl implements SectionNewsListFragmentViewModel.Factory {
  private final SectionNewsListFragmentViewModel_Factory delegateFactory;

  SectionNewsListFragmentViewModel_Factory_Impl(
      SectionNewsListFragmentViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public SectionNewsListFragmentViewModel create(String sectionName) {
    return delegateFactory.get(sectionName);
  }

  public static Provider<SectionNewsListFragmentViewModel.Factory> create(
      SectionNewsListFragmentViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new SectionNewsListFragmentViewModel_Factory_Impl(delegateFactory));
  }

  public static dagger.internal.Provider<SectionNewsListFragmentViewModel.Factory> createFactoryProvider(
      SectionNewsListFragmentViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new SectionNewsListFragmentViewModel_Factory_Impl(delegateFactory));
  }
}
