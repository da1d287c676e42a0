/*
 * Dagger module that binds AppSessionTracker as the SessionTracker, one instance per
 * Singleton-scoped component.
 */
package com.alravik.android.euclid_repository.di

import com.alravik.android.euclid_repository.tracking.AppSessionTracker
import com.alravik.android.euclid_repository.tracking.SessionTracker

import dagger.Binds
import dagger.Module

import javax.inject.Singleton

@Module
interface SessionTrackerModule {

    @Binds
    @Singleton
    fun bindSessionTracker(
        sessionTrack: AppSessionTracker
    ): SessionTracker
}
