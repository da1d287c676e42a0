/*
 * Known tab ids; each value is the string matched against DynamicTab.id, e.g. PUZZLES matches
 * "puzzles".
 */
package com.alravik.android.configuration.entities

enum class DynamicTabId(val value: String) {
    TOP_STORIES("topStories"),
    MOST_POPULAR("mostPopular"),
    SECTIONS("sections"),
    YOUR_TOPICS("yourTopics"),
    SAVED_ARTICLES("savedArticles"),
    FOR_YOU("forYou"),
    ENEWSPAPER("enewspaper"),
    PUZZLES("puzzles"),
    OBITS("obits")
}
