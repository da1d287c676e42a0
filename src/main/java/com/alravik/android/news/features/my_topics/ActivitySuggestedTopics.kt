/*
 * Hosts a screen that shows either the suggested topics list or, for another page type with a tag,
 * that tag's featured topics. onCreate checks for a suggested topics configuration, inflates the
 * layout, picks the page from the launch extras and registers itself as the view's follow
 * listener. When a topic is followed, onTopicFollowed saves its id and name and shows either a
 * notifications modal or a snack bar. The modal's two button callbacks then act on the
 * notification state captured at follow time. The companion builds the intents whose extras
 * onCreate reads.
 */
package com.alravik.android.news.features.my_topics

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout

import androidx.appcompat.widget.Toolbar

import com.alravik.android.news.R
import com.alravik.android.news.features.base.BaseActivity
import com.alravik.android.news.features.base.NotificationsModalView
import com.alravik.android.news.features.base.utils.ActivityUpBehavior
import com.alravik.android.news.features.base.utils.getFeaturedTopicConfig
import com.alravik.android.news.features.base.utils.Utils
import com.alravik.android.news.features.configuration.ApplicationConfiguration
import com.google.firebase.crashlytics.FirebaseCrashlytics

class ActivitySuggestedTopics : BaseActivity(),
    ManageFollowTopicsActivity.OnTopicFollowListener,
    NotificationsModalView.ModalClickListener {

    private lateinit var suggestedTopicsView: SuggestedTopicsView

    private lateinit var toolbar: Toolbar

    /**
     * Captured in onTopicFollowed and read by the modal button callbacks, so both buttons act on
     * the state at follow time rather than when pressed.
     */
    private var areNotificationsEnabled: Boolean = false

    /**
     * Last followed topic, kept so a modal button can show its snack bar later; null until a topic
     * is followed.
     */
    private var topicId: String? = null

    private var topicName: String? = null

    /**
     * Assigned only when a featured page is requested with a tag; reading it on the suggested page
     * would throw because it is lateinit.
     */
    private lateinit var topicTag: String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Without a suggested topics configuration the screen cannot work, so the problem is
        // reported to Crashlytics and the activity is finished.
        if(ApplicationConfiguration.getAppConfig(applicationContext).suggestedTopicsConfig == null) {
            FirebaseCrashlytics.getInstance().recordException(Exception("ActivitySuggestedTopics in app without suggested topics configuration"))
            finish()
        }

        setContentView(R.layout.activity_suggested_topics)

        // snackBarFrame is inherited; it is set before the follow listener is registered below, so
        // it is in place before any follow callback runs.
        snackBarFrame = findViewById<View>(R.id.snack_bar_frame) as FrameLayout

        toolbar = findViewById(R.id.toolbar)
        setSupportActionBar(toolbar)

        supportActionBar?.setDisplayShowHomeEnabled(false)

        val title = R.string.suggested_topics_title

        setToolbarTitle(title)

        suggestedTopicsView = findViewById(R.id.suggested_topics_view)
        if (intent != null) {
            val extras = intent.extras
            // Anything other than the suggested topics page needs a featured topic tag
            if (extras == null || extras.getInt(
                    TYPE_KEY,
                    SUGGESTED_TOPICS_PAGE
                ) != SUGGESTED_TOPICS_PAGE
            ) {
                val tag = intent.extras?.getString(TOPIC_NAME_KEY)
                if (tag != null) {
                    topicTag = tag
                    val topicConfig =
                        getFeaturedTopicConfig(applicationContext, topicTag)
                    if (topicConfig != null) {
                        // The featured title replaces the generic suggested topics title set
                        // above.
                        setToolbarTitle(topicConfig.featuredTopicsTitle)
                        suggestedTopicsView.showFeaturedTopics(topicConfig)
                    }
                    else {
                        finish()
                    }
                } else {
                    finish()
                }
            }
        }
        suggestedTopicsView.setOnTopicFollowStateChangeListener(this)

        supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }

    override fun getActivityNavType(): ActivityUpBehavior {
        return ActivityUpBehavior.BACK
    }


    override fun onResume() {
        super.onResume()
        // Refreshed on every resume so follow changes made elsewhere, such as on the manage topics
        // screen, show up on return.
        suggestedTopicsView.updateData()
    }

    override fun onTopicFollowed(topicId: String?, topicName: String?) {
        this.topicId = topicId
        this.topicName = topicName
        areNotificationsEnabled = Utils.areNotificationsEnabled(applicationContext)
        if (isEligibleForModalView(areNotificationsEnabled)) {
            showNotificationModalView(areNotificationsEnabled)
            // The listener is attached after the modal is shown; its clicks arrive in
            // onPositiveButtonClick or onNegativeButtonClick.
            setNotificationModalClickListener(this)
        } else {
            showTopicFollowedSnackBar(topicId, topicName)
        }
    }

    override fun onTopicUnfollowed(topicId: String?, topicName: String?, oldIndex: Int, oldFollowState: Int) {
        // Unfollowing dismisses any pending snack bar; the old index and follow state are not used
        // here.
        removeSnackBar()
    }

    override fun onPositiveButtonClick() {
        // With notifications on, positive just confirms with a snack bar; with them off it sends
        // the user to the app's notification settings.
        if (areNotificationsEnabled) {
            showTopicFollowedSnackBar(topicId, topicName)
        } else {
            navigateToAppNotificationSettings()
        }
    }

    override fun onNegativeButtonClick() {
        // Mirror of the positive case: enabled opens topic management, disabled falls back to the
        // snack bar.
        if (areNotificationsEnabled) {
            startActivity(Intent(this, ManageFollowTopicsActivity::class.java))
        } else {
            showTopicFollowedSnackBar(topicId, topicName)
        }

    }

    companion object {
        const val FEATURED_TOPICS_PAGE = 2
        const val SUGGESTED_TOPICS_PAGE = 1
        private const val TYPE_KEY = "SUGGESTED_TOPICS_PAGE_TYPE"
        private const val TOPIC_NAME_KEY = "FEATURED_TOPICS_TAG"

        @JvmStatic
        fun getLaunchIntent(context: Context): Intent {
            val intent = Intent(context, ActivitySuggestedTopics::class.java)
            intent.putExtra(TYPE_KEY, SUGGESTED_TOPICS_PAGE)
            return intent
        }

        @JvmStatic
        fun getLaunchIntent(
            context: Context,
            pageType: Int,
            topicTag: String?
        ): Intent {
            val intent = Intent(context, ActivitySuggestedTopics::class.java)
            intent.putExtra(TYPE_KEY, pageType)
            intent.putExtra(TOPIC_NAME_KEY, topicTag)
            return intent
        }
    }

}
