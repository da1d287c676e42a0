package com.alravik.android.news.features.base.news

import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * A bound (Int) -> Boolean that calls positionIsMoreStories on the receiver for each position.
 */
internal class MoreStoriesPositionReference(receiver: PhoneSectionNewsListViewModel):
        FunctionReferenceImpl(1, receiver, PhoneSectionNewsListViewModel::class.java, "positionIsMoreStories", "positionIsMoreStories(I)Z", 0), (Int) -> Boolean {
    override fun invoke(p1: Int): Boolean = (receiver as PhoneSectionNewsListViewModel).positionIsMoreStories(p1)
}
