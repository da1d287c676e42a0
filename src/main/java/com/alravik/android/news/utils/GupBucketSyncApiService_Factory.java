/*
 * Builds GupBucketSyncApiService objects from three dependencies: a preferences repository, the
 * app configuration repository and an Android Context. create stores one provider for each. Every
 * get reads all three providers and passes the values to newInstance, which calls the constructor
 * in that same order. Because newInstance is public and static, a service can also be built from
 * ready values without providers.
 */
package com.alravik.android.news.utils;

import android.content.Context;

import com.alravik.android.euclid_repository.IPreferencesRepository;
import com.alravik.android.news.features.configuration.AppConfigRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class GupBucketSyncApiService_Factory implements Factory<GupBucketSyncApiService> {
    /**
     * The factory caches no instance; each get asks all three providers again and returns a new
     * service.
     */
    private final Provider<IPreferencesRepository> preferencesRepositoryProvider;

    private final Provider<AppConfigRepository> appConfigRepositoryProvider;

    private final Provider<Context> contextProvider;

    private GupBucketSyncApiService_Factory(Provider<IPreferencesRepository> preferencesRepositoryProvider2, Provider<AppConfigRepository> appConfigRepositoryProvider2, Provider<Context> contextProvider2) {
        this.preferencesRepositoryProvider = preferencesRepositoryProvider2;
        this.appConfigRepositoryProvider = appConfigRepositoryProvider2;
        this.contextProvider = contextProvider2;
    }

    @Override
    public GupBucketSyncApiService get() {
        // Argument order is fixed as preferences, app configuration, then context to match the
        // constructor, and the providers are read left to right each time.
        return newInstance(this.preferencesRepositoryProvider.get(), this.appConfigRepositoryProvider.get(), this.contextProvider.get());
    }

    public static GupBucketSyncApiService_Factory create(Provider<IPreferencesRepository> preferencesRepositoryProvider2, Provider<AppConfigRepository> appConfigRepositoryProvider2, Provider<Context> contextProvider2) {
        return new GupBucketSyncApiService_Factory(preferencesRepositoryProvider2, appConfigRepositoryProvider2, contextProvider2);
    }

    public static GupBucketSyncApiService newInstance(IPreferencesRepository preferencesRepository, AppConfigRepository appConfigRepository, Context context) {
        return new GupBucketSyncApiService(preferencesRepository, appConfigRepository, context);
    }
}
