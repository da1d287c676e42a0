package com.alravik.android.news.core.data

import com.alravik.android.news.core.entities.content.Content

/**
 * The content the app can resolve by id.
 */
interface ContentRepository {
    /** The contents of the given ids that resolve, in the order of the ids. */
    suspend fun getContentList(idList: List<Content.Id>): List<Content>
}
