/*
 * Builds a bare text-and-bar layout in code and reads the section list from the raw navigation
 * config. It hands that list to AllArticlesDownloader, whose callbacks drive the bar and the "done
 * / total" text. Leaving the screen before the last front reports cancels the returned requests
 * and logs a cancel event.
 */
package com.alravik.android.news.settings

import android.os.Bundle
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import com.alravik.android.content.CancelableRequest
import com.alravik.android.content.IAnalyticsService
import com.alravik.android.content.news.articles.NewsContent
import com.alravik.android.euclid_repository.IApiEnvironment
import com.alravik.android.news.R
import com.alravik.android.utils.NavigationTransformer
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/** Downloads every section's articles for offline reading and shows how far it got. */
@AndroidEntryPoint
class ActivityDownloadAllArticles : Hilt_ActivityDownloadAllArticles() {
    @Inject
    lateinit var analytics: IAnalyticsService
    @Inject
    lateinit var apiEnvironment: IApiEnvironment

    private var requests: List<CancelableRequest> = emptyList()
    private var finished = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val status = TextView(this)
        val bar = ProgressBar(this, null, android.R.attr.progressBarStyleHorizontal)
        setContentView(LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            addView(status)
            addView(bar)
        })
        // Names are deduplicated, so a section listed in several places is loaded once and counted
        // once in the total.
        val fronts = NewsContent.getNavigation(this, R.raw.nav_config, NavigationTransformer()).allModules.map { it.name }.distinct()
        bar.max = fronts.size
        analytics.trackOfflineReadingStart(applicationContext)
        requests = AllArticlesDownloader(apiEnvironment.isProduction).download(fronts) { done, total ->
            bar.progress = done
            status.text = "$done / $total"
            // Failed fronts count too, so this turns true once every front has answered, e.g. at 5
            // / 5, whatever the outcomes.
            finished = done == total
        }
    }

    override fun onDestroy() {
        if (!finished) {
            requests.forEach { it.cancel() }
            analytics.trackOfflineReadingCancel(applicationContext)
        }
        super.onDestroy()
    }
}
