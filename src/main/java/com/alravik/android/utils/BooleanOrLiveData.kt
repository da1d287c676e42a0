package com.alravik.android.utils

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData

/**
 * True while any of its sources holds true (a source without a value counts as false);
 * the value is worked out on the main thread as the sources deliver.
 * More sources can be joined with [add].
 */
class BooleanOrLiveData(vararg sources: LiveData<Boolean>) : MediatorLiveData<Boolean>() {

    private val sources = mutableListOf<LiveData<Boolean>>()

    init {
        sources.forEach { add(it) }
    }

    fun add(source: LiveData<Boolean>) {
        sources.add(source)
        addSource(source) { update() }
    }

    private fun update() {
        val result = sources.any { it.value == true }
        if (value != result) {
            value = result
        }
    }
}
