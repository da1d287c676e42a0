/*
 * Records app usage sessions in a repository, keyed to the app moving between foreground and
 * background. Resuming an activity starts a session, and pausing an activity or hiding the UI
 * stops it. A start extends the latest stored session when that session ended within a threshold
 * of 1 or 5 minutes; otherwise it saves a new one. A stop moves the end time of the latest session
 * to now. The id of the latest session is published through sessionLiveData.
 */
package com.alravik.android.euclid_repository.tracking

import android.app.Activity
import android.content.ComponentCallbacks2
import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.alravik.android.content.utils.prefs.PreferencesManager
import com.alravik.android.euclid_repository.tracking.models.Session
import com.alravik.android.euclid_repository.tracking.repository.AppSessionRepository
import com.alravik.android.euclid_repository.tracking.repository.SessionRepository
import dagger.hilt.android.qualifiers.ApplicationContext
import io.realm.Realm
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class AppSessionTracker @Inject constructor(
    @ApplicationContext private val appContext: Context
) : SessionTracker() {

    interface TimeGetter {
        fun currentMillis(): Long
    }

    /**
     * Keeps start and stop to one run per transition, even when pause and UI-hidden callbacks both
     * arrive.
     */
    private var appInForeground = false

    /**
     * Default storage and clock; the secondary constructor replaces them, for example with fakes
     * in tests.
     */
    private var storage: SessionRepository = AppSessionRepository()

    private var clock: TimeGetter = object : TimeGetter {
        override fun currentMillis(): Long {
            return System.currentTimeMillis()
        }
    }

    private val _session = MutableLiveData<Long>()
    override val sessionLiveData: LiveData<Long>
        get() = _session

    constructor(repo: SessionRepository, timeGetter: TimeGetter, context: Context) : this(context) {
        storage = repo
        clock = timeGetter
    }

    override fun startAsync() {
        storage.withConnectionAsync { db, onSuccess, onErr, realm ->
            val current = db.getAll(realm).lastOrNull()

            // With short sessions enabled the threshold is 60,000 ms, otherwise 300,000 ms. For
            // example, a session that ended 30 s ago (30,000 < 60,000) is extended.
            val thresholdInMillis =
                TimeUnit.MINUTES.toMillis(if (PreferencesManager.getShortSessionEnabled(appContext)) 1 else 5)
            if (current != null && (clock.currentMillis() - current.end) < thresholdInMillis) {
                // Keeps the same id and start time and only pushes the end time forward.
                db.updateAsync(
                    mutableMapOf(
                        "id" to current.id, "start" to current.start,
                        "end" to clock.currentMillis()
                    ), onSuccess, onErr, realm
                )
            } else {
                // A new session begins with start equal to end; later stops stretch its end time.
                db.saveAsync(
                    Session().also { session ->
                        session.start = clock.currentMillis()
                        session.end = clock.currentMillis()
                    }, Realm.Transaction.OnSuccess {
                        onSuccess()
                    }, onErr, realm
                )
            }
        }
    }

    /**
     * Reads the latest stored session again and posts its id, using postValue so it can be called
     * off the main thread.
     */
    private fun onSuccess() {
        storage.withConnectionAsync { db, _, _, realm ->
            db.getAll(realm).lastOrNull()?.apply {
                _session.postValue(this.id)
            }
        }
    }

    override fun stopAsync() {
        storage.withConnectionAsync { db, onSuccess, onErr, realm ->
            db.getAll(realm).lastOrNull()?.apply {
                // When no realm is supplied, the last session is left unchanged.
                realm?.apply {
                    db.updateAsync(
                        mutableMapOf(
                            "id" to id, "start" to start,
                            "end" to clock.currentMillis()
                        ), onSuccess, onErr, realm
                    )
                }
            }
        }
    }

    /**
     * Switching activities pauses one activity and resumes the next, which gives a stop then a
     * start. The start usually falls within the threshold, so the same session is extended.
     */
    override fun onActivityResumed(activity: Activity) {
        if (!appInForeground) {
            appInForeground = true
            startAsync()
        }
    }

    override fun onTrimMemory(level: Int) {
        // Only the UI-hidden level marks the app as backgrounded; other trim levels are ignored.
        if (level == ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN) {
            appInForeground = false
            stopAsync()
        }
    }

    override fun onActivityPaused(activity: Activity) {
        if (appInForeground) {
            appInForeground = false
            stopAsync()
        }
    }
}
