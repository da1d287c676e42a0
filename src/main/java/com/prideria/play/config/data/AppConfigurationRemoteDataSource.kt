/*
 * Runs the configuration request on the injected dispatcher and maps the HTTP outcome into a
 * Result. Callers can then handle a missing configuration, a bad response or a network error
 * through one return value.
 */
package com.prideria.play.config.data

import java.io.IOException
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

/**
 * Загружает конфигурацию приложения через [AppConfigurationService]
 */
@Singleton
class AppConfigurationRemoteDataSource @Inject constructor(
    private val service: AppConfigurationService,
    private val ioDispatcher: CoroutineDispatcher
) {
    /**
     * На 404 возвращает [ConfigurationNotFoundException], на пустое тело или другой код — [IllegalStateException],
     * ошибки ввода-вывода — как failure
     */
    suspend fun fetchConfiguration(fullUrl: String): Result<AppConfigurationDto> =
        withContext(ioDispatcher) {
            try {
                val response = service.getConfiguration(fullUrl)
                when {
                    // A 404 gets its own exception type, so callers can tell a missing
                    // configuration apart from other failures.
                    response.code() == 404 -> Result.failure(ConfigurationNotFoundException(fullUrl))
                    response.isSuccessful -> response.body()?.let { Result.success(it) }
                        ?: Result.failure(IllegalStateException("Empty body for $fullUrl"))
                    else -> Result.failure(IllegalStateException("HTTP ${response.code()} for $fullUrl"))
                }
            } catch (e: IOException) {
                // Only I/O errors become a failure; other exceptions escape to the caller.
                Result.failure(e)
            }
        }
}
