/*
 * Builds the navigation configuration from a local file or the nav_config raw resource. configure
 * converts the parsed map into NavigationImpl through Parser.objectMapper, registers it with
 * NewsContent, and stores it here. isLoaded reads NewsContent's flag rather than this instance.
 */
package com.alravik.android.news.features.configuration.entities

import android.content.Context
import com.alravik.android.content.Parser
import com.alravik.android.content.nav.entities.Navigation
import com.alravik.android.content.nav.impl.NavigationImpl
import com.alravik.android.content.news.articles.NewsContent
import com.alravik.android.exceptions.InvalidEntityException
import com.alravik.android.news.R

class NavConfig(useRaw: Boolean = false): MappedConfig<Navigation>(null, useRaw = useRaw) {
    override val fileName: String
        get() = "/nav_config.js"
    override val rawRes: Int
        get() = R.raw.nav_config

    @Throws(InvalidEntityException::class)
    override fun configure(data: Map<String, *>, context: Context) {
        // A null conversion result becomes InvalidEntityException, so an unusable map never
        // reaches NewsContent.
        val config = Parser.objectMapper.convertValue(data, NavigationImpl::class.java) ?: throw InvalidEntityException("Nav Config failed validation")
        // NewsContent is updated first, so isLoaded turns true through the NewsContent flag that
        // isLoaded reads.
        NewsContent.setNavConfig(config)
        setConfig(config)
    }

    override fun isLoaded(): Boolean {
        return NewsContent.isConfigLoaded
    }
}
