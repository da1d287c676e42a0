/*
 * Two shared LiveData constants that hold true or false from creation. The private constructor and
 * LiveData's protected setters keep them fixed.
 */
package com.alravik.android.utils

import androidx.lifecycle.LiveData

/**
 * A LiveData holding a fixed boolean.
 */
class ImmutableBooleanLiveData private constructor(value: Boolean) : LiveData<Boolean>(value) {

    companion object {
        @JvmField
        val `true`: LiveData<Boolean> = ImmutableBooleanLiveData(true)

        @JvmField
        val `false`: LiveData<Boolean> = ImmutableBooleanLiveData(false)
    }
}
