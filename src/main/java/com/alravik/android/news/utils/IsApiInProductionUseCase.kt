/*
 * Reports whether the configured API environment is production by delegating to
 * ApiEnvironmentManager with the injected application context; the Unit input is unused.
 */
package com.alravik.android.news.utils

import android.content.Context
import com.alravik.android.news.features.configuration.ApiEnvironmentManager
import com.alravik.android.utils.UseCase
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

class IsApiInProductionUseCase @Inject constructor(
    @ApplicationContext private val context: Context,
) : UseCase<Unit, Boolean> {

    override fun execute(data: Unit): Boolean {
        return ApiEnvironmentManager.isProduction(context)
    }
}
