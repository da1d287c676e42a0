/*
 * Shows an undo bar for a topic removed on the My Topics screen. Callers pass the topic to
 * setTopicInfo, which formats the removal message with the name in bold and wires the undo button.
 * Pressing undo re-adds the topic at its old position and status, restores its follow alert,
 * records analytics and then notifies undoClickListener.
 */
package com.alravik.android.news.features.my_topics

import android.content.Context
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.TextView

import com.alravik.android.common.ui.TypefaceSpan
import com.alravik.android.news.R
import com.alravik.android.news.features.base.analytics.AnalyticsUtility
import com.alravik.android.news.features.base.utils.AlertsHelper
import com.alravik.android.news.features.base.utils.FollowedTopicUtil
import com.alravik.android.news.features.local_storage.PreferencesManager

/**
 * Allows users to undo their changes after swiping adding and removing topics on My Topics screen
 */
class ManageTopicsSnackBar : FrameLayout {

    interface UndoClickListener {
        fun onUndoClicked()
    }

    private lateinit var message: TextView
    private lateinit var undoButton: TextView
    /**
     * Placeholders until setTopicInfo runs; the undo handler itself uses the values passed to that
     * call.
     */
    private var topicId = "Id Not Set"
    private var topicName = "name not Set"
    private var oldIndex = -1
    private var oldStatus: Int = 0
    /**
     * Called last in the undo handler, after preferences and alerts are restored, so the listener
     * sees the updated state.
     */
    var undoClickListener: UndoClickListener? = null

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    /**
     * Both shorter constructors delegate here, so init inflates the layout on every construction
     * path.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        init()
    }

    private fun init() {
        inflate(context, R.layout.manage_topics_snack_bar, this)
        message = findViewById(R.id.snack_bar_message)
        undoButton = findViewById(R.id.snack_bar_undo)

        // Consume all touches on the snack bar
        setOnTouchListener { _, _ -> true }
    }

    fun setTopicInfo(topicId: String, topicName: String, oldIndex: Int, oldStatus: Int, originatingSection: String) {
        this.topicId = topicId
        this.topicName = topicName
        this.oldIndex = oldIndex
        this.oldStatus = oldStatus

        var messageString = String.format("\"%s\" has been removed from your topics.", topicName)
        var spannableString = SpannableStringBuilder(messageString)
        var typeface = TypefaceSpan(
            context,
            R.font.unify_sans_bold
        )
        // The span starts at 1 to skip the opening quote and ends after the name; for "Tech" the
        // message begins with the quoted name and characters 1 to 5 are bold.
        spannableString.setSpan(typeface, 1, topicName.length+1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        message.text = spannableString
        undoButton.setOnClickListener {
            // Restores oldIndex and oldStatus so the topic returns to its previous place and
            // state.
            PreferencesManager.addFollowedTopic(context, topicId, topicName, oldStatus, oldIndex)
            AnalyticsUtility.trackGenericEvent(originatingSection+"|undo", context)
            // Alert toggling and the follow analytic run only if the topic is found by id;
            // otherwise only the preferences entry is restored. Any nonzero old status is passed
            // to the toggle as true.
            FollowedTopicUtil.findTopicById(context, topicId)?.let { topic ->
                AlertsHelper.toggleFollowTopic(
                    topic,
                    oldStatus != 0,
                    context
                )
                AnalyticsUtility.gaTopicInteraction(context, "manage", "follow", topic.displayName)
            }
            undoClickListener?.onUndoClicked()
        }
    }

}
