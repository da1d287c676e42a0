/*
 * Content view for SuggestSnackbar. It inflates channel_suggest_snackbar into itself, exposes the
 * title, label, body, close icon and switch for the bar to fill in, and implements
 * ContentViewCallback without animating its content.
 */
package com.alravik.android.news.features.front.feature_promotion.channel_suggest.ui

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.Switch
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.alravik.android.news.R
import com.google.android.material.snackbar.ContentViewCallback

class SuggestionSnackbarView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), ContentViewCallback {
    // Views contained in layout
    val title: TextView
    val alertLabel: TextView
    val close: ImageView
    val body: TextView
    val toggle: Switch


    init {
        // The children must be inflated before the findViewById lookups below, which assign every
        // view field.
        View.inflate(context, R.layout.channel_suggest_snackbar, this)
        clipToPadding = false

        title = findViewById(R.id.channel_suggestions_title)
        alertLabel = findViewById(R.id.channel_suggestions_alert_label)
        close = findViewById(R.id.channel_suggestions_close)
        body = findViewById(R.id.channel_suggestions_body)
        toggle = findViewById(R.id.channel_suggestions_toggle)
    }

    /**
     * Leaves the children static while BaseTransientBottomBar animates the bar itself in and out.
     */
    override fun animateContentIn(delay: Int, duration: Int) { // No content animation
    }

    override fun animateContentOut(delay: Int, duration: Int) { // No content animation
    }
}
