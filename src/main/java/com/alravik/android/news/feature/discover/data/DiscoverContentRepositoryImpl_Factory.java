/*
 * Creates DiscoverContentRepositoryImpl objects, which take no dependencies; one factory is
 * shared, while get() makes a new repository on every call.
 */
package com.alravik.android.news.feature.discover.data;

import dagger.internal.Factory;

public final class DiscoverContentRepositoryImpl_Factory implements Factory<DiscoverContentRepositoryImpl> {
  @Override
  public DiscoverContentRepositoryImpl get() {
    return newInstance();
  }

  public static DiscoverContentRepositoryImpl_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static DiscoverContentRepositoryImpl newInstance() {
    return new DiscoverContentRepositoryImpl();
  }

  /**
   * The holder class is initialised only on first access to INSTANCE, so the shared factory is
   * built lazily and once, with class initialisation keeping that thread-safe.
   */
  private static final class InstanceHolder {
    static final DiscoverContentRepositoryImpl_Factory INSTANCE = new DiscoverContentRepositoryImpl_Factory();
  }
}
