package com.alravik.android.news.features.base.utils;

/** What the toolbar's up arrow of an activity does (see BaseActivity's up handling). */
public enum ActivityUpBehavior {
    BACK,
    MAIN_NAV,
    CUSTOM
}
