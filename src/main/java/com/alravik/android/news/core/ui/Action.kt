/*
 * Contract for a user action with optional display text.
 */
package com.alravik.android.news.core.ui

interface Action {
    fun perform()
    val text: String?
}
