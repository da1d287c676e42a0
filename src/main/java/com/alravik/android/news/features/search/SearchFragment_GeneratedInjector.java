package com.alravik.android.news.features.search;

/**
 * Entry point through which the Hilt component injects the members of SearchFragment.
 */
public interface SearchFragment_GeneratedInjector {
  void injectSearchFragment(SearchFragment searchFragment);
}
