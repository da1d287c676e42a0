/*
 * Two requests, with no arguments or results, that an implementer carries out.
 */
package com.alravik.android.news.features.settings

interface SettingsFragmentCallback {
    fun crosswordsSettingClicked()
    fun loadDebugBreakingNews()
}
