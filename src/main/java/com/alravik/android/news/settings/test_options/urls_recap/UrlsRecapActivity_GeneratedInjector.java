/*
 * Declares the method a component calls to inject a UrlsRecapActivity.
 */
package com.alravik.android.news.settings.test_options.urls_recap;

public interface UrlsRecapActivity_GeneratedInjector {
  void injectUrlsRecapActivity(UrlsRecapActivity urlsRecapActivity);
}
