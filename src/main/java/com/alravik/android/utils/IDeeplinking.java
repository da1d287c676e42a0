package com.alravik.android.utils;

/** The app's deep link handling, as handed to activities outside the news feature. */
public interface IDeeplinking {
}
