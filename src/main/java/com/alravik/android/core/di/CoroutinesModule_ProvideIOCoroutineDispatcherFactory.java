/*
 * Dagger factory for the IO CoroutineDispatcher built by
 * CoroutinesModule.provideIOCoroutineDispatcher. get forwards to the static provide method on
 * every call with no caching, and checkNotNullFromProvides turns a null from the module into an
 * exception.
 */
package com.alravik.android.core.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import kotlinx.coroutines.CoroutineDispatcher;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CoroutinesModule_ProvideIOCoroutineDispatcherFactory implements Factory<CoroutineDispatcher> {
  // Module instance supplied to create, used by every get.
  private final CoroutinesModule module;

  private CoroutinesModule_ProvideIOCoroutineDispatcherFactory(CoroutinesModule module) {
    this.module = module;
  }

  @Override
  public CoroutineDispatcher get() {
    return provideIOCoroutineDispatcher(module);
  }

  public static CoroutinesModule_ProvideIOCoroutineDispatcherFactory create(
      CoroutinesModule module) {
    return new CoroutinesModule_ProvideIOCoroutineDispatcherFactory(module);
  }

  public static CoroutineDispatcher provideIOCoroutineDispatcher(CoroutinesModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideIOCoroutineDispatcher());
  }
}
