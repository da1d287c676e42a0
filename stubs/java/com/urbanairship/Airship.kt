// Stand-in for Airship (com.urbanairship): takes off locally, keeps channel, push and privacy state in memory and runs ready callbacks.
package com.urbanairship

import android.content.Context
import android.content.pm.PackageManager
import com.urbanairship.channel.AirshipChannel
import com.urbanairship.contacts.Contact
import com.urbanairship.push.PushManager

class Airship private constructor() {

    fun interface OnReadyCallback {
        fun onAirshipReady(airship: Airship)
    }

    companion object {
        private val instance = Airship()
        private val pendingCallbacks = mutableListOf<OnReadyCallback>()
        private var flying = false

        @JvmStatic
        val channel = AirshipChannel()

        @JvmStatic
        val push = PushManager(channel)

        @JvmStatic
        val privacyManager = PrivacyManager()

        @JvmStatic
        val contact = Contact()

        /** Runs the callback now when Airship is flying, else right after takeOff. */
        @JvmStatic
        fun onReady(callback: OnReadyCallback) {
            synchronized(this) {
                if (!flying) {
                    pendingCallbacks.add(callback)
                    return
                }
            }
            callback.onAirshipReady(instance)
        }

        /**
         * Takes off once: runs the Autopilot named by the manifest meta-data
         * "com.urbanairship.autopilot" (if any), then the waiting ready callbacks.
         */
        /** The application context Airship took off with. */
        @JvmStatic
        lateinit var applicationContext: Context
            private set

        @JvmStatic
        fun takeOff(context: Context): Airship {
            synchronized(this) {
                if (flying) return instance
                flying = true
                applicationContext = context.applicationContext
            }
            createAutopilot(context)?.onAirshipReady(instance)
            val callbacks = synchronized(this) {
                pendingCallbacks.toList().also { pendingCallbacks.clear() }
            }
            callbacks.forEach { it.onAirshipReady(instance) }
            return instance
        }

        private fun createAutopilot(context: Context): Autopilot? {
            val className = try {
                context.packageManager
                    .getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
                    .metaData?.getString("com.urbanairship.autopilot")
            } catch (e: PackageManager.NameNotFoundException) {
                null
            } ?: return null
            return Class.forName(className).getDeclaredConstructor().newInstance() as Autopilot
        }
    }
}
