package com.alravik.android.news.core.data.fronts

import com.alravik.android.news.core.entities.content.fronts.Front
import kotlinx.coroutines.flow.Flow

/**
 * The content fronts the app knows.
 */
interface FrontRepository {
    /** The front named [id], or null when there is none. */
    suspend fun getFront(id: String): Front?

    /** The known fronts, again on each change. */
    val fronts: Flow<List<Front>>
}
