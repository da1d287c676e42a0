/*
 * Lets code that is not itself injected fetch the application-wide UrbanAirshipController from the
 * singleton component.
 */
package com.alravik.android.news.features.notifications

import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@EntryPoint
@InstallIn(SingletonComponent::class)
interface NotificationEntryPoint {
    fun getUrbanAirshipController(): UrbanAirshipController
}
