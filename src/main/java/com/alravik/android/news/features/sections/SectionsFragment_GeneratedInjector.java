package com.alravik.android.news.features.sections;

/**
 * Entry point through which the Hilt component injects the members of SectionsFragment.
 */
public interface SectionsFragment_GeneratedInjector {
  void injectSectionsFragment(SectionsFragment sectionsFragment);
}
