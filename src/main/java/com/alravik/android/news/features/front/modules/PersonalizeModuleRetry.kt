/*
 * Suspends 300 milliseconds without blocking the thread, then runs the action once.
 */
package com.alravik.android.news.features.front.modules

import kotlinx.coroutines.delay

private suspend fun retryAfterDelay(retryAction: () -> Unit) {
    delay(300)
    retryAction()
}
