/*
 * Contract to read, replace and reload the app configuration and to ask whether the device is a
 * tablet.
 */
package com.alravik.android.configuration

import kotlinx.coroutines.flow.StateFlow

interface IConfigurationRepository {
    val applicationConfiguration: StateFlow<IApplicationConfiguration?>
    fun setAppConfig(config: IApplicationConfiguration)
    suspend fun refreshConfig()
    fun isTablet(): Boolean
}
