package com.alravik.android.news.features.base.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * One topic chip of SuggestedTopicsFrontView. It holds the FollowTopicButton (never laid out) that
 * carries the topic and its follow listener, so a tap on the chip can toggle the follow.
 */
class SuggestedTopicFrontView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle
) : AppCompatTextView(context, attrs, defStyleAttr) {

    var followTopicButton: FollowTopicButton? = null
}
