package com.alravik.android.news.features.subscription_selection

import com.alravik.android.news.AppDriver
import com.alravik.android.news.StubServerProcess
import com.alravik.android.subscriptions.SubscriptionManager
import com.alravik.android.subscriptions.SubscriptionStore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The rules the offers rest on: the atoms config decides what is offered, and nothing is offered without a module. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class SubscriptionRulesTest {

    /** The upsell offers only a premium-plus module; the atoms config has none, so the screen closes at once. */
    @Test
    fun anUpsellWithoutAPremiumPlusModuleClosesAtOnce() {
        val server = StubServerProcess.start()
        try {
            val top = AppDriver.start(until = "ActivityOnBoard", text = "Next")
            ActivitySubscriptionSelection.showPreview(top, isUpsell = true)
            val intent = shadowOf(AppDriver.app).nextStartedActivity
            assertEquals(ActivitySubscriptionSelection::class.java.name, intent.component?.className)
            assertTrue(AppDriver.launch(intent).isFinishing)
        } finally {
            server.destroy()
        }
    }

    /**
     * The store answers as for an account without purchases: no iab failure, so a new user has no access.
     * A permanent billing failure fails open (access for all) until the next cold start asks the store again.
     */
    @Test
    fun aNewUserWithoutPurchasesHasNoAccessAndABillingFailureFailsOpen() {
        val server = StubServerProcess.start()
        try {
            AppDriver.start(until = "ActivityOnBoard", text = "Next")
            AppDriver.follow(seconds = 5)
            assertNotNull(SubscriptionManager.getInstance())
            assertFalse(SubscriptionStore.iabFailure)
            assertFalse(SubscriptionManager.hasAccess(AppDriver.app))

            SubscriptionManager.getInstance()!!.onPermanentFailure()
            assertTrue(SubscriptionManager.hasAccess(AppDriver.app))
            SubscriptionManager.coldStart()
            AppDriver.follow(seconds = 2)
            assertFalse(SubscriptionManager.hasAccess(AppDriver.app))
        } finally {
            server.destroy()
        }
    }
}
