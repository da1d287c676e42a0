/*
 * Feeds ConnectivityMonitor fake network capabilities through Robolectric's ConnectivityManager
 * shadow and reads the first value of its status flow. online sets one transport and a set of
 * capabilities on the active network, then builds a new monitor, so each reading starts from the
 * new state. The second test collects on an unconfined dispatcher, so each emission is recorded at
 * once while the network callbacks are fired by hand.
 */
package com.alravik.android.news.features.play

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import com.alravik.android.news.AppDriver
import com.prideria.play.ConnectivityMonitor
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities

/** When the Play tab counts as online (else its offline screen covers the games): a validated network of a usable transport. */
@RunWith(RobolectricTestRunner::class)
class PlayConnectivityTest {
    /**
     * The shared ConnectivityManager whose shadow each helper call changes.
     */
    private val cm = AppDriver.app.getSystemService(ConnectivityManager::class.java)

    private fun online(transport: Int, vararg capabilities: Int): Boolean {
        val caps = ShadowNetworkCapabilities.newInstance()
        shadowOf(caps).addTransportType(transport)
        capabilities.forEach { shadowOf(caps).addCapability(it) }
        // Replaces the capabilities of the current active network, so each call overrides the one
        // before.
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, caps)
        // runBlocking with first returns the monitor's first status and then stops collecting.
        return runBlocking { ConnectivityMonitor(AppDriver.app).connectivityStatusFlow.first() }
    }

    @Test
    fun onlyAValidatedInternetNetworkOfAUsableTransportIsOnline() {
        val internet = NetworkCapabilities.NET_CAPABILITY_INTERNET
        val validated = NetworkCapabilities.NET_CAPABILITY_VALIDATED
        assertEquals(true, online(NetworkCapabilities.TRANSPORT_WIFI, internet, validated))
        // Without the validated capability, an internet network on Wi-Fi still reads as offline.
        assertEquals(false, online(NetworkCapabilities.TRANSPORT_WIFI, internet))
        // Bluetooth reads as offline even with internet and validated, so the transport matters as
        // well.
        assertEquals(false, online(NetworkCapabilities.TRANSPORT_BLUETOOTH, internet, validated))
        // Marking the default network inactive must also read as offline.
        shadowOf(cm).setDefaultNetworkActive(false)
        assertEquals(false, runBlocking { ConnectivityMonitor(AppDriver.app).connectivityStatusFlow.first() })
    }

    @Test
    fun losingTheNetworkTurnsOffline() {
        online(NetworkCapabilities.TRANSPORT_CELLULAR, NetworkCapabilities.NET_CAPABILITY_INTERNET, NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        val seen = mutableListOf<Boolean>()
        // Dispatchers.Unconfined runs the collector right away on this thread, so the first value
        // is in seen before any callback fires, and each later value is added in the same call.
        val job = CoroutineScope(Dispatchers.Unconfined).launch { ConnectivityMonitor(AppDriver.app).connectivityStatusFlow.collect { seen += it } }
        // Every registered network callback is told that the active network was lost.
        shadowOf(cm).networkCallbacks.forEach { it.onLost(cm.activeNetwork!!) }
        job.cancel()
        // Exactly one online reading followed by one offline reading; any repeated emission would
        // make the list longer.
        assertEquals(listOf(true, false), seen)
    }
}
