package com.alravik.android.news.features.notifications

/**
 * Labels put above a notification's headline; [segment] is the push segment that earns the hat.
 */
enum class Hats(val segment: String, val title: String) {
    BreakingNews("breaking", "Breaking News"),
    ForSubscribers("subscribers", "For Subscribers")
}
