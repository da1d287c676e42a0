package com.alravik.android.news.settings

import dagger.hilt.android.AndroidEntryPoint

/** Legal pages (terms, privacy, ...) at the URL given in [URL_TAG]. */
@AndroidEntryPoint
class ActivityLawyerese : Hilt_ActivityLawyerese() {
    companion object {
        const val URL_TAG = "ActivityLawyerese.URL"
    }
}
