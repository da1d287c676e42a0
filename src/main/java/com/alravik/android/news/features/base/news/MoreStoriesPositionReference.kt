/*
 * Wraps the view model's positionIsMoreStories check as an (Int) -> Boolean function.
 */
package com.alravik.android.news.features.base.news

internal class MoreStoriesPositionReference(private val receiver: PhoneSectionNewsListViewModel): (Int) -> Boolean {
    override fun invoke(position: Int): Boolean = receiver.positionIsMoreStories(position)
}
