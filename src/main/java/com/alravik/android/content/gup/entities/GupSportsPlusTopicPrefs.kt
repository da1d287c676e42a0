package com.alravik.android.content.gup.entities

import com.alravik.android.content.gup.impl.GupSportsPlusTopicPrefsImpl
import com.fasterxml.jackson.databind.annotation.JsonDeserialize

/** A followed team (sports plus): its front, league and push settings (1 on, 0 off). */
@JsonDeserialize(`as` = GupSportsPlusTopicPrefsImpl::class)
interface GupSportsPlusTopicPrefs {
    val frontId: String
    var contentTagId: String?
    val name: String
    val acronym: String
    val teamId: String
    val league: String
    val mobilePushNotifications: Int
    val desktopPushNotifications: Int
}
