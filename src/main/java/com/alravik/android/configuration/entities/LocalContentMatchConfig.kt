package com.alravik.android.configuration.entities

import java.io.Serializable

/** Maps a topic id to the site code of its local publication, and site codes to display names. */
interface LocalContentMatchConfig : Serializable {
    val topicIdSiteCode: Map<String, String>
    val siteCodeDisplay: Map<String, String>
}
