package com.alravik.android.news.features.configuration.entities

import android.content.Context
import com.alravik.android.exceptions.InvalidEntityException

/* this class allows us to map the file to a dictionary so we can manipulate keys for mapping to whatever object we need */
sealed class MappedConfig<T>(url: String? = null, useRaw: Boolean = false): AppConfig<T>(url, useRaw) {
    /**
     * Receives the file already parsed into a key map. Subclasses turn it into T or throw
     * InvalidEntityException.
     */
    @Throws(InvalidEntityException::class)
    abstract fun configure(data: Map<String, *>, context: Context)
}
