package com.alravik.android.news.features.notifications

import com.alravik.android.news.staticvalues.nextNotificationId
import com.alravik.android.news.staticvalues.toNotificationId
import com.urbanairship.actions.DeepLinkAction
import com.urbanairship.push.PushMessage

/**
 * For follow-topics notifications (non-empty `tags` Airship property), use a fixed id.
 * For alert notification ids, use `nextNotificationId`, and hope it hasn't wrapped yet.
 * Otherwise, make the notification id from the alert id, the `id` Airship property.
 */
class NotificationIdBuilder(private val message: PushMessage) {

    private val contentId: String? = message.getExtra("id")
    private val associatedUrl: String? = message.getExtra("associatedUrl")
    /**
     * The action value holding the puzzle link; null when the push is not a crossword.
     */
    private val crosswordLink = message.actions.values.firstOrNull {
        it.toString().contains("usat-games:") && it.toString()
            .contains("puzzles.news.example")
    }
    /**
     * A missing "tags" extra defaults to empty, which means not follow-topics.
     */
    private val isFollowTopics = message.getExtra("tags", "").isNotEmpty()
    private val isAssociatedUrlAlert = contentId.isNullOrEmpty() &&
            !associatedUrl.isNullOrEmpty()
    private val isDeepLinkAlert = DeepLinkAction.DEFAULT_NAMES.any {
        !message.actions[it]?.string.isNullOrEmpty()
    }
    private val isENewspaper = message.actions.any {
        it.value.string?.contains("enewspaper") == true
    }

    fun getNotificationId(): Int {
        // Order matters: a crossword link wins even when tags or a content id are present.
        return when {
            crosswordLink != null -> {
                // Hashing the puzzle link action's value gives the same puzzle link the same id, so it
                // replaces its earlier notification.
                crosswordLink.toString().hashCode()
            }
            isFollowTopics -> {
                // Fixed id, so each follow-topics notification replaces the previous one.
                42
            }
            isAssociatedUrlAlert -> {
                // Fresh id each time, so these alerts never replace each other.
                nextNotificationId()
            }
            isDeepLinkAlert -> {
                nextNotificationId()
            }
            isENewspaper -> {
                nextNotificationId()
            }
            // Other alerts use their content id
            !contentId.isNullOrEmpty() -> {
                toNotificationId(contentId)
            }
            else -> {
                // All alerts without any content id share this one id.
                toNotificationId(0L)
            }
        }
    }


}
