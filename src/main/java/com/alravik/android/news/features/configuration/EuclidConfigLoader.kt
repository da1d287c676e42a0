/*
 * Loads the dynamic, navigation, local-properties and targeting configuration documents plus the
 * atoms configuration, each in its own coroutine, and tracks the progress of each one in a state
 * flow. Each remote document is fetched, parsed into a map, passed to its config's configure step
 * and then saved under filesDir. If the request or the parse fails, the code reads the saved file
 * instead, and then a bundled raw resource. Loading starts from loadAllConfigs, loadConfig or
 * loadConfigs. The application and atoms configurations this produces are combined and handed to
 * ConfigsCollector on the main scope.
 */
package com.alravik.android.news.features.configuration

import android.annotation.SuppressLint
import android.content.Context
import com.fasterxml.jackson.core.type.TypeReference
import com.alravik.android.configuration.ApplicationConfigurationLegacyDataSource
import com.alravik.android.content.Parser
import com.alravik.android.content.news.articles.NewsContent
import com.alravik.android.core.di.MainCoroutineScope
import com.alravik.android.core_networking.ApiResponse
import com.alravik.android.core_networking.ContentRetriever
import com.alravik.android.news.features.base.targeting.TargetingConfiguration
import com.alravik.android.news.features.base.utils.UrlProducer
import com.alravik.android.news.features.configuration.entities.AppConfig
import com.alravik.android.news.features.configuration.entities.AtomsConfig
import com.alravik.android.news.features.configuration.entities.DynamicConfig
import com.alravik.android.news.features.configuration.entities.LocalPropertiesConfig
import com.alravik.android.news.features.configuration.entities.LocalPropertiesConfiguration
import com.alravik.android.news.features.configuration.entities.MappedConfig
import com.alravik.android.news.features.configuration.entities.NavConfig
import com.alravik.android.news.features.configuration.entities.TargetingConfig
import com.alravik.android.news.features.configuration.entities.atoms.AtomsConfiguration
import com.alravik.android.subscriptions.domain.BuildUserBaseUrlUseCase
import com.alravik.android.subscriptions.domain.BuildUserDataUrlUseCase
import com.alravik.android.subscriptions.domain.GupRepository
import dagger.hilt.android.qualifiers.ApplicationContext
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.InputStream
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainCoroutineDispatcher
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import okhttp3.ResponseBody
import retrofit2.Response

@SuppressLint("CheckResult")
class EuclidConfigLoader @Inject constructor(
    gupRepository: GupRepository,
    buildUserBaseUrlUseCase: BuildUserBaseUrlUseCase,
    buildUserDataUrlUseCase: BuildUserDataUrlUseCase,
    private val applicationConfigurationLegacyDataSource: ApplicationConfigurationLegacyDataSource,
    private val scope: CoroutineScope,
    private val ioDispatcher: CoroutineDispatcher,
    @MainCoroutineScope private val mainScope: CoroutineScope,
    private val mainDispatcher: MainCoroutineDispatcher,
    @ApplicationContext private val context: Context
) : ConfigLoader {

    /**
     * The anonymous subclass keeps the Map<String, Any> type argument at runtime, so Jackson
     * builds a string-keyed map. Every document, whether remote, cached or bundled, is parsed
     * through it.
     */
    private val typeRef = object : TypeReference<Map<String, Any>>(){}
    private val mapper = Parser.objectMapper
    /**
     * Built once and sent with every config request, so each fetch uses the uncached policy.
     */
    private val headers = ContentRetriever.CachePolicy.UNCACHED.getRequestHeaders(300_000L)
    private val service = ContentRetriever.getGeneralService()

    /**
     * Holds one Status per config. It is written by updateFlow for each config and by
     * loadConfigs(), which marks all five as in process at once.
     */
    private val loadedConfigsMutableStateFlow = MutableStateFlow(LoadedConfigs())
    /**
     * Emits true only when the combined status is loaded and nothing is in process. For example,
     * if only nav is still inProcess, inProcess() is true and this emits false.
     */
    override val configsLoadedFlow: Flow<Boolean>
        get() = loadedConfigsMutableStateFlow.map { it.status().loaded && !it.status().inProcess }

    /**
     * Stays null until a DynamicConfig yields a value from getConfig after loading.
     */
    private val appConfigMutableStateFlow = MutableStateFlow<ApplicationConfiguration?>(null)
    private val atomsConfigMutableStateFlow = MutableStateFlow<AtomsConfiguration?>(null)

    /**
     * The collector is started at construction. Because both sources are StateFlows, combine emits
     * (null, null) straight away and then one pair on each later change.
     */
    init {
        mainScope.launch {
            // flowOn moves only the upstream combine onto ioDispatcher. The ConfigsCollector
            // itself runs in mainScope.
            appConfigMutableStateFlow.combine(atomsConfigMutableStateFlow) { applicationConfig, atomsConfig -> Pair(applicationConfig, atomsConfig) }
                .flowOn(ioDispatcher)
                .collect(
                    ConfigsCollector(
                        context = context,
                        configLoader = this@EuclidConfigLoader,
                        gupRepository = gupRepository,
                        buildUserBaseUrlUseCase = buildUserBaseUrlUseCase,
                        buildUserDataUrlUseCase = buildUserDataUrlUseCase,
                    )
                )
        }
    }

    /**
     * Used only when the config has no explicit url. The when is exhaustive over the MappedConfig
     * subtypes, and the targeting URL also depends on the config's testConfig.
     */
    private fun produceUrl(appConfig: MappedConfig<*>) = when(appConfig){
        is DynamicConfig -> UrlProducer.produceDynamicConfigUrl(context)
        is NavConfig -> UrlProducer.produceNavigationConfigUrl(context)
        is LocalPropertiesConfig -> UrlProducer.produceLocalPropsConfigUrl(context)
        is TargetingConfig -> UrlProducer.produceTargetingConfigUrl(context, appConfig.testConfig)
    }

    /**
     * Runs on the main immediate dispatcher, which skips a redispatch when the caller is already
     * on main. Since loaded is always set to !inProcess, finishing a config marks it loaded even
     * if it fell back to local data. complete() still checks the matching holder, though.
     */
    private suspend fun updateFlow(appConfig: AppConfig<*>, inProcess: Boolean) =
        withContext(mainDispatcher.immediate) {
            loadedConfigsMutableStateFlow.update { loadedConfigs ->
                when (appConfig) {
                    is DynamicConfig -> loadedConfigs.copy(
                        dynamicConfig = loadedConfigs.dynamicConfig.copy(
                            inProcess = inProcess,
                            loaded = !inProcess,
                        )
                    )
                    is AtomsConfig -> loadedConfigs.copy(
                        atoms = loadedConfigs.atoms.copy(
                            inProcess = inProcess,
                            loaded = !inProcess,
                        )
                    )
                    is NavConfig -> loadedConfigs.copy(
                        nav = loadedConfigs.nav.copy(
                            inProcess = inProcess,
                            loaded = !inProcess,
                        )
                    )
                    is LocalPropertiesConfig -> loadedConfigs.copy(
                        localProps = loadedConfigs.localProps.copy(
                            inProcess = inProcess,
                            loaded = !inProcess,
                        )
                    )
                    is TargetingConfig -> loadedConfigs.copy(
                        targeting = loadedConfigs.targeting.copy(
                            inProcess = inProcess,
                            loaded = !inProcess,
                        )
                    )
                }
            }
        }

    /**
     * Fire-and-forget: the Boolean result of loadConfigs() is discarded.
     */
    override fun loadAllConfigs() {
        scope.launch {
            loadConfigs()
        }
    }

    override fun loadConfig(
        dynamicConfig: DynamicConfig?,
        atoms: AtomsConfig?,
        localProps: LocalPropertiesConfig?,
        nav: NavConfig?,
        targeting: TargetingConfig?
    ) {
        // Only the non-null arguments are loaded. This path takes no mutex and does not check the
        // current status before launching.
        val configToLoad = ConfigsToLoad(
            dynamicConfig = dynamicConfig,
            atoms = atoms,
            nav = nav,
            localProps = localProps,
            targeting = targeting
        )

        if (configToLoad.any()) {
            scope.launch {
                loadConfigs(configToLoad)
            }
        }
    }

    /**
     * The mutex serialises full loads, and the inner loadConfigs joins all of its jobs while the
     * lock is held. A second caller therefore waits, then sees the final status and returns it
     * without reloading. If the run ended with everything out of process but complete() false, the
     * next call starts a fresh full load.
     */
    override suspend fun loadConfigs(): Boolean = mutex.withLock {
        if (!loadedConfigsMutableStateFlow.value.status().loaded &&
            !loadedConfigsMutableStateFlow.value.status().inProcess) {

            // All five statuses are marked in process before any job launches, so
            // configsLoadedFlow cannot report true part-way through a full load.
            loadedConfigsMutableStateFlow.update {
                it.copy(
                    dynamicConfig = it.dynamicConfig.copy(inProcess = true),
                    atoms = it.atoms.copy(inProcess = true),
                    nav = it.nav.copy(inProcess = true),
                    localProps = it.localProps.copy(inProcess = true),
                    targeting = it.targeting.copy(inProcess = true)
                )
            }
            val configsToLoad = ConfigsToLoad.allConfigs(applicationConfigurationLegacyDataSource)
            loadConfigs(configsToLoad)
        } else {
             loadedConfigsMutableStateFlow.value.status().loaded && !loadedConfigsMutableStateFlow.value.status().inProcess
        }
    }

    private val lock = Any()

    private val mutex = Mutex()

    /**
     * Every config runs in its own job in scope rather than as a child of the caller, so
     * cancelling the caller's wait leaves the jobs running. The Boolean returned is read after
     * joinAll, once every job has finished.
     */
    private suspend fun loadConfigs(configs: ConfigsToLoad): Boolean {
        val calls = mutableListOf<Job>()

        calls.addAll(
            configs.mappedConfigs.filterNotNull().map { appConfig ->
                scope.launch {
                    // If handleResponse throws, the job ends before the matching
                    // updateFlow(inProcess = false), and this config stays in process.
                    updateFlow(appConfig, inProcess = true)
                    // An explicit url on the config overrides the one from produceUrl.
                    val url = appConfig.url ?: produceUrl(appConfig)
                    val response = makeRequest(appConfig) {
                        service.loadRawDirect(url, headers)
                    }
                    handleResponse(response, appConfig, context)
                    (appConfig as? DynamicConfig)?.getConfig()?.let { appConfigMutableStateFlow.value = it }
                    updateFlow(appConfig, inProcess = false)
                }
            }
        )


        // Atoms are not fetched through the service. loadAtoms fills the AtomsConfiguration
        // object, and that object itself is then published to the atoms flow.
        configs.atoms?.let { appConfig ->
            calls.add(
                scope.launch {
                    updateFlow(appConfig, inProcess = true)
                    AtomsConfiguration.loadAtoms(context)
                    atomsConfigMutableStateFlow.value = AtomsConfiguration
                    updateFlow(appConfig, inProcess = false)
                }
            )
        }

        calls.joinAll()

        return loadedConfigsMutableStateFlow.value.status().loaded && !loadedConfigsMutableStateFlow.value.status().inProcess
    }

    private suspend fun handleResponse(
        response: ApiResponse<ResponseBody>,
        appConfig: AppConfig<*>,
        context: Context
    ) {
        when (response) {
            is ApiResponse.Success -> {
                try {
                    // The body is read once into bytes, so the same bytes are both parsed and
                    // saved to disk.
                    val bytes = response.data.bytes()
                    val result = mapper.readValue(bytes, typeRef)
                    (appConfig as? MappedConfig<*>)?.configure(result, context)
                    // The file is written only after configure succeeds. coroutineScope waits for
                    // the write to finish, so a write failure lands in the catch below and
                    // triggers the local fallback.
                    coroutineScope {
                        launch { FileOutputStream(File(context.filesDir, appConfig.fileName)).use { it.write(bytes) } }
                    }
                } catch (e: Exception) {
                    getFromLocal(appConfig, context)
                }
            }
            is ApiResponse.Failure -> {
                getFromLocal(appConfig, context)
            }
        }
    }

    /**
     * Fallback order: the saved copy in filesDir, unless useRaw is set, then the bundled rawRes.
     * The configure call runs only for MappedConfig instances.
     */
    private fun getFromLocal(appConfig: AppConfig<*>, context: Context) {
        if (!appConfig.useRaw) {
            val file = File(context.filesDir, appConfig.fileName)
            if (file.exists() && file.canRead()) {
                try {
                    val result = readLocalFile(FileInputStream(file))
                    (appConfig as? MappedConfig<*>)?.configure(result, context)
                    return
                } catch (e: Exception) {
                    // An unreadable or unparsable saved file is deleted, so later loads skip
                    // straight to the raw resource.
                    file.delete()
                }
            }
        }
        try {
            val result = readLocalFile(context.resources.openRawResource(appConfig.rawRes))
            (appConfig as? MappedConfig<*>)?.configure(result, context)
        } catch (e: Exception) {
            // Thrown when the raw resource also fails, and the original exception is not kept.
            // Because this runs inside a scope.launch job, it ends that job.
            throw IllegalStateException("Failed to read config from API and local.")
        }

    }

    private fun readLocalFile(data: InputStream): Map<String, Any> {
        return mapper.readValue(data, typeRef)
    }

    /**
     * Turns every outcome into an ApiResponse rather than throwing. With useRaw set, it returns
     * Failure without making a request, so handleResponse calls getFromLocal, which then skips the
     * saved file and reads rawRes.
     */
    private suspend fun makeRequest(
        appConfig: AppConfig<*>,
        request: suspend () -> Response<ResponseBody>,
    ): ApiResponse<ResponseBody> {
        if (appConfig.useRaw) {
            return ApiResponse.Failure(IllegalStateException())
        }
        val response = try {
            request()
        } catch (e: Exception) {
            return ApiResponse.Failure(e)
        }
        return try {
            if (!response.isSuccessful) {
                // A non-2xx response becomes a Failure carrying the error body text, or "retrofit
                // error" when there is none.
                ApiResponse.Failure(Exception(response.errorBody()?.string() ?: "retrofit error"))
            } else {
                // A null body makes !! throw, and the catch below turns that into a Failure.
                ApiResponse.Success(response.body()!!)
            }
        } catch (e: Exception) {
            ApiResponse.Failure(e)
        }
    }

    /**
     * Groups the configs for one load run. A null field means that config is not loaded in the
     * run.
     */
    data class ConfigsToLoad(
        val dynamicConfig: DynamicConfig? = null,
        val atoms: AtomsConfig? = null,
        val nav: NavConfig? = null,
        val localProps: LocalPropertiesConfig? = null,
        val targeting: TargetingConfig? = null
    ) {
        /**
         * Atoms are left out because they are loaded through AtomsConfiguration rather than over
         * the network. The list is fixed when the object is constructed.
         */
        val mappedConfigs = listOf(
            dynamicConfig,
            nav,
            localProps,
            targeting
        )

        fun any() = mappedConfigs.any { it != null } || atoms != null

        companion object {
            /**
             * Builds a full set in which the dynamic config's configure step delegates to
             * AllConfigsFetcher with the legacy data source.
             */
            fun allConfigs(legacyDataSource: ApplicationConfigurationLegacyDataSource) =
                ConfigsToLoad(
                    dynamicConfig = DynamicConfig { config, context ->
                        AllConfigsFetcher(legacyDataSource)(config, context)
                    },
                    atoms = AtomsConfig(),
                    nav = NavConfig(),
                    localProps = LocalPropertiesConfig(),
                    targeting = TargetingConfig()
                )
        }
    }

    /** request complete && config object loaded */
    private data class LoadedConfigs(
        val dynamicConfig: Status = Status(false, false),
        val atoms: Status = Status(false, false),
        val nav: Status = Status(false, false),
        val localProps: Status = Status(false, false),
        val targeting: Status = Status(false, false),
    ) {

        /**
         * Combines the five per-config flags into a single Status for the whole load.
         */
        fun status() = Status(
            loaded = complete(),
            inProcess = inProcess()
        )

        /**
         * A per-config loaded flag is not enough: each one is also checked against its global
         * holder. For example, atoms only count as complete once AtomsConfiguration.modules is
         * non-empty.
         */
        private fun complete() =
            dynamicConfig.loaded && ApplicationConfiguration.isConfigLoaded() &&
            atoms.loaded && AtomsConfiguration.modules.isNotEmpty() &&
            nav.loaded && NewsContent.isConfigLoaded &&
            localProps.loaded && LocalPropertiesConfiguration.isConfigLoaded() &&
            targeting.loaded && TargetingConfiguration.targetingConfiguration != null

        /**
         * True if any single config is still loading.
         */
        private fun inProcess() =
            dynamicConfig.inProcess || atoms.inProcess || nav.inProcess || localProps.inProcess || targeting.inProcess
    }

    /**
     * Each config starts with both flags false, meaning not loaded and not yet started.
     */
    private data class Status(
        val loaded: Boolean = false,
        val inProcess: Boolean = false,
    )
}
