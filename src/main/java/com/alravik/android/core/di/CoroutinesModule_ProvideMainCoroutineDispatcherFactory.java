/*
 * Dagger factory for the MainCoroutineDispatcher supplied by CoroutinesModule. Unlike the other
 * dispatcher factories, it is typed as MainCoroutineDispatcher rather than plain
 * CoroutineDispatcher. Each get calls the module anew, and checkNotNullFromProvides rejects a null
 * result.
 */
package com.alravik.android.core.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import kotlinx.coroutines.MainCoroutineDispatcher;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CoroutinesModule_ProvideMainCoroutineDispatcherFactory implements Factory<MainCoroutineDispatcher> {
  private final CoroutinesModule module;

  private CoroutinesModule_ProvideMainCoroutineDispatcherFactory(CoroutinesModule module) {
    this.module = module;
  }

  @Override
  public MainCoroutineDispatcher get() {
    return provideMainCoroutineDispatcher(module);
  }

  public static CoroutinesModule_ProvideMainCoroutineDispatcherFactory create(
      CoroutinesModule module) {
    return new CoroutinesModule_ProvideMainCoroutineDispatcherFactory(module);
  }

  // Static, so callers can obtain the dispatcher without a factory instance.
  public static MainCoroutineDispatcher provideMainCoroutineDispatcher(CoroutinesModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideMainCoroutineDispatcher());
  }
}
