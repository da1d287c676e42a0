package com.alravik.android.news.features.base

/** Host of a screen that shows or hides the settings gear in its toolbar. */
interface SettingsGearToolbarListener {
    fun showSettingsGear()
    fun hideSettingsGear()
}
