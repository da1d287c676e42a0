package com.alravik.android.news.features.base.utils;

/** The activity lifecycle calls a view passes on to its content. */
public interface MinimalLifecycleListener {
    void onPause();

    void onResume();

    void onDestroy();
}
