/*
 * Builds a per-user base URL from a stored hostname and default uaid. setConfigs must run before
 * execute, or reading the lateinit fields throws.
 */
package com.alravik.android.subscriptions.domain

class BuildUserBaseUrlUseCase(private val isTest: () -> Boolean) {
    private lateinit var hostname: String
    private lateinit var defaultUaid: String

    fun setConfigs(hostname: String, defaultUaid: String) {
        this.hostname = hostname
        this.defaultUaid = defaultUaid
    }

    fun execute(uaid: String? = null): String {
        val stagingString = if (isTest()) "-stage" else ""

        return "https://user${stagingString}.$hostname/${uaid ?: defaultUaid}/"
    }
}
