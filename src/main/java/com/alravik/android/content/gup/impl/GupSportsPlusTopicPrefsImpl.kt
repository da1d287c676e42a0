/*
 * Mutable Jackson target for GupSportsPlusTopicPrefs. Missing keys leave the strings empty and
 * both push settings at 0 (off). Only contentTagId can be null, and the interface also lets it be
 * written.
 */
package com.alravik.android.content.gup.impl

import com.alravik.android.content.gup.entities.GupSportsPlusTopicPrefs
import com.fasterxml.jackson.annotation.JsonIgnoreProperties

@JsonIgnoreProperties(ignoreUnknown = true)
class GupSportsPlusTopicPrefsImpl : GupSportsPlusTopicPrefs {
    override var frontId: String = ""
    override var contentTagId: String? = null
    override var name: String = ""
    override var acronym: String = ""
    override var teamId: String = ""
    override var league: String = ""
    override var mobilePushNotifications: Int = 0
    override var desktopPushNotifications: Int = 0
}
