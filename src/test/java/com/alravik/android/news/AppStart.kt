package com.alravik.android.news

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The start command (README): starts the stand-in server, creates the application, launches the
 * launcher activity or the intent given by -Dstart (a URL, or an activity class) with -Dextras
 * (k=v,k=v), follows the activities it starts, runs the main looper until idle or -Dseconds pass,
 * and writes the window's picture and visible texts to target/start/.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class AppStart {

    @Test
    fun start() {
        val server = StubServerProcess.start()
        try {
            val app = RuntimeEnvironment.getApplication()
            val start = System.getProperty("start").orEmpty()
            val intent = when {
                start.isEmpty() -> app.packageManager.getLaunchIntentForPackage(app.packageName)!!
                start.contains("://") -> Intent(Intent.ACTION_VIEW, Uri.parse(start)).setPackage(app.packageName)
                else -> Intent().setClassName(app, start)
            }
            System.getProperty("extras").orEmpty().split(',').filter { '=' in it }.forEach {
                intent.putExtra(it.substringBefore('='), it.substringAfter('='))
            }
            var activity = launch(intent)
            val deadline = System.currentTimeMillis() + (System.getProperty("seconds") ?: "20").toLong() * 1000
            while (System.currentTimeMillis() < deadline) {
                shadowOf(Looper.getMainLooper()).idle()
                val next = shadowOf(app).nextStartedActivity
                if (next != null) activity = launch(next) else Thread.sleep(100)
            }
            shadowOf(Looper.getMainLooper()).idle()
            write(activity)
        } finally {
            server.destroy()
        }
    }

    private fun launch(intent: Intent): Activity {
        val info = RuntimeEnvironment.getApplication().packageManager.resolveActivity(intent, 0)
        val name = intent.component?.className ?: info!!.activityInfo.name
        println("start: $name ${intent.data ?: ""}")
        @Suppress("UNCHECKED_CAST")
        val cls = Class.forName(name) as Class<Activity>
        return Robolectric.buildActivity(cls, intent).setup().get()
    }

    private fun write(activity: Activity) {
        val out = File("target/start").apply { mkdirs() }
        val root = activity.window.decorView
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(android.graphics.Canvas(bitmap))
        val png = File(out, "screen.png")
        png.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        val texts = mutableListOf<String>()
        collect(root, texts)
        val txt = File(out, "screen.txt")
        txt.writeText(activity.javaClass.name + "\n" + texts.joinToString("\n") + "\n")
        println("screen: ${png.absolutePath}\ntexts: ${txt.absolutePath}")
    }

    private fun collect(view: View, texts: MutableList<String>) {
        if (!view.isShown) return
        if (view is TextView && view.text.isNotBlank()) texts += view.text.toString()
        if (view is RootForTest) semantics(view.semanticsOwner.unmergedRootSemanticsNode, texts)
        if (view is ViewGroup) for (i in 0 until view.childCount) collect(view.getChildAt(i), texts)
    }

    private fun semantics(node: SemanticsNode, texts: MutableList<String>) {
        node.config.getOrNull(SemanticsProperties.Text)?.forEach { if (it.isNotBlank()) texts += it.text }
        node.children.forEach { semantics(it, texts) }
    }
}
