package com.alravik.android.news.features.settings

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

/**
 * Opens the activity whose class name is given in [activity].
 */
@JsonIgnoreProperties(ignoreUnknown = true)
class ActivityItem : Action() {
    override val typeId: PrefType = PrefType.ACTIVITY_ITEM
    var activity: String = ""

    val activityClass: Class<*>
        get() = Class.forName(activity)
}
