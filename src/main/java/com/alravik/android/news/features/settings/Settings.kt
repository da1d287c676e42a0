package com.alravik.android.news.features.settings

import com.fasterxml.jackson.databind.DeserializationFeature
import com.fasterxml.jackson.databind.ObjectMapper
import java.io.IOException
import java.io.InputStream

/**
 * Reads the settings tree (res/raw/settings_config.json): a root PreferenceScreen whose elements
 * name their class in "type".
 */
object Settings {
    private val mapper = ObjectMapper().configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false)

    @JvmStatic
    @Throws(IOException::class)
    fun parsePreferenceStructure(input: InputStream): PreferenceScreen =
        input.use { mapper.readValue(it, PreferenceElement::class.java) as PreferenceScreen }
}
