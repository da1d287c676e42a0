package com.alravik.android.news.features.base.view;

/**
 * Entry point through which the Hilt component injects the members of LocalFrontRibbon.
 */
public interface LocalFrontRibbon_GeneratedInjector {
  void injectLocalFrontRibbon(LocalFrontRibbon localFrontRibbon);
}
