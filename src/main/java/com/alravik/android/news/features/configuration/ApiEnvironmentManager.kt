package com.alravik.android.news.features.configuration

import android.content.Context
import com.alravik.android.configuration.entities.Environment
import com.alravik.android.configuration.impl.EnvironmentImpl
import com.alravik.android.news.features.local_storage.PreferencesManager

/** The API environment picked in the test options: production unless "STAGING" is chosen. */
object ApiEnvironmentManager {
    @JvmStatic
    fun isProduction(context: Context?): Boolean =
        PreferencesManager.getApiEnvironmentTag(context)?.equals("STAGING", ignoreCase = true) != true

    /** The dynamic config's environment of that type, else its production one. */
    @JvmStatic
    fun getApiEnvironment(context: Context): Environment {
        val environments = ApplicationConfiguration.getAppConfig(context).environments
        val type = if (isProduction(context)) Environment.EnvironmentType.PRODUCTION else Environment.EnvironmentType.STAGING
        return environments[type] ?: environments[Environment.EnvironmentType.PRODUCTION] ?: EnvironmentImpl()
    }
}
