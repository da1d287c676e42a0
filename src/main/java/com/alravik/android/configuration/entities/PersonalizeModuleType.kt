/*
 * Maps the module type strings from configuration to enum constants, falling back to UNKNOWN.
 */
package com.alravik.android.configuration.entities

enum class PersonalizeModuleType(val type: String) {
    UNKNOWN("unknown"),
    AD_FREE_INLINE("adFreeInline"),
    SPORTSPLUS_HEADLINES("sportsplusheadlines"),
    YOUR_TOPICS("yourTopics"),
    YOUR_TOPICS_BUNDLE("yourTopicsBundle"),
    NEWS_NEAR_YOU("newsNearYou"),
    POPULAR_CONTENT("popularContent"),
    RECOMMENDED_FOR_YOU("recommendedForYou"),
    BECAUSE_YOU_READ("becauseYouRead"),
    LOCAL_CONTENT("localContent"),
    EDITORS_PICKS("editorsPicks"),
    TOPICS("topics"),
    PREMIUM_CONTENT("premiumContent"),
    SUGGESTED_TOPICS("suggestedTopics"),
    HOROSCOPES("horoscopes"),
    WEATHER("weather"),
    DAY_GALLERY("dayGallery"),
    SAVED_ARTICLES("savedArticles");
    companion object {
        @JvmStatic
        fun fromString(type: String): PersonalizeModuleType {
            // Exact, case-sensitive match on the stored strings. "yourTopics" gives YOUR_TOPICS,
            // but "sportsPlusHeadlines" or any unlisted value gives UNKNOWN, so callers never get
            // null or an exception.
            return PersonalizeModuleType.values().find { it.type == type } ?: UNKNOWN
        }
    }
}
