/*
 * Loads the ATOMS module configuration and turns it into SKU lists and purchasable feature names,
 * all held in one shared object. loadAtoms fetches the config on the IO dispatcher. On success it
 * saves the response to a file and, under the mutex, derives the SKU data from its modules. On any
 * failure it falls back to the saved file or the bundled raw resource, unless a config is already
 * loaded. getAtomsConfig blocks its caller until a load has run once. Every derived field is
 * rebuilt in initModules, which sets configLoaded last.
 */
package com.alravik.android.news.features.configuration.entities.atoms

import android.content.Context
import android.util.Log
import com.fasterxml.jackson.annotation.JsonIgnore
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.alravik.android.configuration.entities.AtomsConfig
import com.alravik.android.configuration.entities.IabSku
import com.alravik.android.configuration.impl.AtomsExpression
import com.alravik.android.configuration.impl.AtomsModule
import com.alravik.android.configuration.impl.IabSkuImpl
import com.alravik.android.core_networking.ContentRetriever
import com.alravik.android.features.SubscriptionFeature
import com.alravik.android.news.R
import com.alravik.android.news.features.base.utils.UrlProducer
import com.google.firebase.crashlytics.FirebaseCrashlytics
import java.io.File
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

/**
 * POJO representation of ATOMS config file.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
object AtomsConfiguration : AtomsConfig {
    /**
     * Used both as the name given to writeConfig and as the child path under filesDir read by the
     * backup path.
     */
    const val fileName = "/atoms_config.js"
    private var purchasableFeatures: Set<String> = emptySet()
    /**
     * Held only while a fetched response is written and applied; the backup path calls initModules
     * without it.
     */
    private val mutex = Mutex()

    override var modules: Map<String, AtomsModule> = emptyMap()

    var accessSkus = emptyList<IabSku>()

    var featureSkus: Map<String, List<IabSku>> = emptyMap()

    var allSkus = emptyList<String>()

    /**
     * Set by initModules whether the modules came from the network, the saved file or the raw
     * resource.
     */
    var configLoaded = false

    /**
     * Excluded from Jackson mapping, and true only after a network fetch succeeded, which
     * separates remote data from a backup.
     */
    @get:JsonIgnore
    var remoteConfigLoaded = false

    suspend fun loadAtoms(context: Context): Map<String, AtomsModule> {
        loadAtomsConfigCoroutine(context)
        return modules
    }

    private suspend fun loadAtomsConfigCoroutine(context: Context) {
        val atomsService =
            ContentRetriever.atomsRetrofit.create(AtomsService::class.java)
        val atomsConfigUrl = UrlProducer.produceAtomsConfigUrl(context)
        // Any exception here, including the NullPointerException from !! on a null service or URL,
        // sends control to onFailure.
        runCatching {
            makeAtomsRequest(atomsService!!, atomsConfigUrl!!)
        }.onSuccess { response ->
            mutex.withLock {
                ContentRetriever.writeConfig(context, fileName, response)
                initModules(response.modules)
                Log.d("loadAtomsConfig success", response.modules.toString())
                remoteConfigLoaded = true
            }
        }.onFailure {
            val msg = it.message ?: "Request fail"
            Log.d("loadAtomsConfig fail", msg)
            FirebaseCrashlytics.getInstance().recordException(Throwable("ATOMSConfigError: $msg", it))
            loadAtomsConfigBackup(context)
        }
    }

    /**
     * After the first successful initModules this returns the cached modules without a request;
     * until then each call blocks the current thread on a full load.
     */
    fun getAtomsConfig(context: Context): Map<String, AtomsModule> {
        if (!configLoaded) {
            runBlocking { loadAtoms(context) }
        }
        return modules
    }

    private suspend fun makeAtomsRequest(atomsService: AtomsService, atomsConfigUrl: String): AtomsConfiguration {
        return withContext(Dispatchers.IO) {
            atomsService.getAtomsConfig(atomsConfigUrl)
        }
    }

    private suspend fun loadAtomsConfigBackup(
        context: Context,
        dispatcher: CoroutineDispatcher = Dispatchers.IO
    ) {
        // If a config was already loaded don't load backups
        if (configLoaded) return
        val existingConfig = File(context.filesDir, fileName)
        // The copy saved in filesDir wins; the bundled raw resource is read when there is none or
        // it cannot be read.
        val atomsConfiguration = runCatching { ContentRetriever.readConfig<AtomsConfiguration>(existingConfig, dispatcher) }.getOrNull()
            ?: ContentRetriever.readConfig<AtomsConfiguration>(
                context.resources.openRawResource(R.raw.atoms_config), dispatcher
            )
        initModules(atomsConfiguration.modules)
    }

    private fun initModules(value: Map<String, AtomsModule>) {
        // Assigned first because populateSkus and compilePurchasableFeatures read the modules
        // field rather than this argument.
        modules = value
        val expressions = ArrayList<AtomsExpression>()
        for (module in modules.values) {
            expressions.addAll(module.expressions.values)
        }
        val atomsSkus = expressions.map { it.sku }
        // Blank SKUs are dropped here, but populateSkus does not filter them, so accessSkus can
        // still hold a blank entry.
        allSkus = atomsSkus.filter { it.isNotBlank() }
        accessSkus = populateSkus(false)
        // ad_free gets only the SKUs of modules that also have adfreeMode true; puzzle is always
        // an empty list.
        featureSkus = mapOf(
            "ad_free" to populateSkus(true),
            "puzzle" to emptyList()
        )
        purchasableFeatures = compilePurchasableFeatures()
        configLoaded = true
    }

    fun isFeaturePurchasable(featureName: String): Boolean {
        return purchasableFeatures.contains(featureName)
    }

    /**
     * Features match by substring, so a sku "x_adfree_1" would pick up the value of a feature key
     * "adfree". A value matched by several SKUs is added once because the result is a set.
     */
    private fun compilePurchasableFeatures(): Set<String> {
        val expressions = ArrayList<AtomsExpression>()
        for (module in modules.values) {
            expressions.addAll(module.expressions.values)
        }
        val atomsSkus = expressions.map { it.sku }.filter { it.isNotBlank() }
        val purchaseableFeatures = mutableSetOf<String>()
        atomsSkus.forEach {sku ->
            // Get add on features for each sku
            val tempPremiumFeatures = SubscriptionFeature.addOnFeatures.filterKeys {
                    premiumSkuName ->
                sku.contains(premiumSkuName)
            }
            purchaseableFeatures.addAll(tempPremiumFeatures.values)
            // Get standalone features for each sku
            val tempFreemiumFeatures = SubscriptionFeature.standaloneFeatures.filterKeys {
                    premiumSkuName ->
                sku.contains(premiumSkuName)
            }
            purchaseableFeatures.addAll(tempFreemiumFeatures.values)
        }
        return purchaseableFeatures
    }

    /**
     * Keeps modules whose nullable digitalAccess is exactly true and that are enabled. Duplicate
     * SKUs collapse through toSet, so two modules both offering "a" yield a single IabSkuImpl, and
     * every result is marked purchaseable.
     */
    private fun populateSkus(onlyAdFree: Boolean): List<IabSku> {
        val filteredModules = modules.values
            .filter { it.digitalAccess == true && it.enabled }
            .toMutableList()
        if (onlyAdFree) {
            filteredModules.retainAll { it.adfreeMode == true }
        }
        val expressions = ArrayList<AtomsExpression>()
        for (module in filteredModules) {
            expressions.addAll(module.expressions.values)
        }
        return expressions.map { it.sku }.toSet()
            .map { sku ->
                val impl = IabSkuImpl()
                impl.purchaseable = true
                impl.sku = sku
                impl
            }
    }
}
