package com.alravik.android.news.features.settings

import android.content.Context
import com.alravik.android.configuration.IApplicationConfiguration

/**
 * An element holding others. [flatPreferences] is the list a screen shows: the visible children,
 * each category followed by its own visible entries. It is one list, rebuilt in place by
 * [notifyUpdated], so adapters holding it see visibility changes.
 */
abstract class PreferenceCollection : PreferenceElement() {
    var preferences: MutableList<PreferenceElement> = ArrayList()
    val flatPreferences: MutableList<PreferenceElement> = ArrayList()

    override fun load(context: Context, config: IApplicationConfiguration) {
        for (pref in preferences) pref.load(context, config)
        notifyUpdated()
    }

    fun notifyUpdated() {
        flatPreferences.clear()
        for (pref in preferences) {
            if (!pref.visibility) continue
            flatPreferences.add(pref)
            if (pref is PreferenceCategory) flatPreferences.addAll(pref.flatPreferences)
        }
    }

    fun findPreference(id: PrefId): PreferenceElement? = find { it.id == id }

    fun findPreference(target: String): PreferenceElement? =
        find { it.id.name.equals(target, true) || (it is Preference && it.key == target) }

    fun contains(element: PreferenceElement): Boolean = find { it == element } != null

    private fun find(match: (PreferenceElement) -> Boolean): PreferenceElement? {
        for (pref in preferences) {
            if (match(pref)) return pref
            if (pref is PreferenceCollection) pref.find(match)?.let { return it }
        }
        return null
    }
}
