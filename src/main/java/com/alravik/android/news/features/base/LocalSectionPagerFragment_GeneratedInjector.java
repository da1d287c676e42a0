package com.alravik.android.news.features.base;

/**
 * Entry point through which the Hilt component injects the members of LocalSectionPagerFragment.
 */
public interface LocalSectionPagerFragment_GeneratedInjector {
  void injectLocalSectionPagerFragment(LocalSectionPagerFragment localSectionPagerFragment);
}
