package com.alravik.android.news.features.my_topics;

/**
 * Entry point through which the Hilt component injects the members of MyTopicsPagerFragment.
 */
public interface MyTopicsPagerFragment_GeneratedInjector {
  void injectMyTopicsPagerFragment(MyTopicsPagerFragment myTopicsPagerFragment);
}
