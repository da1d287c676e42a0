/*
 * Supplies dependency-free AppRouteRepository objects; create() returns one stateless factory held
 * in InstanceHolder, initialized once on first use, while every get() builds a new repository.
 */
package com.prideria.play;

import dagger.internal.Factory;

public final class AppRouteRepository_Factory implements Factory<AppRouteRepository> {
  @Override
  public AppRouteRepository get() {
    return newInstance();
  }

  public static AppRouteRepository_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static AppRouteRepository newInstance() {
    return new AppRouteRepository();
  }

  private static final class InstanceHolder {
    static final AppRouteRepository_Factory INSTANCE = new AppRouteRepository_Factory();
  }
}
