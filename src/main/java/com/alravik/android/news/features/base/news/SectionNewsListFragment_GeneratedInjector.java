package com.alravik.android.news.features.base.news;

/**
 * Entry point through which the Hilt component injects the members of SectionNewsListFragment.
 */
public interface SectionNewsListFragment_GeneratedInjector {
  void injectSectionNewsListFragment(SectionNewsListFragment sectionNewsListFragment);
}
