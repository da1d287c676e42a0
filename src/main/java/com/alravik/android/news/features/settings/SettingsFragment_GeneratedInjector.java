package com.alravik.android.news.features.settings;

/**
 * Entry point through which the Hilt component injects the members of SettingsFragment.
 */
public interface SettingsFragment_GeneratedInjector {
  void injectSettingsFragment(SettingsFragment settingsFragment);
}
