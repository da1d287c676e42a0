/*
 * Combines the string and flag settings held by a QuadeviaResources instance with a
 * caller-supplied token, referrer and reload flag into one immutable value.
 */
package com.alravik.android.news.features.e_edition

/**
 * Only referrer and reloadSdk lack defaults, so direct constructor calls must pass them; other
 * strings default to empty and isAddOn to true. As a data class, equals and copy cover all
 * fourteen fields.
 */
data class QuadeviaBuildProps(
    val psetup: String = "",
    val machine: String = "",
    val locale: String = "",
    val isAddOn: Boolean = true,
    val lockedOrientation: String = "",
    val lockedOrientationDevice: String = "",
    val appVersionCode: String = "",
    val appVersionName: String = "",
    val androidAppId: String = "",
    val appName: String = "",
    val apiKey: String = "",
    val token: String = "",
    val referrer: String?,
    val reloadSdk: Boolean,
) {
    companion object {
        /**
         * Every field is set explicitly here, so the constructor defaults never apply. Token,
         * referrer and reloadSdk come from the caller, and the rest are copied from
         * quadeviaResources.
         */
        fun build(
            quadeviaResources: QuadeviaResources,
            token: String,
            referrer: String?,
            reloadSdk: Boolean,
        ): QuadeviaBuildProps {
            // Named arguments keep the many same-typed String fields from being swapped if the
            // constructor order changes; a new field with a default would be silently defaulted
            // here unless added.
            return QuadeviaBuildProps(
                psetup = quadeviaResources.psetup,
                machine = quadeviaResources.machine,
                locale = quadeviaResources.locale,
                isAddOn = quadeviaResources.isAddOn,
                lockedOrientation = quadeviaResources.lockedOrientation,
                lockedOrientationDevice = quadeviaResources.lockedOrientationDevice,
                appVersionCode = quadeviaResources.appVersionCode,
                appVersionName = quadeviaResources.appVersionName,
                androidAppId = quadeviaResources.androidAppId,
                appName = quadeviaResources.appName,
                apiKey = quadeviaResources.apiKey,
                token = token,
                referrer = referrer,
                reloadSdk = reloadSdk
            )
        }
    }
}
