/*
 * Builds a suggested-topics strip on a front page: setData picks up to itemCount topics from the
 * app configuration and wraps them into horizontal rows sized to the screen width, under the title
 * and above an All Topics link. Each topic chip keeps a FollowTopicButton that does the follow
 * logic when the chip is tapped, and the chip is then restyled. The data field makes setData build
 * the view only once. Later calls rebuild it only when the rebuild flag in PreferencesManager is
 * set, and the rebuild clears that flag.
 */
package com.alravik.android.news.features.base.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.util.DisplayMetrics
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat

import com.alravik.android.common.ui.view.dpToPx
import com.alravik.android.configuration.entities.SuggestedTopic
import com.alravik.android.news.R
import com.alravik.android.news.features.base.analytics.AnalyticsUtility
import com.alravik.android.news.features.base.news.SectionNewsListViewModel
import com.alravik.android.news.features.base.tool_tip.SimpleTooltipUtils
import com.alravik.android.news.features.base.utils.FollowedTopicUtil
import com.alravik.android.news.features.configuration.ApplicationConfiguration
import com.alravik.android.news.features.front.ActivityNavigation
import com.alravik.android.news.features.local_storage.PreferencesManager
import com.alravik.android.news.features.my_topics.ActivitySuggestedTopics
import com.alravik.android.news.features.my_topics.ManageFollowTopicsActivity
import com.alravik.android.subscriptions.SubscriptionManager

class SuggestedTopicsFrontView : LinearLayout {

    /**
     * Kept as a field so a rebuild can add it back as the first child after layout has been
     * emptied.
     */
    lateinit var title : TextView
    /**
     * Passed to each topic's FollowTopicButton while setData builds it, so it must be set before
     * setData to reach those buttons.
     */
    var topicFollowListener : ManageFollowTopicsActivity.OnTopicFollowListener? = null
    /**
     * Stays null until the first build and acts as the guard against building again on every
     * setData call.
     */
    private var data : SectionNewsListViewModel.NewsListSuggestedTopicsItem? = null

    /**
     * Holds, in order, the title, the rows of topic chips and the All Topics link.
     */
    lateinit var layout :LinearLayout

    /**
     * All three constructors do the same setup: full width, wrap-content height and the same
     * inflated layout, so layout and title are ready before setData.
     */
    constructor(context: Context) : super(context) {
        layoutParams = LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        inflate(context, R.layout.suggested_topics_front_view, this)
        layout = findViewById<LinearLayout>(R.id.layout)
        title = findViewById(R.id.topics_title)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        layoutParams = LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        inflate(context, R.layout.suggested_topics_front_view, this)
        layout = findViewById(R.id.layout)
        title = findViewById(R.id.topics_title)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        layoutParams = LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        inflate(context, R.layout.suggested_topics_front_view, this)
        layout = findViewById(R.id.layout)
        title = findViewById(R.id.topics_title)
    }

    @SuppressLint("RestrictedApi")
    fun setData(topicsItem: SectionNewsListViewModel.NewsListSuggestedTopicsItem) {

        // A second call does nothing unless the stored rebuild flag is set. In that case the view
        // is cut back to just the title and the flag is cleared, so each time the flag is raised
        // gives one rebuild.
        if(data!=null){
            if(PreferencesManager.getUpdateSuggestedTopicsModule(context)){
                data = null
                layout.removeAllViews()
                layout.addView(title)
                PreferencesManager.setUpdateSuggestedTopicsModule(context, false)
            }else{
                return
            }
        }

        data = topicsItem

        // Works in up to two passes over the configured topics. The first pass (index 0) skips
        // topics already followed. If slots are left, the second pass walks the list from the
        // start and takes topics whether followed or not. Example: itemCount 2 with [A followed,
        // B, C] gives B, C in the first pass. With no topics config the list stays empty, and with
        // itemCount of 0 or less no pass runs.
        var numberOfTopics = topicsItem.itemCount
        var index = 0
        val list = ArrayList<SuggestedTopic>()

        while (numberOfTopics>0) {
            val suggestedTopics = ApplicationConfiguration.getAppConfig().suggestedTopicsConfig?.suggestedTopics ?: break
             for (topic in suggestedTopics) {
                 if(FollowedTopicUtil.isTopicFollowed(context, topic.id) && index == 0){continue}
                 numberOfTopics--
                 list.add(topic)
                 if(numberOfTopics <= 0){
                     break
                 }
             }

            // After the first pass index becomes 1, so the loop ends after at most two passes,
            // even when the topic list is empty.
            if(index != 0) {break}

            index ++
        }
        // Rows are wrapped against the full pixel width of the default display.
        val metrics = DisplayMetrics()
        ContextCompat.getSystemService(context, WindowManager::class.java)?.defaultDisplay?.getMetrics(metrics)
        val widthPixels = metrics.widthPixels
        // This is the row being filled. It is attached to layout only when the next chip would
        // overflow it, or after the last topic.
        var linearLayout = LinearLayout(context)
        linearLayout.orientation = LinearLayout.HORIZONTAL
        linearLayout.layoutParams = ViewGroup.MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)

        for(topic in list) {
            val topicView = SuggestedTopicFrontView(context)
            val layoutParams =ViewGroup.MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
            layoutParams.marginEnd = context.dpToPx(4)
            layoutParams.bottomMargin = context.dpToPx(8)
            topicView.layoutParams = layoutParams
            topicView.setPadding(20,10,20,10)
            topicView.text = topic.displayName + " "
            topicView.typeface = ResourcesCompat.getFont(context, R.font.unify_sans);
            topicView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
            setFollowedUnfollowedState(topicView, topic)

            // The button is never added to the view tree. It is kept on the chip so a tap can run
            // its follow logic and report to topicFollowListener.
            val followTopicButton = FollowTopicButton(context)
            followTopicButton.setTopic(topic.id, topic.displayName, ActivityNavigation.currentSection.name, true,null)
            followTopicButton.setOnTopicFollowListener(topicFollowListener)
            topicView.followTopicButton = followTopicButton
            topicView.setOnClickListener {
                val toolTipText = ApplicationConfiguration.getAppConfig().getTopicRegistrationTooltipText(it.context)
                // Logged-in users, and any case with no tooltip text, toggle the follow at once.
                // Everyone else first gets a create-account tooltip, and the toggle runs from its
                // onComplete callback. In both paths the chip is restyled afterwards so it matches
                // the new follow state.
                if(SubscriptionManager.isLoggedIn(it.context) || toolTipText.isEmpty() ) {
                    (it as SuggestedTopicFrontView).followTopicButton?.onTopicbuttonClicked(ActivityNavigation.currentSection.name, true)
                    setFollowedUnfollowedState(topicView, topic)
                }else{
                    SimpleTooltipUtils.showCreateAccountToolTip(
                        context,
                        toolTipText,
                        it,
                        object : SubscriptionManager.LoginStatusCheckListener {
                            override fun onComplete() {
                                (it as SuggestedTopicFrontView).followTopicButton?.onTopicbuttonClicked(ActivityNavigation.currentSection.name, true)
                                setFollowedUnfollowedState(topicView, topic)
                            }
                        },
                        4,
                        Gravity.TOP
                    )
                }
            }


            // Both are measured without limits to get their natural widths; the row's width
            // already covers the chips added to it so far.
            linearLayout.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
            topicView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
            val measuredWidth = linearLayout.measuredWidth + topicView.measuredWidth
            // Keep 55dp of spare width at the end of each row
            val allTopicviewwidth = context.dpToPx(55)
            // Example: on a 1080px screen with a 144px reserve, a row at 800px plus a 200px chip
            // comes to 1144px. The row is attached and the chip starts a new row.
            if((measuredWidth + allTopicviewwidth) > widthPixels){
                layout.addView(linearLayout)
                linearLayout = LinearLayout(context)
                linearLayout.orientation = LinearLayout.HORIZONTAL
                linearLayout.addView(topicView)
            }else{
                linearLayout.addView(topicView)
            }
        }
        // The last row is attached here, since the loop attaches only rows that overflow.
        layout.addView(linearLayout)
        val allTopicView = TextView(context)
        allTopicView.text = "All Topics "
        allTopicView.setTextColor(ContextCompat.getColor(context, R.color.standard_prominent_text_color))
        allTopicView.typeface = ResourcesCompat.getFont(context, R.font.unify_sans);
        allTopicView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
        allTopicView.gravity = Gravity.RIGHT
        allTopicView.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_blue, 0);

        // Logs the manage-topics analytics event, then opens the suggested-topics screen from the
        // view's own context.
        allTopicView.setOnClickListener {
            AnalyticsUtility.trackGenericEvent("mytopics|manage|suggested topics", context)
            val intent = ActivitySuggestedTopics.getLaunchIntent(it.context)
            it.context.startActivity(intent)
        }
        layout.addView(allTopicView)
    }

    /**
     * Reads the follow state each time it is called, so calling it after a toggle shows the new
     * state: a darker filled background with a check icon and white text when followed, or the
     * standard background with a plus icon otherwise.
     */
    fun setFollowedUnfollowedState(textView: SuggestedTopicFrontView, topic : SuggestedTopic) {
       if(FollowedTopicUtil.isTopicFollowed(context,topic.id)){
             textView.setBackgroundResource(R.drawable.drawable_darker_usat_blue_rounded)
             textView.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.ic_check_white, 0)
             textView.setTextColor(ContextCompat.getColor(context,R.color.white))
       }else{
           textView.setBackgroundResource(R.drawable.drawable_standard_background_rounded)
           textView.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.ic_plus_blue, 0)
           textView.setTextColor(ContextCompat.getColor(context, R.color.unfollow_topic_module_text_color))
       }
    }
}
