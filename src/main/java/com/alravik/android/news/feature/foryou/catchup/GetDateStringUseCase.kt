package com.alravik.android.news.feature.foryou.catchup

import com.alravik.android.news.core.time.TimeRepository

import java.text.SimpleDateFormat
import java.util.Locale

import javax.inject.Inject

/** Today's date as the catch-up header shows it, e.g. "Thursday, December 17". */
class GetDateStringUseCase @Inject constructor(
    private val timeRepository: TimeRepository
) {
    operator fun invoke(): String =
        SimpleDateFormat("EEEE, MMMM d", Locale.getDefault()).format(timeRepository.now().time)
}
