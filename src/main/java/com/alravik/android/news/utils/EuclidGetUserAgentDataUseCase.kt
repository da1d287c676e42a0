/*
 * Supplies user-agent data as a fixed app identifier and a hard-coded version string; the Unit
 * input is ignored, so every call returns the same values.
 */
package com.alravik.android.news.utils

import com.alravik.android.utils.GetUserAgentDataUseCase
import com.alravik.android.utils.UserAgentUseCaseData
import javax.inject.Inject

class EuclidGetUserAgentDataUseCase @Inject constructor() : GetUserAgentDataUseCase {

    override fun execute(data: Unit): UserAgentUseCaseData {
        return UserAgentUseCaseData(APP_IDENTIFIER, "8.14.0")
    }

    private companion object {
        const val APP_IDENTIFIER = "Euclid"
    }
}
