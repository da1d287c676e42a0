package com.alravik.android.news.core.ui

/**
 * Which color set a view uses. Only DEFAULT follows the system dark mode setting.
 */
enum class ViewTheme {
    /**
     * A default theme includes colors that can be light or dark modes depending on
     * dark mode system settings.
     */
    DEFAULT,

    /**
     * A light theme displays colors of light mode theme
     */
    LIGHT,

    /**
     * A dark theme displays colors of dark mode theme
     */
    DARK,
}
