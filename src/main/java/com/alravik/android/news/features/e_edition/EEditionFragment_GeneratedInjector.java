package com.alravik.android.news.features.e_edition;

/**
 * Entry point through which the Hilt component injects the members of EEditionFragment.
 */
public interface EEditionFragment_GeneratedInjector {
  void injectEEditionFragment(EEditionFragment eEditionFragment);
}
