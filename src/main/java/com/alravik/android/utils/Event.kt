package com.alravik.android.utils

/**
 * A LiveData value that is acted on once: a second observer (or a re-delivery after a
 * configuration change) gets null from [getContentIfNotHandled].
 */
class Event<out T>(private val content: T) {
    private var handled = false

    fun getContentIfNotHandled(): T? = if (handled) null else content.also { handled = true }
}
