package com.alravik.android.news.features.base.news

import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Behaves like MoreStoriesPositionReference, forwarding each position to the receiver's
 * positionIsMoreStories.
 */
internal class MoreStoriesPositionReferenceAlt(receiver: PhoneSectionNewsListViewModel):
        FunctionReferenceImpl(1, receiver, PhoneSectionNewsListViewModel::class.java, "positionIsMoreStories", "positionIsMoreStories(I)Z", 0), (Int) -> Boolean {
    override fun invoke(p1: Int): Boolean = (receiver as PhoneSectionNewsListViewModel).positionIsMoreStories(p1)
}
