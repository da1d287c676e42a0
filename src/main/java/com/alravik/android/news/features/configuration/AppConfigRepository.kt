package com.alravik.android.news.features.configuration

import android.content.Context
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

/** The loaded dynamic app config (loading it from cache or the bundled file when none is). */
class AppConfigRepository @Inject constructor(@ApplicationContext private val context: Context) {
    val current: ApplicationConfiguration
        get() = ApplicationConfiguration.getAppConfig(context)
}
