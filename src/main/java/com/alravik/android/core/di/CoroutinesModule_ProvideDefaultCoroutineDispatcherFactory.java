/*
 * Dagger factory for the default CoroutineDispatcher from CoroutinesModule. create wraps the
 * module, and each get runs the static provide method, which calls the module without caching and
 * throws if it returns null.
 */
package com.alravik.android.core.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import kotlinx.coroutines.CoroutineDispatcher;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CoroutinesModule_ProvideDefaultCoroutineDispatcherFactory implements Factory<CoroutineDispatcher> {
  private final CoroutinesModule module;

  private CoroutinesModule_ProvideDefaultCoroutineDispatcherFactory(CoroutinesModule module) {
    this.module = module;
  }

  @Override
  public CoroutineDispatcher get() {
    return provideDefaultCoroutineDispatcher(module);
  }

  public static CoroutinesModule_ProvideDefaultCoroutineDispatcherFactory create(
      CoroutinesModule module) {
    return new CoroutinesModule_ProvideDefaultCoroutineDispatcherFactory(module);
  }

  // Static, so it works without a factory instance.
  public static CoroutineDispatcher provideDefaultCoroutineDispatcher(CoroutinesModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideDefaultCoroutineDispatcher());
  }
}
