/*
 * Checks that GetFrontContentUseCase, given a front id, asks the FrontRepository for that front
 * and returns content for its modules in order, through a real GetContentListUseCase. The content
 * repository echoes each requested id back as a Content, so the result's ids show exactly which
 * ids were asked for.
 */
package com.alravik.android.news.core.interactors.content.fronts

import com.alravik.android.news.core.data.ContentRepository
import com.alravik.android.news.core.data.fronts.FrontDto
import com.alravik.android.news.core.data.fronts.FrontRepository
import com.alravik.android.news.core.entities.content.Content
import com.alravik.android.news.core.interactors.content.GetContentListUseCase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test

/** A configured front's content as the use case resolves it. */
class GetFrontContentUseCaseTest {

    @Test
    fun aFrontGivesTheContentOfItsModules() {
        val front = FrontDto(listOf(FrontDto.ModuleDto("forYou"), FrontDto.ModuleDto("weather"))).toEntity("home")
        val fronts = object : FrontRepository {
            override suspend fun getFront(id: String) = front
            override val fronts = flowOf(listOf(front))
        }
        val contents = object : ContentRepository {
            override suspend fun getContentList(idList: List<Content.Id>) = idList.map { Content(it) }
        }

        // Dispatchers.Unconfined runs the content lookup on runBlocking's own thread, so no other
        // dispatcher threads are needed.
        val result = runBlocking { GetFrontContentUseCase(fronts, GetContentListUseCase(contents, Dispatchers.Unconfined))("home") }

        // A reordered or dropped module changes this list and fails the test.
        assertEquals(listOf("forYou", "weather"), result.map { it.id.value })
    }
}
