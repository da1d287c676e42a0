/*
 * Turns an Airship push message into display options: the constructor parses the message once into
 * a UAPayload, and build then picks exactly one kind of notification from that payload. Branches
 * are checked in a fixed order, so a message that matches several kinds gets the first match. An
 * empty alert, or an eNewspaper alert without access, gives null.
 */
package com.alravik.android.news.features.notifications

import com.alravik.android.content.news.FollowedTopic
import com.alravik.android.content.news.articles.entities.Content
import com.alravik.android.utils.GeneralUtilities
import com.urbanairship.actions.DeepLinkAction
import com.urbanairship.push.PushMessage
import org.apache.commons.lang3.StringEscapeUtils

private const val ENEWSPAPER = "enewspaper"

internal class OptionsBuilder(
    private val message: PushMessage,
    private val configs: UAPayload.Configs,
    private val notificationId: Int
) {
    /**
     * Built eagerly during construction, so every build call reads the same parsed payload.
     */
    val payload: UAPayload = getUAPayload()

    fun build(
        replaceNotification: (Int) -> Unit,
        determineMatchingTopics: (String) -> List<FollowedTopic>
    ): DisplayOptions? {
        // A missing or empty alert means there is nothing to show, and this return happens before
        // any payload check runs.
        if (message.alert.isNullOrEmpty()) {
            return null
        }

        // A missing segment becomes an empty string.
        val segment = message.getExtra(PushMessageKeys.SEGMENT, "")
        return payload.run {
            when {
                isCrossword(message.actions) -> crossword(message, segment)
                isFollowTopics -> createFollowTopics(configs, determineMatchingTopics)
                isAssociatedUrlAlert -> associatedUrl(segment)
                // Returns null here rather than falling through to the later branches.
                isENewspaper(message.actions) -> if (configs.hasAccess) {
                    associatedUrl(ENEWSPAPER)
                } else null
                isDeepLinkAlert -> associatedUrl(segment)
                else -> content(replaceNotification, segment)
            }
        }
    }

    private fun getUAPayload(): UAPayload {
        // Tries the deep link action names in order and keeps the first non-empty string value,
        // unescaped and stripped of double quotes, so \"abc\" with escaped quotes becomes abc; the
        // result is null if no name matches.
        val associatedUrl = DeepLinkAction.DEFAULT_NAMES
            .firstNotNullOfOrNull { key ->
                message.actions[key]?.string
                    ?.takeIf { it.isNotEmpty() }
                    ?.let { StringEscapeUtils.unescapeJava(it).replace("\"", "") }
            }

        return UAPayload(
            notificationId = notificationId,
            contentId = message.getExtra(PushMessageKeys.CONTENT_ID),
            contentType = Content.ContentType.fromString(message.getExtra(PushMessageKeys.CONTENT_TYPE)),
            headline = message.alert.orEmpty(),
            alertId = GeneralUtilities.nullToEmpty(message.getExtra(PushMessageKeys.ALERT_ID, "")),
            description = message.getExtra(PushMessageKeys.DESCRIPTION, ""),
            promoImageUrl = GeneralUtilities.sanitizeUrlString(
                message.getExtra(
                    PushMessageKeys.PROMOIMAGE_URL,
                    ""
                )
            ),
            associatedUrl = GeneralUtilities.sanitizeUrlString(
                message.getExtra(PushMessageKeys.ASSOCIATED_URL, "")
            ),
            tags = message.getExtra(PushMessageKeys.TOPIC_TAG_KEY, ""),
            category = message.getExtra(PushMessageKeys.PROTECTION_STATE, "").let {
                // Only an exact premium match is kept; any other or missing state becomes empty.
                if (it == PushMessageValues.PREMIUM) PushMessageValues.PREMIUM else ""
            },
            uaBundle = message.pushBundle,
            hat = UAPayload.hatPreContentLoad(message, configs),
            deepLinkUrl = associatedUrl
        )
    }
}
