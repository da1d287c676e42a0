package com.alravik.android.news.features.caught_up;

/**
 * Entry point through which the Hilt component injects the members of CaughtUpFragment.
 */
public interface CaughtUpFragment_GeneratedInjector {
  void injectCaughtUpFragment(CaughtUpFragment caughtUpFragment);
}
