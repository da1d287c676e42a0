/*
 * Shows whether notifications for one followed topic are on and lets the user flip them with a
 * switch. setTopicInfo looks the topic up by id, syncs the switch and message to its
 * followedStatus, and only then installs the change listener that records analytics, stores the
 * new status and updates alert subscriptions. While attached to a window the view also observes
 * the active followed topics and reruns setTopicInfo for the current topic whenever that list
 * changes, so the switch follows changes made elsewhere.
 */
package com.alravik.android.news.features.base.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.Switch
import android.widget.TextView
import androidx.lifecycle.Observer
import com.alravik.android.content.news.FollowedTopic
import com.alravik.android.news.R
import com.alravik.android.news.features.base.analytics.AnalyticsUtility
import com.alravik.android.news.features.base.utils.AlertsHelper
import com.alravik.android.news.features.base.utils.FollowedTopicUtil
import com.alravik.android.news.features.base.utils.SportsPlusGupTopicUtils
import com.alravik.android.news.features.local_storage.PreferencesManager

/**
 * Snack bar with a switch that turns notifications for a followed topic on or off.
 */
class TopicNotificationsSnackBar : FrameLayout {

    private var topic: FollowedTopic? = null
    private lateinit var message: TextView
    private lateinit var switchView: Switch

    /**
     * The list value is ignored; any change triggers a fresh lookup of the current topic by id.
     * Does nothing until setTopicInfo has found a topic.
     */
    private val activeFollowedTopicsObserver = Observer<List<FollowedTopic>> { _ ->
        topic?.let {
            setTopicInfo(it.id, it.displayName)
        }
    }

   constructor(context: Context): this(context, null)
   constructor(context: Context, attributeSet: AttributeSet?) : this(context, attributeSet, 0)
   constructor(context: Context, attributeSet: AttributeSet?, defStyleAttr: Int) : super(context, attributeSet, defStyleAttr) {
       init()
   }

    private fun init() {

        inflate(context, R.layout.topic_notifications_snack_bar, this)
        message = findViewById(R.id.snack_bar_message)
        switchView = findViewById(R.id.snack_bar_switch)
        // Returning true consumes every touch that reaches this view, so such touches are not
        // handled by its parent.
        setOnTouchListener { _, _ -> true }
    }

    /**
     * If no topic matches the id, topic becomes null and the switch keeps no listener, leaving
     * text and switch as they were. topicName is used only in the analytics event names.
     */
    fun setTopicInfo(topicId: String, topicName: String) {
        topic = FollowedTopicUtil.findTopicById(context, topicId)
        // Removing the listener first keeps initSwitchState from firing it, so syncing the switch
        // is not treated as a user toggle.
        switchView.setOnCheckedChangeListener(null)
        initSwitchState()
        updateText()

        topic?.let {
            switchView.setOnCheckedChangeListener { buttonView, isChecked ->
                // 2 marks the topic as followed, 0 as not followed
                val followedStatus = if (isChecked) 2 else 0

                // Track local notification settings
                if (isChecked) {
                    AnalyticsUtility.trackGenericEvent("topicnotification|on|$topicName", context)
                } else {
                    AnalyticsUtility.trackGenericEvent("topicnotification|off|$topicName", context)
                }

                // Updates the in-memory topic first so updateText at the end reads the new status.
                it.followedStatus = followedStatus
                AnalyticsUtility
                    .gaNotificationTopic(buttonView.context, if (isChecked) "on" else "off", it.displayName)

                // Persist the followed status
                PreferencesManager.editFollowedTopicStatus(getContext(), it.id, followedStatus)

                AlertsHelper.toggleFollowTopic(topic, isChecked, getContext())
                // The alert state is also set through SportsPlusGupTopicUtils only when an allow
                // list exists.
                if (SportsPlusGupTopicUtils.hasAllowList(buttonView.context)) {
                    topic?.let {
                        SportsPlusGupTopicUtils.setAlertState(
                            it.id,
                            buttonView.context,
                            isChecked
                        )
                    }
                }

                // Update text
                updateText()
            }
        }
    }

    private fun updateText() {
        topic?.let {
            if (it.followedStatus == 2) {
                message.text =
                    resources.getString(R.string.notification_snackbar_on_message)
            } else {
                message.text = resources.getString(R.string.notification_snackbar_off_message)
            }
        }
    }

    /**
     * Sets isChecked only when it differs from the status, so status 2 checks the switch and any
     * other value unchecks it.
     */
    private fun initSwitchState() {
        topic?.let {
            if (it.followedStatus == 2) {
                if (!switchView.isChecked) {
                    switchView.isChecked = true
                }
            } else {
                if (switchView.isChecked) {
                    switchView.isChecked = false
                }
            }
        }
    }

    /**
     * observeForever has no lifecycle owner, so the observer is removed on detach; the pair keeps
     * it registered only while the view is attached.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        AlertsHelper.activeFollowedTopicsLiveData.observeForever(activeFollowedTopicsObserver)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        AlertsHelper.activeFollowedTopicsLiveData.removeObserver(activeFollowedTopicsObserver)
    }
}
