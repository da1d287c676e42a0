/*
 * Rewrites an article's content protection state through a JSON-bound lookup table. Each
 * classifier compares the rewritten label, ignoring case, with one of metered, premium, registered
 * or free.
 */
package com.alravik.android.content.news.articles.impl

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import com.alravik.android.content.news.articles.entities.LocalPublications

/**
 * Unknown JSON keys are skipped, so extra payload fields don't fail binding.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class LocalPublicationsImpl (
    @JsonProperty("contentProtectionStateRewrites")
    override val contentProtectionStateRewrites: Map<String, String>,
) : LocalPublications {

    override fun getContentProtectionStateRewrites(currentState: String?): String {
        // A null state or a key absent from the table yields an empty string, which makes every
        // classifier below return false. For example, with the table {"m": "Metered"}, state "m"
        // gives "Metered", so isMeteredContent is true.
        return if (currentState != null && contentProtectionStateRewrites.containsKey(currentState)) {
            contentProtectionStateRewrites[currentState] ?: ""
        } else {
            ""
        }
    }

    override fun isMeteredContent(currentArticleContentProtection: String?): Boolean {
        return getContentProtectionStateRewrites(currentArticleContentProtection).equals("metered", ignoreCase = true)
    }

    override fun isPremiumContent(currentArticleContentProtection: String?): Boolean {
        return getContentProtectionStateRewrites(currentArticleContentProtection).equals("premium", ignoreCase = true)
    }

    override fun isRegistrationRequired(currentArticleContentProtection: String?): Boolean {
        return getContentProtectionStateRewrites(currentArticleContentProtection).equals("registered", ignoreCase = true)
    }

    override fun isFreeContent(currentArticleContentProtection: String?): Boolean {
        return getContentProtectionStateRewrites(currentArticleContentProtection).equals("free", ignoreCase = true)
    }
}
