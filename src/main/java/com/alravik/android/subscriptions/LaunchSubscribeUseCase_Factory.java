/*
 * Supplies LaunchSubscribeUseCase objects to Dagger; the use case takes no arguments, so the
 * factory holds no state and one shared factory serves every caller.
 */
package com.alravik.android.subscriptions;

import dagger.internal.Factory;

public final class LaunchSubscribeUseCase_Factory implements Factory<LaunchSubscribeUseCase> {
  @Override
  public LaunchSubscribeUseCase get() {
    return newInstance();
  }

  public static LaunchSubscribeUseCase_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static LaunchSubscribeUseCase newInstance() {
    return new LaunchSubscribeUseCase();
  }

  /**
   * The holder class delays creating the single factory until create first touches INSTANCE, and
   * the JVM's class initialization makes that creation happen once.
   */
  private static final class InstanceHolder {
    static final LaunchSubscribeUseCase_Factory INSTANCE = new LaunchSubscribeUseCase_Factory();
  }
}
