/*
 * Coroutine context element keyed as CoroutineExceptionHandler, so coroutines started with it send
 * uncaught exceptions here.
 */
package com.alravik.android.news.features.front.modules

import timber.log.Timber

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineExceptionHandler

private class PersonalizeModuleExceptionHandler: AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        // The exception is only logged; nothing is rethrown or passed back to the module.
        Timber.e(exception)
    }
}
