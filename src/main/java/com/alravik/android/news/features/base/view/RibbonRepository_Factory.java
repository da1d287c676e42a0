/*
 * Dagger factory for RibbonRepository, which needs no dependencies. create returns one shared
 * factory held in InstanceHolder, and each get builds a new RibbonRepository.
 */
package com.alravik.android.news.features.base.view;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class RibbonRepository_Factory implements Factory<RibbonRepository> {
  @Override
  public RibbonRepository get() {
    return newInstance();
  }

  public static RibbonRepository_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static RibbonRepository newInstance() {
    return new RibbonRepository();
  }

  private static final class InstanceHolder {
    static final RibbonRepository_Factory INSTANCE = new RibbonRepository_Factory();
  }
}
