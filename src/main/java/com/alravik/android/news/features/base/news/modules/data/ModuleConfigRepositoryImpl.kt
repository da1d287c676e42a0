package com.alravik.android.news.features.base.news.modules.data

import com.alravik.android.configuration.ConfigurationRepository
import javax.inject.Inject

/**
 * ModuleConfigRepository backed by the app's ConfigurationRepository.
 */
class ModuleConfigRepositoryImpl @Inject constructor(
    private val configRepo: ConfigurationRepository
) : ModuleConfigRepository
