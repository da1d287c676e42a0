package com.alravik.android.news.features.base.news.modules.model

/**
 * Item count limits. The default is one below the allowed limit.
 */
const val ITEMS_MAX_LIMIT_DEFAULT = 5
const val ITEMS_MAX_LIMIT_ALLOWED = 6
