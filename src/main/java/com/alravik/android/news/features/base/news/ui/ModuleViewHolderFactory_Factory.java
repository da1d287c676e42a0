/*
 * Creates ModuleViewHolderFactory by joining two dependencies from the graph, the content view
 * holder factory and the module config repository, with three arguments given at call time: the
 * adapter, the preferences repository and the weather URL producer. It implements no Factory
 * interface because get needs those arguments. The graph values are fetched on each call, so every
 * get yields a new ModuleViewHolderFactory.
 */
package com.alravik.android.news.features.base.news.ui;

import com.alravik.android.euclid_repository.IPreferencesRepository;
import com.alravik.android.news.features.base.news.SectionNewsListAdapter;
import com.alravik.android.news.features.base.news.modules.data.ModuleConfigRepository;
import com.alravik.android.weather.utils.IWeatherUrlProducer;

import dagger.internal.Provider;

public final class ModuleViewHolderFactory_Factory {
  private final Provider<ContentViewHolderFactory> contentViewHolderFactoryProvider;

  private final Provider<ModuleConfigRepository> moduleConfigRepoProvider;

  private ModuleViewHolderFactory_Factory(
      Provider<ContentViewHolderFactory> contentViewHolderFactoryProvider,
      Provider<ModuleConfigRepository> moduleConfigRepoProvider) {
    this.contentViewHolderFactoryProvider = contentViewHolderFactoryProvider;
    this.moduleConfigRepoProvider = moduleConfigRepoProvider;
  }

  /**
   * The adapter, preferences repository and weather producer are supplied by the caller rather
   * than by the graph.
   */
  public ModuleViewHolderFactory get(SectionNewsListAdapter adapter, IPreferencesRepository prefsRepo,
      IWeatherUrlProducer weatherInputs) {
    return newInstance(contentViewHolderFactoryProvider.get(), moduleConfigRepoProvider.get(), adapter, prefsRepo, weatherInputs);
  }

  public static ModuleViewHolderFactory_Factory create(
      Provider<ContentViewHolderFactory> contentViewHolderFactoryProvider,
      Provider<ModuleConfigRepository> moduleConfigRepoProvider) {
    return new ModuleViewHolderFactory_Factory(contentViewHolderFactoryProvider, moduleConfigRepoProvider);
  }

  /**
   * Parameter order is graph values first and caller values after, matching the
   * ModuleViewHolderFactory constructor.
   */
  public static ModuleViewHolderFactory newInstance(
      ContentViewHolderFactory contentViewHolderFactory, ModuleConfigRepository moduleConfigRepo,
      SectionNewsListAdapter adapter, IPreferencesRepository prefsRepo,
      IWeatherUrlProducer weatherInputs) {
    return new ModuleViewHolderFactory(contentViewHolderFactory, moduleConfigRepo, adapter, prefsRepo, weatherInputs);
  }
}
