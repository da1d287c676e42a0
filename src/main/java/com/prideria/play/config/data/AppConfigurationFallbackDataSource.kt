/*
 * Reads the fallback configuration JSON bundled as a raw resource and decodes it into an
 * AppConfigurationDto on the injected IO dispatcher. A failure while reading or parsing comes back
 * as a failed Result, not a thrown exception.
 */
package com.prideria.play.config.data

import android.content.Context

import com.prideria.play.R

import dagger.hilt.android.qualifiers.ApplicationContext

import javax.inject.Inject
import javax.inject.Singleton

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json

/**
 * Supplies the configuration fallback shipped as a raw resource.
 */
@Singleton
class AppConfigurationFallbackDataSource @Inject constructor(
    @ApplicationContext private val context: Context,
    private val json: Json,
    private val ioDispatcher: CoroutineDispatcher
) {

    suspend fun load(): Result<AppConfigurationDto> = withContext(ioDispatcher) {
        runCatching {
            // The use call closes the reader and its stream even when reading throws.
            val raw = context.resources.openRawResource(R.raw.play_app_configuration_fallback)
                .bufferedReader(Charsets.UTF_8)
                .use { it.readText() }
            // Decoding uses the injected Json instance, so its settings govern how the file is
            // parsed.
            json.decodeFromString(AppConfigurationDto.serializer(), raw)
        }
    }
}
