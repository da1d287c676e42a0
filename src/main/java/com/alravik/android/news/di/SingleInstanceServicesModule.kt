/*
 * Provides the app-wide configuration, preferences, profile and subscription services, all of them
 * @Singleton except the app configuration. The preferences repository is the shared base: the API
 * environment and the reader profile repository both receive it. Several providers return results
 * from static getters or Kotlin objects. The user-base-URL use case reads a stored environment tag
 * each time it runs.
 */
package com.alravik.android.news.di

import android.content.Context
import com.alravik.android.configuration.IApplicationConfiguration
import com.alravik.android.configuration.ILocalPropertiesConfiguration
import com.alravik.android.configuration.IStoreData
import com.alravik.android.euclid_repository.IApiEnvironment
import com.alravik.android.euclid_repository.IPreferencesRepository
import com.alravik.android.euclid_repository.IReaderProfileRepository
import com.alravik.android.euclid_repository.ReaderProfileRepository
import com.alravik.android.euclid_repository.impl.ApiEnvironment
import com.alravik.android.euclid_repository.impl.PreferencesRepository
import com.alravik.android.local_storage.PreferencesSynchKeeper
import com.alravik.android.news.features.base.StoreData
import com.alravik.android.news.features.base.synchronization.ISynchronizationProcessListener
import com.alravik.android.news.features.base.synchronization.SynchronizationProcessListenerImpl
import com.alravik.android.news.features.configuration.ApplicationConfiguration
import com.alravik.android.news.features.configuration.entities.LocalPropertiesConfiguration
import com.alravik.android.news.features.local_storage.PreferencesManager
import com.alravik.android.news.features.notifications.AlertTagsRepository
import com.alravik.android.news.features.notifications.AlertTagsRepositoryImpl
import com.alravik.android.news.features.subscription_selection.ActivitySubscriptionSelection
import com.alravik.android.subscriptions.domain.BuildUserBaseUrlUseCase
import com.alravik.android.utils.SubscriptionPreviewHandler
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton
import timber.log.Timber

@Module
@InstallIn(SingletonComponent::class)
class SingleInstanceServicesModule {
    private val TAG = SingleInstanceServicesModule::class.java.canonicalName

    @Provides
    fun provideAppConfig(@ApplicationContext context: Context): IApplicationConfiguration {
        Timber.d("provideAppConfig")
        return ApplicationConfiguration.getAppConfig(context)
    }

    @Provides
    @Singleton
    fun providePreferencesRepository(@ApplicationContext context: Context): IPreferencesRepository {
        Timber.d("providePreferencesRepository")
        // PreferencesSynchKeeper wraps two SharedPreferences files named by literal strings.
        // Renaming either string would open a new, empty file and lose the values already stored.
        return PreferencesRepository(
            PreferencesSynchKeeper(
                context.getSharedPreferences(
                    "StringTags.PREFERENCES",
                    Context.MODE_PRIVATE
                ),
                context.getSharedPreferences(
                    "FlutterSharedPreferences",
                    Context.MODE_PRIVATE
                )
            )
        )
    }

    @Provides
    @Singleton
    fun provideApiEnvironmentManager(
        preferences: IPreferencesRepository,
        config: IApplicationConfiguration
    ): IApiEnvironment {
        Timber.d("provideApiEnvironmentManager")
        // Because this is @Singleton, it keeps the configuration instance it received when first
        // built, even though that configuration is itself unscoped.
        return ApiEnvironment(preferences, config)
    }

    @Provides
    @Singleton
    fun provideLocalPropertiesConfiguration(@ApplicationContext context: Context): ILocalPropertiesConfiguration {
        Timber.d("provideLocalPropertiesConfiguration")
        return LocalPropertiesConfiguration.getLocalPropsConfig(context)
    }

    @Provides
    @Singleton
    fun provideStoreData(@ApplicationContext context: Context): IStoreData {
        Timber.d("provideStoreData")
        return StoreData.getStoreData(context)
    }

    @Provides
    @Singleton
    fun provideReaderProfileRepository(preferences: IPreferencesRepository): IReaderProfileRepository {
        Timber.d("provideReaderProfileRepository")
        return ReaderProfileRepository(preferences)
    }

    @Provides
    @Singleton
    fun provideAlertTagsRepository(): AlertTagsRepository {
        return AlertTagsRepositoryImpl()
    }

    @Provides
    @Singleton
    fun provideSubscriptionPreviewHandler(): SubscriptionPreviewHandler {
        // Returns the PreviewHandler object nested in ActivitySubscriptionSelection, so the
        // activity-scoped header handler and every other consumer share that one object.
        return ActivitySubscriptionSelection.PreviewHandler
    }

    @Provides
    @Singleton
    fun provideBuildUserBaseUrlUseCase(@ApplicationContext context: Context): BuildUserBaseUrlUseCase {
        // The lambda reads the environment tag from preferences each time it is called, not once
        // at provision, so a change of environment applies on the next call.
        return BuildUserBaseUrlUseCase {
            val gupEnvironment = PreferencesManager.getGupEnvironmentTag(context)
            // True only for a non-null tag equal to "STAGING" ignoring case. For example,
            // "staging" gives true, while null or any other tag gives false.
            gupEnvironment?.equals("STAGING", ignoreCase = true) == true
        }
    }

    @Provides
    @Singleton
    fun providesSynchronizationProcessListener(): ISynchronizationProcessListener {
        return SynchronizationProcessListenerImpl()
    }
}
