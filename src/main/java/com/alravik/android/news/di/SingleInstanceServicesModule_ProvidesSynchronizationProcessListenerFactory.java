/*
 * Returns the synchronization process listener built by the module's
 * providesSynchronizationProcessListener, which needs no inputs, so the module is the only state
 * held.
 */
package com.alravik.android.news.di;

import com.alravik.android.news.features.base.synchronization.ISynchronizationProcessListener;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SingleInstanceServicesModule_ProvidesSynchronizationProcessListenerFactory implements Factory<ISynchronizationProcessListener> {
  private final SingleInstanceServicesModule module;

  private SingleInstanceServicesModule_ProvidesSynchronizationProcessListenerFactory(
      SingleInstanceServicesModule module) {
    // The module is stored without a check; a null module only fails when get first calls into it.
    this.module = module;
  }

  @Override
  public ISynchronizationProcessListener get() {
    return providesSynchronizationProcessListener(module);
  }

  public static SingleInstanceServicesModule_ProvidesSynchronizationProcessListenerFactory create(
      SingleInstanceServicesModule module) {
    return new SingleInstanceServicesModule_ProvidesSynchronizationProcessListenerFactory(module);
  }

  public static ISynchronizationProcessListener providesSynchronizationProcessListener(
      SingleInstanceServicesModule instance) {
    // checkNotNullFromProvides turns a null listener into an immediate NullPointerException, and
    // get delegates here so both paths share that check.
    return Preconditions.checkNotNullFromProvides(instance.providesSynchronizationProcessListener());
  }
}
