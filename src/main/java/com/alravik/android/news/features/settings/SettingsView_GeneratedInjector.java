package com.alravik.android.news.features.settings;

/**
 * Entry point through which the Hilt component injects the members of SettingsView.
 */
public interface SettingsView_GeneratedInjector {
  void injectSettingsView(SettingsView settingsView);
}
