/*
 * PreferenceScreen variant tagged TABBED_PREFERENCE_SCREEN, inheriting findContainingScreen
 * unchanged.
 */
package com.alravik.android.news.features.settings

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

@JsonIgnoreProperties(ignoreUnknown = true)
class TabbedPreferenceScreen : PreferenceScreen() {

    override val typeId: PrefType = PrefType.TABBED_PREFERENCE_SCREEN

}
