package com.alravik.android.news.features.settings

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

/**
 * Stores the entry value chosen by index; [entries] are the labels shown for [entryValues].
 */
@JsonIgnoreProperties(ignoreUnknown = true)
class ListPreference : StringPreference() {
    override val typeId: PrefType = PrefType.LIST_PREFERENCE
    var entries: List<String> = emptyList()
    var entryValues: List<String> = emptyList()

    fun setValue(context: android.content.Context, index: Int) {
        setValue(context, entryValues[index])
    }
}
