/*
 * Configures one personalized module by overlaying a raw map onto the current property values.
 * transform reads each key with a typed helper that falls back to the property's present value. An
 * absent or mistyped key therefore leaves its property unchanged, and repeated calls merge maps
 * instead of resetting. Fallback topics are converted with the shared Jackson mapper, and content
 * and module types with their fromString parsers.
 */
package com.alravik.android.configuration.impl

import com.alravik.android.configuration.entities.FallbackTopic
import com.alravik.android.configuration.entities.PersonalizeModuleType
import com.alravik.android.configuration.entities.PersonalizedModuleConfig
import com.alravik.android.content.Transformer
import com.alravik.android.content.news.articles.entities.Content
import com.alravik.android.core_networking.ContentRetriever
import com.fasterxml.jackson.module.kotlin.convertValue

/** One entry of the "personalizedModules" list; absent keys keep the defaults below. */
class PersonalizedModuleConfigImpl : PersonalizedModuleConfig, Transformer<Map<String, Any?>, PersonalizedModuleConfig> {
    override var title = ""
    override var analyticsTag = ""
    override var sessionCount = 0
    override var sessionCountPerMonth = 0
    override var perSessionAttribute = ""
    override var enabled = false
    override var count = 0
    override var noOlderThan = ""
    override var numOfResults = 0
    override var frontRestriction: List<String>? = null
    override var fallbackTopics: List<FallbackTopic>? = null
    override var contentType = Content.ContentType.TEXT
    override var type = PersonalizeModuleType.UNKNOWN
    override var multiTopic = false
    override var pageViewType = ""
    override var sectionLink = ""
    override var premiumOnly = false
    override var numberedCards = false

    @Suppress("UNCHECKED_CAST")
    override fun transform(input: Map<String, Any?>): PersonalizedModuleConfig {
        // text accepts any value through toString, while int needs a Number and flag a real
        // Boolean. For example, "count": "5" leaves count unchanged, but "title": 5 sets the title
        // to "5".
        fun text(key: String, default: String) = input[key]?.toString() ?: default
        fun int(key: String, default: Int) = (input[key] as? Number)?.toInt() ?: default
        fun flag(key: String, default: Boolean) = input[key] as? Boolean ?: default
        title = text("title", title)
        analyticsTag = text("analyticsTag", analyticsTag)
        sessionCount = int("sessionCount", sessionCount)
        sessionCountPerMonth = int("sessionCountPerMonth", sessionCountPerMonth)
        perSessionAttribute = text("perSessionAttribute", perSessionAttribute)
        enabled = flag("enabled", enabled)
        count = int("count", count)
        noOlderThan = text("noOlderThan", noOlderThan)
        numOfResults = int("numOfResults", numOfResults)
        // Any List replaces the previous value without checking its elements; a non-list keeps the
        // previous value.
        frontRestriction = input["frontRestriction"] as? List<String> ?: frontRestriction
        // Any non-null value is converted, and a conversion failure from the mapper propagates out
        // of transform.
        input["fallbackTopics"]?.let { fallbackTopics = ContentRetriever.kMapper.convertValue(it) }
        (input["contentType"] as? String)?.let { contentType = Content.ContentType.fromString(it) }
        (input["type"] as? String)?.let { type = PersonalizeModuleType.fromString(it) }
        multiTopic = flag("multiTopic", multiTopic)
        pageViewType = text("pageViewType", pageViewType)
        sectionLink = text("sectionLink", sectionLink)
        premiumOnly = flag("premiumOnly", premiumOnly)
        numberedCards = flag("numberedCards", numberedCards)
        return this
    }
}
