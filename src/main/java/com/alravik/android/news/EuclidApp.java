package com.alravik.android.news;

import dagger.hilt.android.HiltAndroidApp;

/**
 * The application. Its Hilt component, EuclidApp_HiltComponents.SingletonC, is built by
 * Hilt_EuclidApp on first use.
 */
@HiltAndroidApp
public class EuclidApp extends Hilt_EuclidApp {
}
