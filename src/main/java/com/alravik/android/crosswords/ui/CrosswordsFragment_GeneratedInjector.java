package com.alravik.android.crosswords.ui;

/**
 * Entry point through which the Hilt component injects the members of CrosswordsFragment.
 */
public interface CrosswordsFragment_GeneratedInjector {
  void injectCrosswordsFragment(CrosswordsFragment crosswordsFragment);
}
