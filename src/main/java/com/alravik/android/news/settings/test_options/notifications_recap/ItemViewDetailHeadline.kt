package com.alravik.android.news.settings.test_options.notifications_recap

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.alravik.android.news.settings.R

/**
 * Is a custom LinearLayout so we can write our own logic for attach(); it shows the
 * headline of the notification.
 */
class ItemViewDetailHeadline @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    private lateinit var headline: TextView

    init {
        // Inflates into this LinearLayout, so detail_headline is found among its own children.
        View.inflate(context, R.layout.item_view_notifications_headline, this)
        headline = findViewById(R.id.detail_headline)
    }

    /**
     * A null headline clears the text, since TextView shows null as empty.
     */
    fun attach(headline: String?) {
        this.headline.text = headline
    }
}
