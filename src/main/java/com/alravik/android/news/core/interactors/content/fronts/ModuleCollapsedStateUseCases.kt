package com.alravik.android.news.core.interactors.content.fronts

/**
 * Private suffix for module collapsed state, which is persistent via shared preferences.
 */
private const val SUFFIX_MODULE_COLLAPSED = "_module_collapsed"
