package com.alravik.android.news.features.base.utils;

import com.alravik.android.news.features.base.view.SavedArticleIcon;

/** Keeps saved-article icons so they can be redrawn when the saved articles change. */
public interface IconStatusUpdateRegistrationListener {
    void registerForSavedArticleUpdates(SavedArticleIcon view);
}
