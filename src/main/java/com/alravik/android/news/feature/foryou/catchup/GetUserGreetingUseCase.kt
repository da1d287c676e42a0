/*
 * Builds the catch-up greeting text. It picks a string resource by the current part of the day.
 * When the reader is logged in and has a non-blank welcome name, it formats the greeting and the
 * name together into the with-name resource.
 */
package com.alravik.android.news.feature.foryou.catchup

import android.content.Context

import com.alravik.android.news.R
import com.alravik.android.subscriptions.SubscriptionRepository

import javax.inject.Inject

/**
 * The greeting for the current part of the day, with the signed-in reader's welcome name when
 * there is one.
 */
class GetUserGreetingUseCase @Inject constructor(
    private val context: Context,
    private val getTimeOfDayUseCase: GetTimeOfDayUseCase,
    private val subscriptionRepository: SubscriptionRepository
) {
    suspend operator fun invoke(): String {
        val greeting = context.getString(
            when (getTimeOfDayUseCase()) {
                GetTimeOfDayUseCase.TimeOfDay.MORNING -> R.string.catch_up_greeting_morning
                GetTimeOfDayUseCase.TimeOfDay.AFTERNOON -> R.string.catch_up_greeting_afternoon
                GetTimeOfDayUseCase.TimeOfDay.EVENING -> R.string.catch_up_greeting_evening
            }
        )
        // Compared with true, so a null loggedIn value counts as logged out.
        val name = if (subscriptionRepository.loggedIn.value == true) {
            // A missing user, missing name or blank name all give null.
            subscriptionRepository.getMainGupUser()?.welcomeName?.takeIf { it.isNotBlank() }
        } else null
        // For example, a morning call with no name returns only the morning greeting string.
        return if (name == null) greeting else context.getString(R.string.catch_up_greeting_with_name, greeting, name)
    }
}
