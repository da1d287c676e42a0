/*
 * Dagger module that supplies one IPreferenceLocalSource per value type, each built from the
 * application context and the injected CoroutineDispatcher.
 */
package com.alravik.android.content.utils.prefs

import android.content.Context
import dagger.Module
import dagger.Provides
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineDispatcher

@Module
class PreferencesSourceModule {

    /**
     * With Singleton scope, every injection of IPreferenceLocalSource<Boolean> in the component
     * gets the same instance.
     */
    @Provides
    @Singleton
    fun provideBooleanPreferenceLocalSource(
        @ApplicationContext context: Context,
        dataLayerCoroutineDispatcher: CoroutineDispatcher
    ): IPreferenceLocalSource<Boolean> = BooleanPreferenceLocalSource(context, dataLayerCoroutineDispatcher)

    /**
     * Dagger keys bindings by the full generic type, so this binding and the Boolean one need no
     * qualifier.
     */
    @Provides
    @Singleton
    fun provideStringListPreferenceLocalSource(
        @ApplicationContext context: Context,
        dataLayerCoroutineDispatcher: CoroutineDispatcher
    ): IPreferenceLocalSource<List<String>> = StringListPreferenceLocalSource(context, dataLayerCoroutineDispatcher)

}
