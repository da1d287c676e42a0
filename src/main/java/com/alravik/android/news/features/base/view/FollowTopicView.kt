/*
 * Renders one topic as a tappable pill and toggles whether the user follows it. setData stores the
 * topic and listener, styles the pill from the stored follow state (at once or after a delay) and
 * installs a click handler. A click may first pass through a sign-up tooltip before it reaches
 * onFollowTopicClicked. That method reads the stored follow state, updates preferences, alerts,
 * analytics and, when enabled, the remote sync service, then restyles the pill through
 * setStateFollowed or setStateUnfollowed. The topic and listener are mutable state, so setData
 * must run before a click can change anything.
 */
package com.alravik.android.news.features.base.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.alravik.android.configuration.entities.SuggestedTopic
import com.alravik.android.news.R
import com.alravik.android.news.databinding.FollowTopicViewBinding
import com.alravik.android.news.features.base.analytics.AnalyticsUtility
import com.alravik.android.news.features.base.tool_tip.SimpleTooltipUtils
import com.alravik.android.news.features.base.utils.AlertsHelper
import com.alravik.android.news.features.base.utils.FollowedTopicUtil
import com.alravik.android.news.features.configuration.ApplicationConfiguration
import com.alravik.android.news.features.local_storage.PreferencesManager
import com.alravik.android.news.features.my_topics.ManageFollowTopicsActivity
import com.alravik.android.news.utils.GupBucketSyncApiService
import com.alravik.android.subscriptions.SubscriptionManager
import androidx.core.content.ContextCompat
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/**
 * Custom [FrameLayout] which encapsulates all logic related to following a topic.
 */
@AndroidEntryPoint
class FollowTopicView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : Hilt_FollowTopicView(context, attrs, defStyleAttr) {

    /**
     * Inflating with attachToRoot true adds the layout as this frame's child during construction,
     * so the text view exists before setData runs.
     */
    private val binding: FollowTopicViewBinding =
        FollowTopicViewBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * Lazy, so the configuration flag is read once, on the first follow or unfollow, and is kept
     * for the life of this view.
     */
    private val gupSyncEnabled: Boolean by lazy { ApplicationConfiguration.getAppConfig().gupSyncEnabled }

    /**
     * Null until setData runs; while it is null, clicks change nothing because
     * onFollowTopicClicked needs both an id and a display name.
     */
    private var topic: SuggestedTopic? = null
    private var onTopicFollowListener: ManageFollowTopicsActivity.OnTopicFollowListener? = null

    @Inject
    lateinit var gupBucketSyncApiService: GupBucketSyncApiService

    /**
     * Supplies data to be presented. This should be called whenever you bind this view.
     */
    fun setData(
        topic: SuggestedTopic,
        onTopicFollowListener: ManageFollowTopicsActivity.OnTopicFollowListener?,
        originatingSection: String,
        isOnFront: Boolean,
        isDelayed: Boolean = false    ) {
        this.topic = topic
        this.onTopicFollowListener = onTopicFollowListener
        setupUi(isDelayed)
        // Each call installs a new click listener that captures these arguments and replaces the
        // one from an earlier bind.
        setupListeners(originatingSection,isOnFront)
    }

    internal fun onFollowTopicClicked(originatingSection: String, isOnFront: Boolean) {
        val topicId = topic?.id
        val topicTitle = topic?.displayName
        if (topicId != null && topicTitle != null) {
            // For example, isOnFront true gives "sectionfront" whatever the section; otherwise
            // "suggestedtopics" gives "suggested" and any other section gives "articles".
            val inFeedLocation = if (isOnFront) SECTION_FRONT else if (originatingSection == SUGGESTED_TOPICS) SUGGESTED else ARTICLES
            val interactionType = when {
                // The stored follow state picks the branch, not the current styling, so the action
                // follows storage even if the pill's look lags behind it.
                FollowedTopicUtil.isTopicFollowed(context, topicId) -> {
                    val topic = FollowedTopicUtil.findTopicById(context, topicId)
                    topic?.let {
                        // Removal must come before the callback, which receives the index this
                        // call returns.
                        val topicDrawable = PreferencesManager.removeFollowedTopic(context, topicId)
                        AlertsHelper.toggleFollowTopic(it, false, context)
                        onTopicFollowListener?.onTopicUnfollowed(
                            topicId,
                            topicTitle,
                            topicDrawable,
                            topic.followedStatus
                        )
                        // The label joins section, action and lowercased title, e.g.
                        // "suggestedtopics|unfollow|world news".
                        AnalyticsUtility.trackAction(
                            "$originatingSection|$UNFOLLOW|${topicTitle.lowercase()}",
                            context.applicationContext
                        )
                        // GUP preference call
                        if (gupSyncEnabled) gupBucketSyncApiService.unfollowTopic(topicId)
                    }
                    // This runs even when no stored record was found, so the pill still shows
                    // unfollowed and the click is still reported as an unfollow.
                    setStateUnfollowed()
                    UNFOLLOW
                }
                else -> {
                    // The topic is stored first so that the lookup below finds the new record to
                    // hand to alerts and sync.
                    PreferencesManager.addFollowedTopic(context, topicId, topicTitle, 2)
                    onTopicFollowListener?.onTopicFollowed(topicId, topicTitle)
                    AnalyticsUtility.trackAction(
                        "$originatingSection|$FOLLOW|${topicTitle.lowercase()}",
                        context.applicationContext
                    )
                    val followedTopic = FollowedTopicUtil.findTopicById(context, topicId)
                    // If the lookup fails, alert toggling, the "on" event and sync are skipped,
                    // but the follow itself stays stored.
                    followedTopic?.let { topic ->
                        AlertsHelper.toggleFollowTopic(topic, true, context)
                        AnalyticsUtility.trackGenericEvent("$originatingSection|$ON|${topicTitle.lowercase()}",context)
                        // GUP preference call
                        if (gupSyncEnabled) gupBucketSyncApiService.followTopic(topic)
                    }
                    setStateFollowed()
                    FOLLOW
                }
            }
            // Reported once per click in either branch, with the action string that the when block
            // returns.
            AnalyticsUtility.gaTopicInteraction(context, inFeedLocation, interactionType, topicTitle, "")
        }
    }

    private fun setupUi(isDelayed: Boolean) {
        binding.topicNameTextView.text = topic?.displayName
        // With a delay, the name shows at once while the pill keeps its previous styling for
        // SET_TOPIC_STATE_DELAY, 2000 ms.
        if (isDelayed) {
            // Delay before applying the follow state styles
            postDelayed({ setupTopicState() }, SET_TOPIC_STATE_DELAY)
        } else {
            setupTopicState()
        }
    }

    private fun setupTopicState() {
        if (FollowedTopicUtil.isTopicFollowed(context, topic?.id)) {
            setStateFollowed()
        } else {
            setStateUnfollowed()
        }
    }

    private fun setupListeners(originatingSection: String, isOnFront: Boolean) {
        setOnClickListener {
            val config = ApplicationConfiguration.getAppConfig()
            val message = config.getTopicRegistrationTooltipText(it.context)
            // A signed-out user sees a tooltip only when the configured text is non-empty, and the
            // follow then runs only if the tooltip's onComplete fires; in every other case the
            // click acts at once.
            if (!SubscriptionManager.isLoggedIn(it.context) && 0 < message.length) {
                SimpleTooltipUtils.showCreateAccountToolTip(context, message,
                    it,object : SubscriptionManager.LoginStatusCheckListener {
                        override fun onComplete() {
                            onFollowTopicClicked(originatingSection,isOnFront)
                        }
                    }, 4 , Gravity.TOP)
            } else {
                onFollowTopicClicked(originatingSection,isOnFront)
            }
        }
    }

    /**
     * Text colour, background and the tinted end-side icon are set together so all three match the
     * unfollowed look; setStateFollowed does the same with the followed resources.
     */
    private fun setStateUnfollowed() {
        binding.topicNameTextView.apply {
            setTextColor(ContextCompat.getColor(context, R.color.buttons_follow_suggested_text))
            background = ContextCompat.getDrawable(context, R.drawable.topic_button_unfollowed_state)
            setCompoundDrawablesRelativeWithIntrinsicBounds(
                null, null, ContextCompat.getDrawable(context,
                R.drawable.ic_topic_unfollowed)?.apply { setTint(ContextCompat.getColor(context, R.color.buttons_follow_suggested_icon)) }, null)
        }
    }

    private fun setStateFollowed() {
        binding.topicNameTextView.apply {
            setTextColor(ContextCompat.getColor(context, R.color.buttons_follow_followed_text))
            background = ContextCompat.getDrawable(context, R.drawable.topic_button_followed_state)
            setCompoundDrawablesRelativeWithIntrinsicBounds(
                null, null, ContextCompat.getDrawable(
                    context,
                    R.drawable.ic_topic_followed
                )?.apply {
                    setTint(ContextCompat.getColor(context, R.color.buttons_follow_followed_icon))
                }, null
            )
        }
    }

    /**
     * These strings build the analytics labels and locations above; SUGGESTED_TOPICS is only
     * compared against the incoming section name.
     */
    private companion object {
        const val ARTICLES = "articles"
        const val SUGGESTED = "suggested"
        const val SECTION_FRONT = "sectionfront"
        const val SUGGESTED_TOPICS = "suggestedtopics"
        const val FOLLOW = "follow"
        const val UNFOLLOW = "unfollow"
        const val ON = "on"
        const val SET_TOPIC_STATE_DELAY = 2000L
    }
}
