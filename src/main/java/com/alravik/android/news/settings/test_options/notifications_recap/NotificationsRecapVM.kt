/*
 * Holds the stored push messages and the one chosen for detail. onCreate fills the list from
 * NotificationsRepository, and viewPushMessageClicked records a selection and returns the
 * navigation action id.
 */
package com.alravik.android.news.settings.test_options.notifications_recap

import android.content.Context
import androidx.lifecycle.ViewModel
import com.alravik.android.news.settings.R
import com.urbanairship.push.PushMessage

class NotificationsRecapVM : ViewModel() {
    var notifications: List<PushMessageDecorator> = listOf()

    var details: PushMessageDecorator? = null

    fun viewPushMessageClicked(position: Int): Int {
        details = notifications[position]
        return R.id.action_notificationListFragment_to_notificationsDetailFragment
    }

    fun onCreate(context: Context?) {
        // With a null context, the existing list is kept unchanged.
        context?.let {
            notifications = NotificationsRepository.getAll(context).map { pushMessage ->
                PushMessageDecorator(pushMessage)
            }
        }
    }


    data class PushMessageDecorator(
            val pushMessage: PushMessage
    ) {
        enum class ViewTypes { HEADLINE, JSON }

        /**
         * Each message takes two rows: the headline at position 0 and the JSON at any other
         * position, for example 1.
         */
        fun size(): Int = 2

        fun getItemViewType(position: Int): Int {
            return if(position == 0) ViewTypes.HEADLINE.ordinal else ViewTypes.JSON.ordinal
        }

        fun headline(): String {
            // Falls back to a placeholder when the message has no alert text.
            return pushMessage.alert ?: "**EMPTY ALERT HEADLINE**"
        }

        fun json(): String {
            return pushMessage.toJsonValue().toString()
        }
    }
}
