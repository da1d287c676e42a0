/*
 * Supplies AddGntUPidToUrlUseCase, which takes no dependencies, so one factory instance is shared
 * and each get() constructs a new use case through newInstance.
 */
package com.alravik.android.utils;

import dagger.internal.Factory;

public final class AddGntUPidToUrlUseCase_Factory implements Factory<AddGntUPidToUrlUseCase> {
  @Override
  public AddGntUPidToUrlUseCase get() {
    return newInstance();
  }

  public static AddGntUPidToUrlUseCase_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static AddGntUPidToUrlUseCase newInstance() {
    return new AddGntUPidToUrlUseCase();
  }

  /**
   * The holder class delays creating the shared factory until create first touches it. JVM class
   * initialization then guarantees one thread-safe setup.
   */
  private static final class InstanceHolder {
    static final AddGntUPidToUrlUseCase_Factory INSTANCE = new AddGntUPidToUrlUseCase_Factory();
  }
}
