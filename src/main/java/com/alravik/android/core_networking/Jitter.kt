package com.alravik.android.core_networking

import kotlin.random.Random
import kotlinx.coroutines.delay

/**
 * Suspends for a random time from 0 up to [maxMillis] milliseconds, so that requests started
 * together do not all reach the server at once.
 */
suspend fun jitter(maxMillis: Long) {
    if (maxMillis > 0) delay(Random.nextLong(maxMillis + 1))
}
