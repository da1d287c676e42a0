/*
 * Base for session trackers that listen to activity lifecycle and component callbacks from the
 * Application. initialize registers an instance for both kinds of callback. Subclasses supply
 * startAsync, stopAsync and sessionLiveData, and override only the callbacks they react to.
 */
package com.alravik.android.euclid_repository.tracking

import android.app.Activity
import android.app.Application
import android.content.ComponentCallbacks2
import android.content.res.Configuration
import android.os.Bundle
import androidx.lifecycle.LiveData

abstract class SessionTracker : Application.ActivityLifecycleCallbacks, ComponentCallbacks2 {

    abstract val sessionLiveData: LiveData<Long>

    companion object {

        // Must be called once with the Application; otherwise no lifecycle or trim-memory events
        // reach the tracker.
        @JvmStatic
        fun initialize(sessionTracker: SessionTracker, app: Application) {
            app.registerActivityLifecycleCallbacks(sessionTracker)
            app.registerComponentCallbacks(sessionTracker)
        }
    }

    abstract fun startAsync()

    abstract fun stopAsync()

    /**
     * These empty defaults let subclasses override only the callbacks they need.
     */
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}

    override fun onActivityStarted(activity: Activity) {}

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    override fun onActivityDestroyed(activity: Activity) {}

    override fun onActivityStopped(activity: Activity) {}

    override fun onConfigurationChanged(newConfig: Configuration) {}

    override fun onLowMemory() {}
}
