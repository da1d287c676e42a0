/*
 * Builds dependency-free AdjustPlayTracker objects; get() and newInstance() each return a new
 * tracker on every call.
 */
package com.prideria.play.analytics;

import dagger.internal.Factory;

public final class AdjustPlayTracker_Factory implements Factory<AdjustPlayTracker> {
  @Override
  public AdjustPlayTracker get() {
    return newInstance();
  }

  public static AdjustPlayTracker_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static AdjustPlayTracker newInstance() {
    return new AdjustPlayTracker();
  }

  /**
   * JVM class initialization creates INSTANCE once, lazily, on the first create() call, so all
   * callers share one factory.
   */
  private static final class InstanceHolder {
    static final AdjustPlayTracker_Factory INSTANCE = new AdjustPlayTracker_Factory();
  }
}
