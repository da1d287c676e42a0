/*
 * Behaves exactly like MoreStoriesPositionReference, passing each position check on to
 * positionIsMoreStories.
 */
package com.alravik.android.news.features.base.news

internal class MoreStoriesPositionReferenceAlt(private val receiver: PhoneSectionNewsListViewModel): (Int) -> Boolean {
    override fun invoke(position: Int): Boolean = receiver.positionIsMoreStories(position)
}
