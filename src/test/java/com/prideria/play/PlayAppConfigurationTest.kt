/*
 * Builds a PlayAppConfigurationRepositoryImpl and a PlayConfigProviderImpl from the
 * PlayNetworkingModule providers and checks the configuration after one refresh. One test expects
 * the values served by the process StubServerProcess starts. The other points at an address where
 * the test expects no server, and expects refresh still to succeed with fallback values.
 */
package com.prideria.play

import android.content.Context
import com.alravik.android.news.StubServerProcess
import com.prideria.play.config.data.AppConfigurationFallbackDataSource
import com.prideria.play.config.data.AppConfigurationRemoteDataSource
import com.prideria.play.config.data.PlayAppConfigurationRepositoryImpl
import com.prideria.play.config.data.PlayConfigProviderImpl
import com.prideria.play.di.PlayNetworkingModule
import com.prideria.play.settings.GetTestConfigFilenameUseCase
import com.prideria.play.storage.PlayPreferencesStore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The Play configuration as the provider serves it: from the stand-in server, else the raw fallback. */
@RunWith(RobolectricTestRunner::class)
class PlayAppConfigurationTest {
    private val context: Context = RuntimeEnvironment.getApplication()

    /**
     * The repository is returned too because refresh is called on it, while the configuration is
     * read through the provider.
     */
    private fun provider(baseUrl: String): Pair<PlayAppConfigurationRepositoryImpl, PlayConfigProviderImpl> {
        // One Json instance serves both Retrofit and the fallback data source.
        val json = PlayNetworkingModule.provideJson()
        val retrofit = PlayNetworkingModule.provideRetrofit(PlayNetworkingModule.provideOkHttpClient(), json, baseUrl)
        val repository = PlayAppConfigurationRepositoryImpl(
            AppConfigurationRemoteDataSource(PlayNetworkingModule.provideAppConfigurationService(retrofit), Dispatchers.IO),
            AppConfigurationFallbackDataSource(context, json, Dispatchers.IO),
            baseUrl,
            context,
            GetTestConfigFilenameUseCase(DeveloperSettingsRepository(PlayPreferencesStore(context))),
        )
        return repository to PlayConfigProviderImpl(repository)
    }

    @Test
    fun configurationComesFromTheServer() {
        // The process is destroyed in finally, so a failed assertion still stops it.
        val server = StubServerProcess.start()
        try {
            val (repository, provider) = provider(PlayNetworkingModule.provideAppConfigurationBaseUrl(context))
            assertTrue(runBlocking { repository.refresh() }.isSuccess)
            // current() must be non-null after a successful refresh; four profile icons are
            // expected, the first marked default.
            val config = provider.current()!!
            assertEquals(4, config.profileIcons.size)
            assertTrue(config.profileIcons.first().isDefault)
            assertEquals(listOf("play.google.com"), config.systemBrowserNavigationUrlPatterns)
        } finally {
            server.destroy()
        }
    }

    @Test
    fun unreachableServerFallsBackToTheShippedConfiguration() {
        val (repository, provider) = provider("http://127.0.0.1:9/play/config")
        assertTrue(runBlocking { repository.refresh() }.isSuccess)
        // single() throws unless exactly one alert tag is present, so the fallback must hold just
        // that one.
        assertEquals("daily_puzzle_reminder", provider.current()!!.alertTags.single().internalName)
    }
}
