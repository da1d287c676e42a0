/*
 * Preference collection tagged PREFERENCE_TAB, adding nothing beyond its type tag.
 */
package com.alravik.android.news.features.settings

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

@JsonIgnoreProperties(ignoreUnknown = true)
class PreferenceTab : PreferenceCollection(){
    override val typeId: PrefType = PrefType.PREFERENCE_TAB
}
