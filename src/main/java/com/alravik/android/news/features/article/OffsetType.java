package com.alravik.android.news.features.article;

/** Where a paywall offset counts from; see ArticleViewModel.determineOffsetType. */
enum OffsetType {
    NONE, BEFORE_START, AFTER_END, FROM_START, FROM_END
}
