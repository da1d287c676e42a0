/*
 * Dagger factory for the CoroutineScope built by CoroutinesModule.provideMainCoroutineScope,
 * separate from the plain scope factory even though both produce CoroutineScope. get delegates to
 * the static method every time, and a null from the module raises an exception.
 */
package com.alravik.android.core.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import kotlinx.coroutines.CoroutineScope;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CoroutinesModule_ProvideMainCoroutineScopeFactory implements Factory<CoroutineScope> {
  private final CoroutinesModule module;

  private CoroutinesModule_ProvideMainCoroutineScopeFactory(CoroutinesModule module) {
    this.module = module;
  }

  @Override
  public CoroutineScope get() {
    return provideMainCoroutineScope(module);
  }

  // Only way to build the factory, since the constructor is private.
  public static CoroutinesModule_ProvideMainCoroutineScopeFactory create(CoroutinesModule module) {
    return new CoroutinesModule_ProvideMainCoroutineScopeFactory(module);
  }

  public static CoroutineScope provideMainCoroutineScope(CoroutinesModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideMainCoroutineScope());
  }
}
