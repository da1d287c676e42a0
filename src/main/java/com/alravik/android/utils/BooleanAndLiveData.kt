package com.alravik.android.utils

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData

/**
 * True while all of its sources hold true (a source without a value counts as false);
 * the value is worked out on the main thread as the sources deliver.
 */
class BooleanAndLiveData(vararg sources: LiveData<Boolean>) : MediatorLiveData<Boolean>() {

    private val sources = sources.toList()

    init {
        sources.forEach { source -> addSource(source) { update() } }
    }

    private fun update() {
        val result = sources.isNotEmpty() && sources.all { it.value == true }
        if (value != result) {
            value = result
        }
    }
}
