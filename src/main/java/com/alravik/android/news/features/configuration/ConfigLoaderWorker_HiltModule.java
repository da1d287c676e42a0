/*
 * Registers the worker's assisted factory in a map of worker factories keyed by string.
 */
package com.alravik.android.news.features.configuration;

import androidx.hilt.work.WorkerAssistedFactory;
import androidx.work.ListenableWorker;

import dagger.Binds;
import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.components.SingletonComponent;
import dagger.multibindings.IntoMap;
import dagger.multibindings.StringKey;

@Module
@InstallIn(SingletonComponent.class)
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public interface ConfigLoaderWorker_HiltModule {
  // The key must equal the worker's fully qualified class name, because the map is looked up by
  // the class name WorkManager requests.
  @Binds
  @IntoMap
  @StringKey("com.alravik.android.news.features.configuration.ConfigLoaderWorker")
  WorkerAssistedFactory<? extends ListenableWorker> bind(
      ConfigLoaderWorker_AssistedFactory factory);
}
