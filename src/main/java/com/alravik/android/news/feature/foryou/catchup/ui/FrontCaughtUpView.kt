package com.alravik.android.news.feature.foryou.catchup.ui

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import com.alravik.android.news.R

/**
 * Front card leading to the catch-up stories: invites the reader to catch up while unread stories
 * remain (showing how many), else tells them they are caught up.
 */
class FrontCaughtUpView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    private val title = TextView(context)
    private val description = TextView(context)

    init {
        orientation = VERTICAL
        addView(title)
        addView(description)
    }

    fun updateCatchUpCount(count: Int) {
        visibility = VISIBLE
        if (count > 0) {
            title.text = context.getString(R.string.caught_up_user_ed_front_card_title)
            description.text = "$count \u00b7 ${context.getString(R.string.caught_up_user_ed_front_card_description)}"
        } else {
            title.setText(R.string.caught_up_user_ed_end_card_title)
            description.setText(R.string.caught_up_user_ed_end_card_description)
        }
    }

    fun collapse() {
        visibility = GONE
    }

    fun setListener(listener: () -> Unit) {
        setOnClickListener { listener() }
    }
}
