/*
 * Supplies SettingsVisibilityConfig objects through one shared factory, and every get call builds
 * a new config with the no-argument constructor.
 */
package com.prideria.play.settings;

import dagger.internal.Factory;

public final class SettingsVisibilityConfig_Factory implements Factory<SettingsVisibilityConfig> {
  @Override
  public SettingsVisibilityConfig get() {
    return newInstance();
  }

  public static SettingsVisibilityConfig_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static SettingsVisibilityConfig newInstance() {
    return new SettingsVisibilityConfig();
  }

  /**
   * Lazy holder: the shared factory is made when create first touches this class, and the JVM
   * initializes the class only once.
   */
  private static final class InstanceHolder {
    static final SettingsVisibilityConfig_Factory INSTANCE = new SettingsVisibilityConfig_Factory();
  }
}
