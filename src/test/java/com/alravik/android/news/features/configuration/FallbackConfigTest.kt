package com.alravik.android.news.features.configuration

import android.app.Activity
import android.content.pm.PackageManager
import androidx.recyclerview.widget.RecyclerView
import com.alravik.android.news.AppDriver
import com.alravik.android.news.StubServerProcess
import com.alravik.android.news.features.article.PhoneArticleAdapter
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File
import java.nio.file.Files

/** The app on the configs it ships, and the activities its manifest names. */
@RunWith(RobolectricTestRunner::class)
class FallbackConfigTest {
    private val headline = "City council approves new riverside park"
    private val offer = "Get unlimited access."

    private fun shown(activity: Activity) = AppDriver.texts(activity).joinToString("\n")

    /** The config host answers the atoms config with nothing: a headline tap opens the article with its offer card. */
    @Test fun articleOpensOnTheShippedAtomsConfig() {
        val data = Files.createTempDirectory("server-data").toFile()
        try {
            File("stubs/server/data").copyRecursively(data)
            File(data, "config/atoms_config.json").writeText("")
            StubServerProcess.start(data.path)
            AppDriver.home(seconds = 30)
            AppDriver.tap(AppDriver.follow(until = "ActivityNavigation", text = headline, seconds = 20), headline)
            val article = AppDriver.follow(until = "ActivityArticle", text = headline, seconds = 40)
            assertTrue(shown(article), "voted 7-2 on Monday to turn the old freight yard" in shown(article))
            // the offer card closes the article: scroll down to it, as a reader does
            val body = AppDriver.find(article.window.decorView) { it is RecyclerView && it.adapter is PhoneArticleAdapter } as RecyclerView
            body.scrollToPosition(body.adapter!!.itemCount - 1)
            AppDriver.follow(text = offer, seconds = 5)
            assertTrue(shown(article), offer in shown(article))
        } finally {
            data.deleteRecursively()
        }
    }

    @Test fun everyActivityOfTheManifestIsAClass() {
        val app = AppDriver.app
        app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_ACTIVITIES).activities.forEach { Class.forName(it.name) }
    }
}
