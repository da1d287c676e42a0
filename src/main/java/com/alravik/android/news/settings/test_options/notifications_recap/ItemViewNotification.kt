/*
 * Renders one stored push message as a tappable headline row. Tapping it records that message as
 * the selected detail in the shared view model, then navigates with the action id that the view
 * model returns.
 */
package com.alravik.android.news.settings.test_options.notifications_recap

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import androidx.navigation.findNavController
import com.alravik.android.news.settings.R

class ItemViewNotification(context: Context, attrs: AttributeSet?, defStyle: Int) : LinearLayout(context, attrs, defStyle) {
    private lateinit var headline: TextView

    constructor(context: Context): this(context, null)
    constructor(context: Context, attrs: AttributeSet?): this(context, attrs, 0)

    init {
        inflate(context, R.layout.item_view_notifications_list, this)
        headline = findViewById(R.id.notification_list_item_headline)
    }

    fun attach(viewModel: NotificationsRecapVM, position: Int) {
        // position must be a valid index into viewModel.notifications, or the lookup throws.
        headline.text = viewModel.notifications[position].pushMessage.alert
        headline.setOnClickListener {
            // This call runs before navigate, so details already holds this message when the
            // destination opens.
            val action = viewModel.viewPushMessageClicked(position)
            it.findNavController().navigate(action)
        }
    }
}
