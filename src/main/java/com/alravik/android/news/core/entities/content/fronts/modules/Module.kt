/*
 * Defines a front module whose Id is either one of the fixed KnownId entries, each carrying its
 * string value, or an UnknownId wrapping any other string.
 */
package com.alravik.android.news.core.entities.content.fronts.modules

/**
 * A module shown on a front.
 *
 * @property id The module identification.
 */
data class Module(
    val id: Id,
) {
    /**
     * Shared by KnownId and UnknownId, so a module can hold either kind through value.
     */
    interface Id {
        val value: String
    }

    enum class KnownId(
        override val value: String,
    ) : Id {
        Discover("discover"),

        EditorsPicks("editorsPicks"),

        ForYou("forYou"),

        Horoscopes("horoscopes"),

        MoreStories("moreStories"),

        PopularContent("popularContent"),

        Sports("sports"),

        Trending("trending"),

        Weather("weather"),

        YourPublications("yourPublications"),

        YourSavedStories("yourSavedStories"),

        YourTopics("yourTopics"),

        NewsNearYou("newsNearYou"),

        /**
         * Unlike the other entries, this value is entirely lower case.
         */
        LocalNews("localnews"),

        Topics("topics"),

        PremiumContent("premiumContent"),

        SuggestedTopics("suggestedTopics"),

        RecommendedForYou("recommendedForYou"),

        DayGallery("dayGallery"),

        SavedArticles("savedArticles");
    }

    /** Value class defining the Unknown [Id] as its [value] property. */
    @JvmInline
    value class UnknownId(
        override val value: String,
    ) : Id
}
