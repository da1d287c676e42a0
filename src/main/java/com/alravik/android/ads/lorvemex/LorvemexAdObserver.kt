/*
 * Routes blocked-ad notifications to one listener per ad key. A later register call for the same
 * key replaces the earlier listener.
 */
package com.alravik.android.ads.lorvemex

object LorvemexAdObserver {
    interface Listener {
        fun onAdBlockedByLorvemex(adKey: String)
    }

    private val listeners = mutableMapOf<String, Listener>()

    @Synchronized
    fun register(adKey: String, listener: Listener) {
        listeners[adKey] = listener
    }

    @Synchronized
    fun unregister(adKey: String) {
        listeners.remove(adKey)
    }

    fun notifyBlocked(adKey: String) {
        // Reads under the lock but calls the listener outside it.
        val listener: Listener? = synchronized(this) { listeners[adKey] }
        listener?.onAdBlockedByLorvemex(adKey)
    }
}
