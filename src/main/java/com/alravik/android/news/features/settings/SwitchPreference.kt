package com.alravik.android.news.features.settings

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

@JsonIgnoreProperties(ignoreUnknown = true)
open class SwitchPreference() : BooleanPreference() {
    override val typeId: PrefType = PrefType.SWITCH_PREFERENCE
    /** A locked switch is shown but cannot be turned on (an alert for subscribers only). */
    var locked = false

    constructor(id: String?, title: String?, key: String?, requireSubscription: Boolean?) : this() {
        init(id, title, key, requireSubscription)
    }
}
