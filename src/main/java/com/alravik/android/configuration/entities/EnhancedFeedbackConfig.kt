package com.alravik.android.configuration.entities

import java.io.Serializable

/** When to ask for a rating ("rate") or a survey ("survey"): after launches and days since install. */
interface EnhancedFeedbackConfig : Serializable {
    val isEnabled: Boolean
    val conditions: List<Condition>

    data class Condition(
        val type: String = "",
        val launches: Int = 0,
        val days: Int = 0,
        val overrideLaunches: Int = 0,
        val overrideDays: Int = 0
    ) : Serializable
}

/** Store redirection of versions that are too old. */
interface ForceUpgradeConfig : Serializable {
    fun useGoogleInAppUpdate(): Boolean
    fun getStoreLink(): android.net.Uri

    /** Versions below this one may no longer run; null when the config sets no bound. */
    val minimumVersion: String?

    /** Versions below this one (and not below minimumVersion) are asked to update; null for none. */
    val gracePeriodVersion: String?
}

/** How long, in minutes, a front stays fresh: per section, else the default. */
interface FrontAutoRefreshConfig : Serializable {
    val defaultRefreshTime: Long
    val sections: List<Section>

    data class Section(val section: String = "", val refreshTime: Long = 0) : Serializable
}

interface ContentApiFeatures : Serializable {
    val excludeAssetIds: Boolean
}

interface SignInPromptConfig : Serializable {
    val coachMarkEnabled: Boolean
    val coachMarkCadence: Int
    val coachMarkText: String
}
