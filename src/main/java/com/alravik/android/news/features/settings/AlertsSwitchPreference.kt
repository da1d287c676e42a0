package com.alravik.android.news.features.settings

/**
 * One switch per alert tag, added to the notifications category at run time.
 */
class AlertsSwitchPreference(
    id: String?, title: String?, description: String?, key: String,
    requireSubscription: Boolean, val isOnByDefault: Boolean
) : SwitchPreference() {
    override val typeId: PrefType = PrefType.ALERT_SWITCH_PREFERENCE
    init {
        init(id, title, description, requireSubscription)
        this.key = key
        defaultValue = isOnByDefault
    }
}
