package com.alravik.android.news

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.Looper
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.time.Duration

/**
 * The start command (README): starts the stand-in server, creates the application, launches the
 * launcher activity or the intent given by -Dstart (a URL, or an activity class) with -Dextras
 * (k=v,k=v), follows the activities it starts (AppDriver) for -Dseconds (20),
 * and writes the window's picture (drawn again once photos have faded in) and visible texts to target/start/.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class AppStart {

    @Test
    fun start() {
        val server = StubServerProcess.start()
        try {
            val start = System.getProperty("start").orEmpty()
            val intent = when {
                start.isEmpty() -> AppDriver.launcher()
                start.contains("://") -> Intent(Intent.ACTION_VIEW, Uri.parse(start)).setPackage(AppDriver.app.packageName)
                else -> Intent().setClassName(AppDriver.app, start)
            }
            System.getProperty("extras").orEmpty().split(',').filter { '=' in it }.forEach {
                intent.putExtra(it.substringBefore('='), it.substringAfter('='))
            }
            AppDriver.launch(intent)
            write(AppDriver.follow(seconds = (System.getProperty("seconds") ?: "20").toInt()))
        } finally {
            server.destroy()
        }
    }

    private fun write(activity: Activity) {
        val out = File("target/start").apply { mkdirs() }
        val root = activity.window.decorView
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(android.graphics.Canvas(bitmap)) // starts the photos' fade-in clock
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        bitmap.eraseColor(Color.TRANSPARENT)
        root.draw(android.graphics.Canvas(bitmap))
        val png = File(out, "screen.png")
        png.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        val texts = AppDriver.texts(activity)
        val txt = File(out, "screen.txt")
        txt.writeText(activity.javaClass.name + "\n" + texts.joinToString("\n") + "\n")
        println("screen: ${png.absolutePath}\ntexts: ${txt.absolutePath}")
    }
}
