/*
 * Dagger factory that hands out the CoroutineScope made by CoroutinesModule.provideCoroutineScope.
 * get stores nothing and calls the module each time, and the static method, usable on its own,
 * rejects a null scope through checkNotNullFromProvides.
 */
package com.alravik.android.core.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import kotlinx.coroutines.CoroutineScope;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CoroutinesModule_ProvideCoroutineScopeFactory implements Factory<CoroutineScope> {
  private final CoroutinesModule module;

  // Instances come only from create.
  private CoroutinesModule_ProvideCoroutineScopeFactory(CoroutinesModule module) {
    this.module = module;
  }

  @Override
  public CoroutineScope get() {
    return provideCoroutineScope(module);
  }

  public static CoroutinesModule_ProvideCoroutineScopeFactory create(CoroutinesModule module) {
    return new CoroutinesModule_ProvideCoroutineScopeFactory(module);
  }

  public static CoroutineScope provideCoroutineScope(CoroutinesModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideCoroutineScope());
  }
}
