package com.alravik.android.euclid_repository.impl

import com.alravik.android.configuration.IApplicationConfiguration
import com.alravik.android.euclid_repository.IApiEnvironment
import com.alravik.android.euclid_repository.IPreferencesRepository

/** Production unless "STAGING" is the API environment tag stored in the preferences. */
class ApiEnvironment(
    private val preferences: IPreferencesRepository,
    config: IApplicationConfiguration
) : IApiEnvironment {
    override fun isProduction(): Boolean =
        !preferences.getApiEnvironmentTag().equals("STAGING", ignoreCase = true)
}
