/*
 * A flow layout of tappable tag chips built from RelatedTagModel items. setTags rebuilds all
 * children, skipping tags with no display text and tags whose type is not enabled. Each chip gets
 * its own listener that opens the topic screen with a scene transition and reflowing title text.
 * isEmpty then reports whether any chip survived the filtering.
 */
package com.alravik.android.news.features.base.view

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.core.app.ActivityOptionsCompat
import androidx.core.content.ContextCompat
import com.alravik.android.configuration.entities.Environment
import com.alravik.android.news.R
import com.alravik.android.news.features.base.FlowLayout
import com.alravik.android.news.features.base.ReflowText
import com.alravik.android.news.features.base.RelatedTagModel
import com.alravik.android.news.features.base.utils.Utils
import com.alravik.android.news.features.configuration.ApiEnvironmentManager
import com.alravik.android.news.features.topic_front.ActivityTopic

class RelatedTagsView : FlowLayout {

    constructor(context: Context) : super(context) {}

    /**
     * Holds the tag's model so the click can build the intent from its type, URL text and display
     * text.
     */
    private class OnTagClickListener(private val model: RelatedTagModel) : View.OnClickListener {
        override fun onClick(v: View) {
            var intent: Intent? = null
            when (model.tagType) {
                ActivityTopic.Type.TOPIC_TAG -> {
                    intent = ActivityTopic.getTopicTagIntent(v.context,
                            model.urlText, model.displayText)
                }
                // Unknown or missing types return at once, so nothing is started.
                ActivityTopic.Type.UNKNOWN, null -> return
            }

            if (intent != null) {
                // The chip's tag_text view supplies the reflow extras so the destination can
                // animate the title text.
                ReflowText.addExtras(
                        intent, ReflowText.ReflowableTextView(v.findViewById<TextView>(R.id.tag_text)))
                // The context is cast to Activity, so the view must be hosted in an Activity
                // context; any other context throws ClassCastException.
                val transitionActivityOptions = ActivityOptionsCompat.makeSceneTransitionAnimation(
                        (v.context as Activity),
                        v,
                        "actionBarTitleTransition")
                v.context.startActivity(
                        intent, transitionActivityOptions.toBundle())
            }
        }
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {}

    fun setTags(tags: List<RelatedTagModel>) {
        // Clearing first makes repeated calls replace the chips rather than append to them.
        removeAllViews()
        val configuration = ApiEnvironmentManager.getApiEnvironment(context)
        for (relatedTagModel in tags) {
            if (relatedTagModel.displayText.isNullOrEmpty()) continue
            // Only TOPIC_TAG passes, and only while follow topics is enabled.
            if (!isTagTypeConfigured(configuration!!, relatedTagModel.tagType)) continue
            val tagView = TagView(context)
            tagView.text = relatedTagModel.displayText
            tagView.setColor(ContextCompat.getColor(context, R.color.navigation_news_color))
            tagView.setOnClickListener(OnTagClickListener(relatedTagModel))
            addView(tagView as View)
        }
    }

    /**
     * True when every tag was filtered out; for example, three tags that all have empty display
     * text leave no children.
     */
    val isEmpty: Boolean
        get() = childCount == 0

    /**
     * Any type other than TOPIC_TAG, including null, returns false whatever the configuration is.
     */
    private fun isTagTypeConfigured(configuration: Environment, type: ActivityTopic.Type?): Boolean {
        return when (type) {
            ActivityTopic.Type.TOPIC_TAG -> Utils.isFollowTopicsEnabled(context)
            else -> false
        }
    }
}
