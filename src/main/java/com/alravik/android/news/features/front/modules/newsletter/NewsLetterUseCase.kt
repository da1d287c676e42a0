/*
 * Holds remote newsletter configs in a shared LiveData and picks which ones to show on a given
 * front. loadNewsletterDetails fills the LiveData from the main scope. insert then filters the
 * loaded list against the user's subscriptions and the closed-module count stored in preferences.
 */
package com.alravik.android.news.features.front.modules.newsletter

import android.content.Context

import androidx.lifecycle.MutableLiveData

import com.alravik.android.configuration.impl.NewsLetterConfig
import com.alravik.android.news.features.local_storage.PreferencesManager

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

object NewsLetterUseCase {

    /**
     * Stays null until a load completes, and insert returns null in that case.
     */
    val configsLiveData = MutableLiveData<List<NewsLetterConfig>?>()

    /**
     * Returns the loaded newsletter configs that should be shown on the given front,
     * or null when no configs are loaded.
     */
    fun insert(context: Context, front: String): List<NewsLetterConfig>? {

        // Stored subscriptions are one comma-separated string, so "a,b" yields the codes a and b.
        return configsLiveData.value?.let { configs ->
        val listOfSubscribedLetters = PreferencesManager.getNewsLetterSubscriptions(context).split(",").toList()

            val previousManuallyClosedNewsletterModuleCount = PreferencesManager.getUserClosedNewsletterModuleCounter(context)
            // One instant is taken here so that every config is tested against the same time.
            val today = Calendar.getInstance().time
            var listFiltered = mutableListOf<NewsLetterConfig>()
            configs.forEach { config ->
                if (matchingNewsLetter(
                        config,
                        front,
                        listOfSubscribedLetters,
                        today,
                        previousManuallyClosedNewsletterModuleCount
                    )
                ) {
                    listFiltered.add(config)
                }
            }
            listFiltered
        }
    }


    /**
     * Compares only month, day and year, so 09:00 and 23:00 on the same day match.
     */
    private fun isSameDate(date: Date, otherDate: Date): Boolean {
        val pattern = "MM/dd/yyyy"
        val sdf = SimpleDateFormat(pattern, Locale.US)
        return sdf.format(date) == (sdf.format(otherDate))
    }


    /**
     * A config is shown only if every test passes. For example, with closingThreshold 3 it shows
     * while the closed count is 0, 1 or 2.
     */
    internal fun matchingNewsLetter(config: NewsLetterConfig,
                                    front: String,
                                    subscriptions: List<String>,
                                    today: Date,
                                    currentManuallyClosedCount: Int): Boolean {
        // The front is lowercased before the lookup, so a config's fronts match only in their
        // lowercase form.
        return (config.fronts.contains(front.lowercase(Locale.ROOT))
                && config.enabled
                && !subscriptions.contains(config.listCode)
                && config.start?.let {
                    // A start on today's date counts as started whatever its time. A missing start
                    // or end leaves that bound open.
                    isSameDate(it, today) || it.before(today)
                } ?: run {
                    true
                }
                && config.end?.let {
                    // The end is compared to the exact instant, so an end earlier today already
                    // hides the config.
                    it.after(today)
                } ?: run {
                    true
                }
                && currentManuallyClosedCount < config.closingThreshold
                )
    }

    fun loadNewsletterDetails(url: String, ctx: Context) {
        // Each call launches a new coroutine, so when loads overlap, the last one to finish sets
        // the value.
        MainScope().launch {
            configsLiveData.value = NewsLetterConfigLoader.load(ctx, url)
        }
    }
}
