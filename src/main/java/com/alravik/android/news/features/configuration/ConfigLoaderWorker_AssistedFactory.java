/*
 * Declares the assisted factory that builds ConfigLoaderWorker from the context and parameters
 * WorkManager supplies.
 */
package com.alravik.android.news.features.configuration;

import androidx.hilt.work.WorkerAssistedFactory;

import dagger.assisted.AssistedFactory;

@AssistedFactory
public interface ConfigLoaderWorker_AssistedFactory
    extends WorkerAssistedFactory<ConfigLoaderWorker> {
}
