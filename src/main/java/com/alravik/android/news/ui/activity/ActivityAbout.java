package com.alravik.android.news.ui.activity;

import android.app.Activity;

/**
 * The about screen that the older settings' About entry opens.
 */
public class ActivityAbout extends Activity {
}
