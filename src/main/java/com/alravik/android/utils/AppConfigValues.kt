package com.alravik.android.utils

/**
 * Values of the dynamic config that code without access to it reads; set when the config is
 * applied (AppConfigTasks).
 */
object AppConfigValues {

    /** The config's website, e.g. "www.example.com". */
    @JvmStatic
    var website: String? = null

    /** The website without its "www." prefix; null until a website is set. */
    @JvmStatic
    val hostname: String?
        get() = website?.removePrefix("www.")?.takeIf { it.isNotBlank() }

    /** The URL cookies for the app's own pages are set on: the host and all its subdomains. */
    @JvmStatic
    val cookieDomain: String?
        get() = hostname?.let { "https://.$it" }
}
