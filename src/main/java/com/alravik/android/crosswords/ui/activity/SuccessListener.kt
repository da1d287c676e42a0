/*
 * A single-method callback, so a Kotlin lambda can stand in for it.
 */
package com.alravik.android.crosswords.ui.activity

fun interface SuccessListener {
    fun onSuccess()
}
