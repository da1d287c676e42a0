package com.alravik.android.news.settings;

/**
 * Entry point through which the Hilt component injects the members of SettingsActivity.
 */
public interface SettingsActivity_GeneratedInjector {
  void injectSettingsActivity(SettingsActivity settingsActivity);
}
