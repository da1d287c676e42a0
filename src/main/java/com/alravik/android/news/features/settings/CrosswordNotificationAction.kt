/*
 * Action entry tagged CROSSWORD_NOTIFICATIONS_ITEM; Jackson ignores unknown JSON properties when
 * building it.
 */
package com.alravik.android.news.features.settings

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

@JsonIgnoreProperties(ignoreUnknown = true)
class CrosswordNotificationAction : Action() {
    override val typeId: PrefType = PrefType.CROSSWORD_NOTIFICATIONS_ITEM
}
