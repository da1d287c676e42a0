/*
 * Picks which of two assisted factories builds a personalize module for a given config. Configs of
 * WEATHER type go to the weather factory, whose result must be usable as a PersonalizeModule.
 * Every other config goes to the general factory. Both receive the same arguments in the same
 * order.
 */
package com.alravik.android.news.features.front.modules

import com.alravik.android.configuration.entities.PersonalizeModuleType
import com.alravik.android.news.features.configuration.impl.PersonalizeModuleConfig
import com.alravik.android.news.features.front.modules.weather.WeatherModule

import javax.inject.Inject

class PersonalizeModuleFactoryWrapper @Inject constructor(
    private val personalizeModuleAssistedFactory: PersonalizeModule.Factory,
    private val weatherModuleAssistedFactory: WeatherModule.Factory
) {
    /**
     * Any type other than WEATHER falls through to the general factory; isAdaptive is false unless
     * the caller passes it.
     */
    fun create(config: PersonalizeModuleConfig, feedContentIds: Set<String>, refresh: Boolean, shimmer: Boolean, navModuleName: String, cst: String?, isAdaptive: Boolean = false): PersonalizeModule =
        if (config.type == PersonalizeModuleType.WEATHER) weatherModuleAssistedFactory.create(config, feedContentIds, refresh, shimmer, navModuleName, cst, isAdaptive)
        else personalizeModuleAssistedFactory.create(config, feedContentIds, refresh, shimmer, navModuleName, cst, isAdaptive)
}
