package com.alravik.android.news.ui.activity;

import android.widget.ImageView;

import com.alravik.android.news.features.base.BaseActivity;

/**
 * Base of the older weather screens: an activity with the section indicator bar under its
 * action bar, which the screen looks up in its own layout.
 */
public abstract class WeatherActivity extends BaseActivity {

	protected ImageView sectionIndicatorBar;
}
