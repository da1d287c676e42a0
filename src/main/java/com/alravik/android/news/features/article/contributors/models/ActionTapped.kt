package com.alravik.android.news.features.article.contributors.models

/** The tap names logged for contributor links. */
enum class ActionTapped(val type: String) {
    PROFILE("profile"),
    X("x"),
    FB("facebook"),
    IG("instagram"),
    EMAIL("email"),
}
