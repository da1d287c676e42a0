/*
 * Supplies ScreenRepository instances for Dagger: create returns one shared, stateless factory
 * from a holder class that loads on first use, while get and newInstance build a new repository on
 * every call.
 */
package com.alravik.android.news.features.front;

import dagger.internal.Factory;

public final class ScreenRepository_Factory implements Factory<ScreenRepository> {
  @Override
  public ScreenRepository get() {
    return newInstance();
  }

  public static ScreenRepository_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ScreenRepository newInstance() {
    return new ScreenRepository();
  }

  private static final class InstanceHolder {
    static final ScreenRepository_Factory INSTANCE = new ScreenRepository_Factory();
  }
}
