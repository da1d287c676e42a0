/*
 * Dagger factory that supplies the boolean preference local source by handing
 * PreferencesSourceModule a Context and a data-layer CoroutineDispatcher taken from its providers.
 * Nothing is cached here: each get reads both providers again and asks the module anew.
 */
package com.alravik.android.content.utils.prefs;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PreferencesSourceModule_ProvideBooleanPreferenceLocalSourceFactory implements Factory<IPreferenceLocalSource<Boolean>> {
  private final PreferencesSourceModule module;

  private final Provider<Context> contextProvider;

  private final Provider<CoroutineDispatcher> dataLayerCoroutineDispatcherProvider;

  // Private, so instances come only from create.
  private PreferencesSourceModule_ProvideBooleanPreferenceLocalSourceFactory(
      PreferencesSourceModule module, Provider<Context> contextProvider,
      Provider<CoroutineDispatcher> dataLayerCoroutineDispatcherProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.dataLayerCoroutineDispatcherProvider = dataLayerCoroutineDispatcherProvider;
  }

  @Override
  public IPreferenceLocalSource<Boolean> get() {
    // Both providers are resolved in argument order before the module runs.
    return provideBooleanPreferenceLocalSource(module, contextProvider.get(), dataLayerCoroutineDispatcherProvider.get());
  }

  public static PreferencesSourceModule_ProvideBooleanPreferenceLocalSourceFactory create(
      PreferencesSourceModule module, Provider<Context> contextProvider,
      Provider<CoroutineDispatcher> dataLayerCoroutineDispatcherProvider) {
    return new PreferencesSourceModule_ProvideBooleanPreferenceLocalSourceFactory(module, contextProvider, dataLayerCoroutineDispatcherProvider);
  }

  public static IPreferenceLocalSource<Boolean> provideBooleanPreferenceLocalSource(
      PreferencesSourceModule instance, Context context,
      CoroutineDispatcher dataLayerCoroutineDispatcher) {
    // Also callable without a factory; a null from the module makes checkNotNullFromProvides throw
    // instead of passing null on.
    return Preconditions.checkNotNullFromProvides(instance.provideBooleanPreferenceLocalSource(context, dataLayerCoroutineDispatcher));
  }
}
