/*
 * Jackson-bound settings classes. Three of them also validate their bound values in transform and
 * throw InvalidEntityException when the values are inconsistent. Enhanced feedback needs both
 * condition types when enabled. Force upgrade needs a store link unless in-app update is on. Front
 * auto refresh rejects negative or empty values. ContentApiFeaturesImpl is built from a raw map
 * instead, and SignInPromptConfigImpl only carries values.
 */
package com.alravik.android.configuration.impl

import android.net.Uri
import com.alravik.android.configuration.entities.ContentApiFeatures
import com.alravik.android.configuration.entities.EnhancedFeedbackConfig
import com.alravik.android.configuration.entities.ForceUpgradeConfig
import com.alravik.android.configuration.entities.FrontAutoRefreshConfig
import com.alravik.android.configuration.entities.SignInPromptConfig
import com.alravik.android.content.Transformable
import com.alravik.android.exceptions.InvalidEntityException
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
class EnhancedFeedbackConfigImpl : EnhancedFeedbackConfig, Transformable {
    /**
     * Backing flag for the read-only isEnabled, which gates the check in transform.
     */
    var enabled = false
    override val isEnabled get() = enabled
    override var conditions: List<EnhancedFeedbackConfig.Condition> = emptyList()

    /** An enabled config needs its "rate" and "survey" conditions. */
    @Throws(InvalidEntityException::class)
    override fun transform() {
        // containsAll ignores order and extra types, so [rate, survey, email] passes and [rate]
        // fails. A disabled config skips the check.
        if (isEnabled && !conditions.map { it.type }.containsAll(listOf("rate", "survey"))) {
            throw InvalidEntityException("Enhanced feedback needs rate and survey conditions")
        }
    }
}

@JsonIgnoreProperties(ignoreUnknown = true)
class ForceUpgradeConfigImpl : ForceUpgradeConfig, Transformable {
    var googleInAppUpdate = false
    /**
     * Jackson writes the "storeLink" key straight into this private field, and getStoreLink parses
     * it.
     */
    @field:JsonProperty("storeLink")
    private var link: String? = null
    @field:JsonProperty("minimumVersion")
    override var minimumVersion: String? = null
    @field:JsonProperty("gracePeriodVersion")
    override var gracePeriodVersion: String? = null

    override fun useGoogleInAppUpdate() = googleInAppUpdate
    override fun getStoreLink(): Uri = Uri.parse(link)

    @Throws(InvalidEntityException::class)
    override fun transform() {
        // A blank or missing link is accepted only when googleInAppUpdate is true.
        if (!googleInAppUpdate && link.isNullOrBlank()) {
            throw InvalidEntityException("Force upgrade needs a store link or in-app update")
        }
    }
}

@JsonIgnoreProperties(ignoreUnknown = true)
class FrontAutoRefreshConfigImpl : FrontAutoRefreshConfig, Transformable {
    override var defaultRefreshTime = 0L
    override var sections: List<FrontAutoRefreshConfig.Section> = emptyList()

    @Throws(InvalidEntityException::class)
    override fun transform() {
        // A default time of 0 is allowed, but each section needs a non-blank name and a positive
        // time. For example, one section with refreshTime 0 rejects the whole config.
        if (defaultRefreshTime < 0 || sections.any { it.section.isBlank() || it.refreshTime <= 0 }) {
            throw InvalidEntityException("Invalid front auto refresh config")
        }
    }
}

data class ContentApiFeaturesImpl(override val excludeAssetIds: Boolean = false) : ContentApiFeatures {
    companion object {
        @JvmStatic
        fun fromConfig(config: Map<String, Any?>?) = ContentApiFeaturesImpl(config?.get("excludeAssetIds") == true)
    }
}

@JsonIgnoreProperties(ignoreUnknown = true)
data class SignInPromptConfigImpl(
    override val coachMarkEnabled: Boolean = false,
    override val coachMarkCadence: Int = 0,
    override val coachMarkText: String = ""
) : SignInPromptConfig
