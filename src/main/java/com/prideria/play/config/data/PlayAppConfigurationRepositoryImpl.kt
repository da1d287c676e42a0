/*
 * Loads the app configuration by trying remote candidate files in order, then a fallback source,
 * and publishes the result through a state flow. refresh() maps the first successful non-null
 * fetch, stores it and returns it. If no fetch yields a body, it uses the fallback. If that also
 * fails, it stores EMPTY and returns a failure.
 */
package com.prideria.play.config.data

import android.content.Context
import com.prideria.play.config.domain.AppVersion
import com.prideria.play.config.domain.ConfigurationUrlPaths
import com.prideria.play.config.domain.PlayAppConfiguration
import com.prideria.play.config.domain.PlayAppConfigurationRepository
import com.prideria.play.settings.GetTestConfigFilenameUseCase
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Named
import javax.inject.Singleton
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

@Singleton
class PlayAppConfigurationRepositoryImpl @Inject constructor(
    private val remoteDataSource: AppConfigurationRemoteDataSource,
    private val fallbackDataSource: AppConfigurationFallbackDataSource,
    @Named("app_config_base_url") private val baseUrl: String,
    @ApplicationContext context: Context,
    private val getTestConfig: GetTestConfigFilenameUseCase,
) : PlayAppConfigurationRepository {

    /**
     * Null until a refresh returns; after that it is never null, holding EMPTY when nothing could
     * be loaded.
     */
    private val _configuration = MutableStateFlow<PlayAppConfiguration?>(null)

    override val configuration: StateFlow<PlayAppConfiguration?> = _configuration.asStateFlow()

    /**
     * Read once at construction; a null versionName becomes an empty string before parsing.
     */
    private val versionName: String = context.packageManager
        .getPackageInfo(context.packageName, 0).versionName.orEmpty()

    override suspend fun refresh(): Result<PlayAppConfiguration> {
        val clientVersion = AppVersion.parse(versionName)
        // When the use case returns a non-null list, it replaces the version-derived candidates.
        val candidateFiles = getTestConfig() ?: ConfigurationUrlPaths.candidateFileNames(clientVersion)

        // Stops a doubled slash: "cfg/" plus "v1.json" gives "cfg/v1.json".
        val trimmedBaseUrl = baseUrl.trimEnd('/')
        var lastError: Throwable? = null
        var result: AppConfigurationDto? = null
        // Try each candidate file in order; a successful fetch without a body moves on to the next one.
        for (fileName in candidateFiles) {
            val primaryUrl = "$trimmedBaseUrl/$fileName"
            val fetched = remoteDataSource.fetchConfiguration(primaryUrl)
            if (fetched.isSuccess) {
                // A null body skips both break and lastError, so the next file is tried with no
                // error recorded.
                result = fetched.getOrNull() ?: continue
                break
            }
            // Only failed fetches overwrite this, so the error reported is from the last failed
            // file.
            lastError = fetched.exceptionOrNull() ?: IllegalStateException("Unknown error")
        }

        if (result != null) {
            val mapped = result.toPlayAppConfiguration()
            _configuration.value = mapped
            return Result.success(mapped)
        }

        val fallbackResult = fallbackDataSource.load()
        fallbackResult.getOrNull()?.let { fallbackDto ->
            val fallbackConfig = fallbackDto.toPlayAppConfiguration()
            _configuration.value = fallbackConfig
            return Result.success(fallbackConfig)
        }

        _configuration.value = PlayAppConfiguration.EMPTY
        // Remote error wins, then the fallback error, then a generic error, for example when no
        // candidates exist.
        return Result.failure(
            lastError
                ?: fallbackResult.exceptionOrNull()
                ?: IllegalStateException("No remote configuration available"),
        )
    }
}
