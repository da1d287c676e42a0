/*
 * Builds a Criteo SDK instance on demand from configs passed in through setConfigs, which must be
 * called first, and keeps it for later calls. Each configured unit becomes a banner ad unit that
 * is registered when the SDK is initialized.
 */
package com.alravik.android.ads

import android.app.Application
import android.content.Context

import com.criteo.publisher.Criteo
import com.criteo.publisher.CriteoInitException
import com.criteo.publisher.model.AdSize
import com.criteo.publisher.model.AdUnit
import com.criteo.publisher.model.BannerAdUnit
import com.alravik.android.configuration.entities.AdConfiguration
import com.alravik.android.configuration.entities.CriteoAdUnit
import com.alravik.android.configuration.entities.CriteoConfig

import dagger.hilt.android.qualifiers.ApplicationContext

import javax.inject.Inject
import javax.inject.Singleton

/**
 * criteoConfig and adConfiguration properties need to be set before calling criteoInstance.
 */
@Singleton
class CriteoWrapper @Inject constructor(
    @ApplicationContext private val context: Context
) {
    private var criteoConfig: CriteoConfig? = null
    private var adConfiguration: AdConfiguration? = null
    /**
     * Stays null until a build succeeds, so each call tries again while the config is missing or
     * disabled, or while init throws.
     */
    private var criteoInstance: Criteo? = null

    fun setConfigs(criteoConfig: CriteoConfig, adConfiguration: AdConfiguration) {
        this.criteoConfig = criteoConfig
        this.adConfiguration = adConfiguration
    }

    /**
     * Once an instance is cached it is returned as is, and later setConfigs calls do not rebuild
     * it.
     */
    fun getCriteoInstance(): Criteo? {
        criteoInstance?.let {
            return it
        }

        val criteoConfig = this.criteoConfig
        val adConfiguration = this.adConfiguration
        // A null or disabled config skips the build and falls through to return null.
        if (criteoConfig != null && criteoConfig.enabled) {
            val publisherId = criteoConfig.publisherId
            val adUnits: MutableList<AdUnit> = mutableListOf()
            // For example, a unit with suffix "top" and size 300x250 becomes a BannerAdUnit whose
            // id AdUtility builds from the context, the possibly null adConfiguration and that
            // suffix.
            criteoConfig.units.forEach { adUnit: CriteoAdUnit ->
                adUnits.add(
                    BannerAdUnit(
                        AdUtility.getCriteoAdUnit(context, adConfiguration, adUnit.suffix),
                        AdSize(adUnit.width, adUnit.height)
                    )
                )
            }

            try {
                // The cast to Application relies on the injected context being the application
                // context.
                criteoInstance = Criteo.Builder(context as Application, publisherId)
                    .adUnits(adUnits) // provide the ad units list upon initialization
                    .init()
            } catch (_: CriteoInitException) {
                // TODO: log here
                return null
            }
        }
        return criteoInstance
    }
}
