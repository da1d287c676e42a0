/*
 * Supplies FlutterRouteRepository, which takes no dependencies, so one factory instance is shared
 * and each get() constructs a new repository through newInstance.
 */
package com.alravik.android.utils;

import dagger.internal.Factory;

public final class FlutterRouteRepository_Factory implements Factory<FlutterRouteRepository> {
  @Override
  public FlutterRouteRepository get() {
    return newInstance();
  }

  public static FlutterRouteRepository_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static FlutterRouteRepository newInstance() {
    return new FlutterRouteRepository();
  }

  /**
   * The holder class delays creating the shared factory until create first touches it. JVM class
   * initialization then guarantees one thread-safe setup.
   */
  private static final class InstanceHolder {
    static final FlutterRouteRepository_Factory INSTANCE = new FlutterRouteRepository_Factory();
  }
}
