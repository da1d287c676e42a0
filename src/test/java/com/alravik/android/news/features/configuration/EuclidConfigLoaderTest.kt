/*
 * Drives EuclidConfigLoader with real repositories and data sources under Robolectric while no
 * server is reachable. Each config must come from the cached copy in the app's files folder, or
 * else from the shipped raw file. Loads run on a SupervisorJob scope on the IO dispatcher, and the
 * loader is also given a main-thread scope. Each test therefore starts a load, then waits in
 * awaitLoads until no child job of the scope is active. Only then does it read the config object
 * it passed in, or the global holder the loader fills.
 */
package com.alravik.android.news.features.configuration

import android.content.Context
import android.os.Looper
import com.alravik.android.configuration.ApplicationConfigurationLegacyDataSource
import com.alravik.android.core_networking.ContentRetriever
import com.alravik.android.news.features.configuration.entities.AtomsConfig
import com.alravik.android.news.features.configuration.entities.DynamicConfig
import com.alravik.android.news.features.configuration.entities.LocalPropertiesConfig
import com.alravik.android.news.features.configuration.entities.NavConfig
import com.alravik.android.news.features.configuration.entities.TargetingConfig
import com.alravik.android.news.features.configuration.entities.atoms.AtomsConfiguration
import com.alravik.android.subscriptions.data.GupLocalDataSource
import com.alravik.android.subscriptions.data.GupRemoteDataSource
import com.alravik.android.subscriptions.domain.BuildUserBaseUrlUseCase
import com.alravik.android.subscriptions.domain.BuildUserDataUrlUseCase
import com.alravik.android.subscriptions.domain.GupRepository
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.job
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Every config comes from the cached copy or the raw file: no server answers (the dynamic config is
 * asked at a port where none listens, since another test's stand-in server may still run).
 */
@RunWith(RobolectricTestRunner::class)
class EuclidConfigLoaderTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    /**
     * SupervisorJob keeps one failed load from cancelling the others, and its children are the
     * jobs awaitLoads watches.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    private fun loader(): EuclidConfigLoader {
        val base = BuildUserBaseUrlUseCase { false }
        val gup = GupRepository(
            GupLocalDataSource(context),
            GupRemoteDataSource(base, BuildUserDataUrlUseCase(), ContentRetriever.getGeneralService(), ContentRetriever.kMapper),
            scope, Dispatchers.IO
        )
        val main = CoroutineScope(Dispatchers.Main)
        return EuclidConfigLoader(
            gup, base, BuildUserDataUrlUseCase(), ApplicationConfigurationLegacyDataSource(scope, Dispatchers.Main),
            scope, Dispatchers.IO, main, Dispatchers.Main, context
        )
    }

    /** Runs the main looper until every load launched on [scope] has finished. */
    private fun awaitLoads() {
        // Up to 300 rounds of 50 ms, about 15 seconds, before failing.
        repeat(300) {
            // Work handed to the main dispatcher runs only when Robolectric's main looper is
            // idled, so it is idled in each round.
            shadowOf(Looper.getMainLooper()).idle()
            // A child still waiting on its own nested coroutines counts as active, so nested loads
            // are waited for too.
            if (scope.coroutineContext.job.children.none { it.isActive }) return
            Thread.sleep(50)
        }
        throw AssertionError("config loads did not finish")
    }

    private fun dynamicConfig(): ApplicationConfiguration? {
        // The callback does nothing; the result is read back through getConfig once the loads end.
        val config = DynamicConfig(url = "http://127.0.0.1:9/config/dynamic_config.js") { _, _ -> }
        loader().loadConfig(dynamicConfig = config)
        awaitLoads()
        return config.getConfig()
    }

    @Test
    fun allConfigsLoadFromRawFiles() {
        val loader = loader()
        loader.loadAllConfigs()
        awaitLoads()
        // With every load finished, the first value of configsLoadedFlow must already be true.
        assertTrue(runBlocking { loader.configsLoadedFlow.first() })
        // The loader fills the global app config, and the shipped file defines at least one
        // dynamic tab.
        assertTrue(ApplicationConfiguration.getAppConfig().dynamicTabsConfig.tabs.isNotEmpty())
    }

    @Test
    fun dynamicConfigFallsBackToRaw() {
        // With no cached appconfig.js, the value must come from the raw file, whose site code is
        // NEWS.
        File(context.filesDir, "/appconfig.js").delete()
        assertEquals("NEWS", dynamicConfig()!!.siteCode)
    }

    @Test
    fun cachedDynamicConfigWinsOverRaw() {
        // A cached copy holding only a site code is enough: CACHED rather than NEWS shows the
        // cache was read before the raw file.
        File(context.filesDir, "/appconfig.js").writeText("""{"generalConfig": {"siteCode": "CACHED"}}""")
        assertEquals("CACHED", dynamicConfig()!!.siteCode)
    }

    @Test
    fun unreadableCacheIsDeletedAndRawUsed() {
        // Text that is not JSON makes the cache unreadable, so NEWS must come from the raw file
        // and the bad copy must go.
        val cache = File(context.filesDir, "/appconfig.js").apply { writeText("{not json") }
        assertEquals("NEWS", dynamicConfig()!!.siteCode)
        // deleted; the app's own start load may since have cached a fresh copy when a server answers
        assertFalse(cache.exists() && cache.readText() == "{not json")
    }

    @Test
    fun navConfigFallsBackToRaw() {
        val config = NavConfig()
        loader().loadConfig(nav = config)
        awaitLoads()
        // The raw nav config holds a module named home.
        assertNotNull(config.getConfig()!!.getModuleByName("home"))
    }

    @Test
    fun localPropertiesFallBackToRaw() {
        val config = LocalPropertiesConfig()
        loader().loadConfig(localProps = config)
        awaitLoads()
        // The raw local properties hold an entry for the NEWS site code.
        assertNotNull(config.getConfig()!!.getLocalPropertyBySiteCode("NEWS"))
    }

    @Test
    fun targetingConfigFallsBackToRaw() {
        val config = TargetingConfig()
        loader().loadConfig(targeting = config)
        awaitLoads()
        assertNotNull(config.getConfig())
    }

    @Test
    fun atomsConfigFallsBackToRaw() {
        loader().loadConfig(atoms = AtomsConfig())
        awaitLoads()
        // The atoms config fills the global AtomsConfiguration rather than the object passed in,
        // so its modules are checked for a paywall entry.
        assertTrue(AtomsConfiguration.modules.containsKey("paywall"))
    }
}
