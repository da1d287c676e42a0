/*
 * Coroutine exception handler that logs each exception it receives through Timber at error level
 * and does nothing else, registered under CoroutineExceptionHandler's own key.
 */
package com.alravik.android.news.features.base.news

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import timber.log.Timber

class TimberExceptionHandler(key: CoroutineExceptionHandler.Key) : AbstractCoroutineContextElement(key),
    CoroutineExceptionHandler {

    override fun handleException(context: CoroutineContext, exception: Throwable) {
        Timber.e(exception)
    }
}
