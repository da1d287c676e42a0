package com.alravik.android.core.di

import dagger.Module
import dagger.Provides
import javax.inject.Qualifier
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainCoroutineDispatcher
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.SupervisorJob

@Module
class CoroutinesModule {

    @Provides
    @Singleton
    @DefaultDispatcher
    fun provideDefaultCoroutineDispatcher(): CoroutineDispatcher = Dispatchers.Default

    /**
     * SupervisorJob keeps one failed child from cancelling this shared scope and its other
     * children; work launched here runs on the IO dispatcher.
     */
    @Provides
    @Singleton
    fun provideCoroutineScope(): CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    @Provides
    @Singleton
    @MainCoroutineScope
    fun provideMainCoroutineScope(): CoroutineScope = MainScope()

    @Provides
    @Singleton
    fun provideIOCoroutineDispatcher(): CoroutineDispatcher = Dispatchers.IO

    @Provides
    @Singleton
    fun provideMainCoroutineDispatcher(): MainCoroutineDispatcher = Dispatchers.Main
}

/** Tells the Default dispatcher apart from the IO dispatcher, which is bound unqualified. */
@Qualifier
@Retention(AnnotationRetention.BINARY)
annotation class DefaultDispatcher

/** Tells the main scope apart from the IO scope, which is bound unqualified. */
@Qualifier
@Retention(AnnotationRetention.BINARY)
annotation class MainCoroutineScope
