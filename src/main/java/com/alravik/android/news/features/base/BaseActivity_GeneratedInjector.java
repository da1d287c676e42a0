package com.alravik.android.news.features.base;

/**
 * Entry point through which the Hilt component injects the members of BaseActivity.
 */
public interface BaseActivity_GeneratedInjector {
  void injectBaseActivity(BaseActivity baseActivity);
}
