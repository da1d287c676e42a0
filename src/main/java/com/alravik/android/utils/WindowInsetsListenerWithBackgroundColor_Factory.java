/*
 * Builds WindowInsetsListenerWithBackgroundColor from a provided SystemInsetPadder and a color the
 * caller gives at call time. It does not implement Factory, whose get() takes no arguments,
 * because get here needs that int.
 */
package com.alravik.android.utils;

import dagger.internal.Provider;

public final class WindowInsetsListenerWithBackgroundColor_Factory {
  private final Provider<SystemInsetPadder> systemInsetPadderProvider;

  private WindowInsetsListenerWithBackgroundColor_Factory(
      Provider<SystemInsetPadder> systemInsetPadderProvider) {
    this.systemInsetPadderProvider = systemInsetPadderProvider;
  }

  /**
   * The color passes through unchecked, so any int, including 0, reaches the constructor as given.
   * The padder is fetched from its provider again on every call.
   */
  public WindowInsetsListenerWithBackgroundColor get(int color) {
    return newInstance(systemInsetPadderProvider.get(), color);
  }

  public static WindowInsetsListenerWithBackgroundColor_Factory create(
      Provider<SystemInsetPadder> systemInsetPadderProvider) {
    return new WindowInsetsListenerWithBackgroundColor_Factory(systemInsetPadderProvider);
  }

  public static WindowInsetsListenerWithBackgroundColor newInstance(
      SystemInsetPadder systemInsetPadder, int color) {
    return new WindowInsetsListenerWithBackgroundColor(systemInsetPadder, color);
  }
}
