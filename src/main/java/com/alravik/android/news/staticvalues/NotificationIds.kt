package com.alravik.android.news.staticvalues

import java.util.concurrent.atomic.AtomicInteger

private val lastNotificationId = AtomicInteger(1_000_000)

/** A fresh id for a notification that is not tied to content. */
fun nextNotificationId(): Int = lastNotificationId.incrementAndGet()

/** The id of a content notification: the same content always gets the same id. */
fun toNotificationId(contentId: Long): Int = (contentId % Int.MAX_VALUE).toInt()

fun toNotificationId(contentId: String?): Int =
    contentId?.toLongOrNull()?.let { toNotificationId(it) } ?: contentId.hashCode()
