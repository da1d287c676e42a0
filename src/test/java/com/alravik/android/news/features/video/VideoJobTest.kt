package com.alravik.android.news.features.video

import com.alravik.android.content.nav.impl.NavModuleImpl
import com.alravik.android.news.AppDriver
import com.alravik.android.news.StubServerProcess
import com.alravik.android.news.features.media_news_list.MediaPresenter
import com.alravik.android.news.features.promo_detail.ActivityPromo
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A video link opens the video screen with its title, on the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class VideoJobTest {
    private lateinit var server: Process

    @Before fun startServer() { server = StubServerProcess.start() }

    @After fun stopServer() = server.destroy()

    @Test fun videoLinkOpensActivityVideo() {
        val title = "Watch: Highlights from the championship game"
        val video = AppDriver.start(AppDriver.link("/videos/sports/2025/06/02/championship-highlights/100006/"),
            until = "ActivityVideo", text = title)
        assertTrue(AppDriver.texts(video).joinToString("\n"), title in AppDriver.texts(video))
    }

    /** A sudoku tap by a reader with ads opens the preroll, which carries no video: the screen opens and stays. */
    @Test fun prerollWithoutAVideoOpensActivityVideo() {
        val intent = ActivityVideo.getIntentForPrerollPromo(AppDriver.app, "entertainment/games/puzzles_sudoku",
            "games", "puzzles", ActivityPromo::class.java, "https://www.news.example/games/sudoku/")
        val video = AppDriver.start(intent, until = "ActivityVideo", seconds = 5)
        assertEquals("ActivityVideo", video.javaClass.simpleName)
        assertFalse(video.isFinishing)
    }

    /** A media list told to reload its module before any screen is attached loads nothing until one is. */
    @Test fun mediaReloadWithoutAScreenLoadsNothing() {
        val presenter = MediaPresenter()
        presenter.loadNavModule(NavModuleImpl(), true)
        assertFalse(presenter.isLoading())
    }
}
