package com.alravik.android.news.settings;

/**
 * Entry point through which the Hilt component injects the members of ActivitySettingsWebViewAuth.
 */
public interface ActivitySettingsWebViewAuth_GeneratedInjector {
  void injectActivitySettingsWebViewAuth(ActivitySettingsWebViewAuth activitySettingsWebViewAuth);
}
