/*
 * Supplies WindowInsetsListener objects to Dagger. Each get() pulls a SystemInsetPadder from the
 * single provider and passes it to the constructor.
 */
package com.alravik.android.utils;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class WindowInsetsListener_Factory implements Factory<WindowInsetsListener> {
  private final Provider<SystemInsetPadder> systemInsetPadderProvider;

  private WindowInsetsListener_Factory(Provider<SystemInsetPadder> systemInsetPadderProvider) {
    this.systemInsetPadderProvider = systemInsetPadderProvider;
  }

  @Override
  public WindowInsetsListener get() {
    // A new listener is built on every call, and this factory keeps no instance.
    return newInstance(systemInsetPadderProvider.get());
  }

  public static WindowInsetsListener_Factory create(
      Provider<SystemInsetPadder> systemInsetPadderProvider) {
    return new WindowInsetsListener_Factory(systemInsetPadderProvider);
  }

  /**
   * get() uses this static entry point, and so can code that already holds a padder and wants to
   * bypass the provider.
   */
  public static WindowInsetsListener newInstance(SystemInsetPadder systemInsetPadder) {
    return new WindowInsetsListener(systemInsetPadder);
  }
}
