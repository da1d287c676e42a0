/*
 * Exposes device connectivity as a cold Flow of Booleans. Each collector registers its own
 * default-network callback, gets the current state first and then gets updates, with consecutive
 * duplicates dropped. A network counts as connected only when it has the internet capability, is
 * validated, and uses wifi, cellular, ethernet or VPN transport. The singleton shares one
 * ConnectivityManager, but each callback lives only as long as its collection.
 */
package com.prideria.play

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities

import dagger.hilt.android.qualifiers.ApplicationContext

import javax.inject.Inject
import javax.inject.Singleton

import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged

@Singleton
class ConnectivityMonitor @Inject constructor(@ApplicationContext private val context: Context) {
    private val connectivityManager = context.getSystemService(
        Context.CONNECTIVITY_SERVICE
    ) as ConnectivityManager

    // Flow that emits updates when network availability changes
    val connectivityStatusFlow: Flow<Boolean> = callbackFlow {
        // Callbacks can run on a system thread, so they use trySend, which does not suspend and
        // drops the value if the buffer is full or the flow is closed.
        val callback = object : ConnectivityManager.NetworkCallback() {
            override fun onAvailable(network: android.net.Network) {
                trySend(
                    checkConnectionViaCapabilities(
                        connectivityManager.getNetworkCapabilities(
                            network
                        )
                    )
                )
            }

            override fun onLost(network: android.net.Network) {
                trySend(false)
            }

            override fun onUnavailable() {
                trySend(false)
            }

            override fun onCapabilitiesChanged(
                network: android.net.Network,
                networkCapabilities: NetworkCapabilities
            ) {
                trySend(checkConnectionViaCapabilities(networkCapabilities))
            }
        }

        // Send initial state
        val network = connectivityManager.activeNetwork
        // With no active network, initialCapabilities is null, so false is emitted first.
        val initialCapabilities =
            network?.let { connectivityManager.getNetworkCapabilities(it) }
        trySend(
            checkConnectionViaCapabilities(
                initialCapabilities
            )
        )

        // Register callback
        connectivityManager.registerDefaultNetworkCallback(callback)

        // Unregistering when the collector cancels stops the callback from outliving the flow.
        awaitClose {
            connectivityManager.unregisterNetworkCallback(callback)
        }
    }.distinctUntilChanged()

    private fun checkConnectionViaCapabilities(capabilities: NetworkCapabilities?): Boolean {
        return capabilities?.run {
            // For example, validated wifi with internet gives true, an internet-capable network
            // that is not yet validated gives false, and null capabilities give false.
            hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) &&
                    hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED) &&
                    (hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                            hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
                            hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) ||
                            hasTransport(NetworkCapabilities.TRANSPORT_VPN))
        } ?: false
    }
}
