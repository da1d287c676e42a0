/*
 * Builds the e-edition URL from the current app configuration and saved debug preferences,
 * returning a configured e-newspaper URL when set and otherwise assembling a user-site URL.
 */
package com.alravik.android.news.features.e_edition

import com.alravik.android.euclid_repository.IPreferencesRepository
import com.alravik.android.news.features.configuration.AppConfigRepository
import java.net.URL
import javax.inject.Inject

class GetEEditionUrlUseCase @Inject constructor(
    private val appConfigRepository: AppConfigRepository,
    private val preferencesRepository: IPreferencesRepository
) {
    operator fun invoke(): URL {
        val currentConfig = appConfigRepository.current
        val domainSlug = currentConfig.siteCode
        val envTag = preferencesRepository.getGupEnvironmentTag()
        val isDebugMode = preferencesRepository.getDebugSettingsEnabled()
        val uaid = currentConfig.fireFlyConfig?.uaid ?: ""
        // The stage suffix is added only when debug settings are on and the environment tag is
        // null or STAGING in any case, so debug on with tag staging gives a user-stage host.
        val environment = if (isDebugMode && (envTag == null || envTag.equals("STAGING",
                ignoreCase = true)
            )
        ) {
            "-stage"
        } else {
            ""
        }
        // The FireFly hostname takes precedence over the configuration's own hostname.
        val baseUrl = currentConfig.fireFlyConfig?.hostname ?: currentConfig.hostname
        // A configured e-newspaper URL wins; otherwise the user site URL is built from the host and UAID.
        val eEditionUrl = currentConfig.eNewspaperConfig.url.takeIf { it.isNotEmpty() }
            ?: "https://user${environment}.${baseUrl}/${uaid}/user/enewspaper?utm_source=native&utm_campaign=${domainSlug}&utm_medium=enewspaper&bbchoicetoken=bb_html5"
        return URL(eEditionUrl)
    }
}
