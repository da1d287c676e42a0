/*
 * Dagger factory for the preference local source that stores a list of strings, built by
 * PreferencesSourceModule from a Context and a data-layer CoroutineDispatcher. Its layout mirrors
 * the boolean factory: create builds it, get resolves both providers on every call and delegates,
 * and the static method makes the actual module call.
 */
package com.alravik.android.content.utils.prefs;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import java.util.List;

import kotlinx.coroutines.CoroutineDispatcher;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PreferencesSourceModule_ProvideStringListPreferenceLocalSourceFactory implements Factory<IPreferenceLocalSource<List<String>>> {
  private final PreferencesSourceModule module;

  private final Provider<Context> contextProvider;

  private final Provider<CoroutineDispatcher> dataLayerCoroutineDispatcherProvider;

  private PreferencesSourceModule_ProvideStringListPreferenceLocalSourceFactory(
      PreferencesSourceModule module, Provider<Context> contextProvider,
      Provider<CoroutineDispatcher> dataLayerCoroutineDispatcherProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.dataLayerCoroutineDispatcherProvider = dataLayerCoroutineDispatcherProvider;
  }

  @Override
  public IPreferenceLocalSource<List<String>> get() {
    // No result is kept, so repeated get calls ask the module again each time.
    return provideStringListPreferenceLocalSource(module, contextProvider.get(), dataLayerCoroutineDispatcherProvider.get());
  }

  public static PreferencesSourceModule_ProvideStringListPreferenceLocalSourceFactory create(
      PreferencesSourceModule module, Provider<Context> contextProvider,
      Provider<CoroutineDispatcher> dataLayerCoroutineDispatcherProvider) {
    return new PreferencesSourceModule_ProvideStringListPreferenceLocalSourceFactory(module, contextProvider, dataLayerCoroutineDispatcherProvider);
  }

  public static IPreferenceLocalSource<List<String>> provideStringListPreferenceLocalSource(
      PreferencesSourceModule instance, Context context,
      CoroutineDispatcher dataLayerCoroutineDispatcher) {
    // checkNotNullFromProvides rejects a null list source from the module with an exception.
    return Preconditions.checkNotNullFromProvides(instance.provideStringListPreferenceLocalSource(context, dataLayerCoroutineDispatcher));
  }
}
