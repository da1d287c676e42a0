/*
 * Collection tagged PREFERENCE_SCREEN that can report which screen holds a given element.
 */
package com.alravik.android.news.features.settings

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

@JsonIgnoreProperties(ignoreUnknown = true)
open class PreferenceScreen : PreferenceCollection() {
    override val typeId: PrefType = PrefType.PREFERENCE_SCREEN

    /**
     * Searches only this screen's direct children. A screen argument returns itself, a direct
     * child returns this, a child screen whose contains reports the element returns that child,
     * and null or no match returns null.
     */
    fun findContainingScreen(element: PreferenceElement?): PreferenceScreen? {
        if (element == null) return null
        if (element is PreferenceScreen) return element

        for (pref in preferences) {
            if (pref == element) return this
            if (pref is PreferenceScreen && pref.contains(element)) {
                return pref
            }
        }
        return null
    }
}
