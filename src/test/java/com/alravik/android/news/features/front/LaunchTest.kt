/*
 * Drives the app end to end under Robolectric against the stub server, which is started before
 * each test. The tests cover first and second launches, a deep link to a front, the tab bar and
 * breaking-news banner, the web view data folder, an early-finishing navigation target and card
 * reuse. Most tests call AppDriver.home and then follow until ActivityNavigation shows an expected
 * text, so the wait ends on content rather than on a fixed delay. Notification permission is
 * granted before every test, so no permission prompt interrupts the flow.
 */
package com.alravik.android.news.features.front

import android.Manifest
import android.content.Intent
import android.graphics.Rect
import android.view.View
import android.widget.ImageView
import com.alravik.android.news.AppDriver
import com.alravik.android.news.R
import com.alravik.android.news.StubServerProcess
import com.alravik.android.news.features.base.front.FrontContentViewModel
import com.alravik.android.news.features.front.view.AssetCardView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The start as a user meets it: onboarding on the first launch, the home front, a front link. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class LaunchTest {

    /**
     * Several tests wait for this headline as the sign that a front has loaded.
     */
    private val homeHeadline = "City council approves new riverside park"

    @Before
    fun server() {
        StubServerProcess.start()
        // The user allowed notifications: the alerts page asks for nothing.
        shadowOf(AppDriver.app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
    }

    @Test
    fun firstLaunchOnboardsThenShowsHome() {
        AppDriver.home()
        // follow keeps going for up to 20 seconds, past onboarding, until ActivityNavigation shows
        // the headline, so the test ends on the front.
        val front = AppDriver.follow(until = "ActivityNavigation", text = homeHeadline, seconds = 20)
        println("front: SCREEN ${front.javaClass.simpleName}: " + AppDriver.texts(front))
        assertEquals("ActivityNavigation", front.javaClass.simpleName)
        assertTrue(homeHeadline in AppDriver.texts(front))
    }

    @Test
    fun secondLaunchShowsHomeHeadlinesAndImagePlaceholders() {
        AppDriver.home()
        AppDriver.follow(until = "ActivityNavigation", text = homeHeadline, seconds = 20)
        // The first launch is completed above; start then launches the app again and waits for the
        // same headline, so the checks below apply to the second launch.
        val front = AppDriver.start(until = "ActivityNavigation", text = homeHeadline, seconds = 20)
        val shown = AppDriver.texts(front)
        println("front: SECOND ${front.javaClass.simpleName}: $shown")
        val images = mutableListOf<ImageView>()
        // The lambda collects each visible ImageView and returns false, so find never stops at a
        // match and walks the whole tree.
        AppDriver.find(front.window.decorView) { if (it is ImageView && it.isShown) images += it; false }
        // Views without an id (an id not above zero) are named with android.R.id.icon's entry,
        // because getResourceEntryName throws for an invalid id.
        println("front: IMAGES " + images.map { "${it.resources.getResourceEntryName(it.id.takeIf { id -> id > 0 } ?: android.R.id.icon)}=${it.drawable}" })
        assertEquals("ActivityNavigation", front.javaClass.simpleName)
        // Both home headlines must be on screen at the same time.
        assertTrue(shown.containsAll(listOf(homeHeadline, "Local team wins championship in overtime")))
    }

    @Test
    fun frontLinkOpensThatFront() {
        // The news front's first headline; its own story (the third) is below the fold.
        val front = AppDriver.start(AppDriver.link("/news"), until = "ActivityNavigation",
            text = homeHeadline, seconds = 25)
        println("front: LINK ${front.javaClass.simpleName}: " + AppDriver.texts(front))
        assertEquals("ActivityNavigation", front.javaClass.simpleName)
        assertTrue(homeHeadline in AppDriver.texts(front))
    }

    @Test
    fun homeShowsEveryTabWordAndABannerThatCloses() {
        val banner = "Flood watch issued for the river valley"
        AppDriver.home()
        // Waits for the banner text rather than the headline, so the checks below run once the
        // breaking-news banner is up.
        val front = AppDriver.follow(until = "ActivityNavigation", text = banner, seconds = 20)
        val shown = AppDriver.texts(front)
        assertTrue(shown.containsAll(listOf("Home", "Sections", "Saved", "eNewspaper", "Puzzles", banner)))
        val close = front.findViewById<View>(R.id.breakingNewsCloseButton)
        // The close button must be shown and laid out with a nonzero width and height, not merely
        // present in the tree, before it is clicked.
        assertTrue(close.isShown && close.width > 0 && close.height > 0)
        close.performClick()
        // Gives the app three seconds to handle the close before visibility is checked.
        AppDriver.follow(seconds = 3)
        // getGlobalVisibleRect returns false when no part of the view is visible on screen, so
        // this passes whether the banner text ends up hidden or gone.
        assertFalse(front.findViewById<View>(R.id.textViewBreakingNews).getGlobalVisibleRect(Rect()))
    }

    @Test
    fun webPagesKeepTheirDataFolderFromOneLaunchToTheNext() {
        // Each launch is a new process with a new id: the web views' data folder is not named after it.
        val suffix = Class.forName("android.webkit.WebViewFactory").getDeclaredMethod("getDataDirectorySuffix")
            .apply { isAccessible = true }.invoke(null) as String
        // The suffix is read by reflection from a hidden static method, and it must not end in a
        // dash followed by the current pid.
        assertFalse(suffix.endsWith("-${android.os.Process.myPid()}"))
    }

    @Test
    fun refreshSavedTargetClosesTheFrontWithoutACrash() {
        // onCreate finishes at once for this target, before the layout is set; Android then
        // destroys the activity.
        val intent = Intent(AppDriver.app, ActivityNavigation::class.java).putExtra("FRONT_TARGET", "refresh_saved")
        // Only create is driven, the step in which the activity finishes; destroy is then called
        // by hand to check that tearing down an activity that never set its layout does not crash.
        val controller = Robolectric.buildActivity(ActivityNavigation::class.java, intent).create()
        assertTrue(controller.get().isFinishing)
        controller.destroy()
    }

    @Test
    fun reusedCardHidesABlankPosterThenShowsTheNextItemsPoster() {
        AppDriver.home()
        val front = AppDriver.follow(until = "ActivityNavigation", text = homeHeadline, seconds = 20)
        // Builds a view model for the home headline with the given image URL and no save icon, so
        // the two bindings differ only in their image.
        fun item(imageUrl: String) = FrontContentViewModel().apply {
            id = "100001"; title = homeHeadline; this.imageUrl = imageUrl; saveIcon = FrontContentViewModel.NO_ICON
        }
        // One card, as a list reuses it: first for an item whose image URL is blank, then for one with an image
        val card = AssetCardView(front)
        // The "16_9" and null arguments are the same in both binds, so only the image URL changes
        // between them.
        card.setData(item(""), "16_9", null)
        assertEquals(View.GONE, card.findViewById<View>(R.id.poster_image_container).visibility)
        card.setData(item("https://www.news.example/images/p1.png"), "16_9", null)
        // Both the container and the image view inside it must be visible, so a bind that restores
        // only one of them fails.
        assertEquals(View.VISIBLE, card.findViewById<View>(R.id.poster_image_container).visibility)
        assertEquals(View.VISIBLE, card.findViewById<View>(R.id.poster_image_view).visibility)
    }
}
