package com.alravik.android.news.features.front

import android.os.Handler
import com.alravik.android.news.features.configuration.ApplicationConfiguration
import java.lang.ref.WeakReference

/**
 * Checks the followed topics for new content, then posts itself again after the configured period
 * for as long as the activity lives.
 */
internal class NewTopicContentRunnable(activity: ActivityNavigation, private val handler: Handler) : Runnable {
    private val ref = WeakReference(activity)

    override fun run() {
        val activity = ref.get() ?: return
        activity.checkForNewTopicContent()
        handler.postDelayed(this, ApplicationConfiguration.getAppConfig(activity).checkTopicsContentPeriod * 60000L)
    }
}
