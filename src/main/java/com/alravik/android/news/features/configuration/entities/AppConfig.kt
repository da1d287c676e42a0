package com.alravik.android.news.features.configuration.entities

/**
 * A config the loader fetches from [url] (or the URL built for it), caches under [fileName] in
 * filesDir and falls back to from [rawRes]; [useRaw] skips the request and the cache.
 */
sealed class AppConfig<T>(open val url: String? = null, open val useRaw: Boolean = false) {
    abstract val fileName: String
    abstract val rawRes: Int

    private var config: T? = null

    open fun setConfig(config: T?) {
        this.config = config
    }

    open fun getConfig(): T? = config

    abstract fun isLoaded(): Boolean
}
