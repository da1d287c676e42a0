package com.alravik.android.news.features.subscription_selection;

/**
 * Entry point through which the Hilt component injects the members of ActivitySubscriptionSelection.
 */
public interface ActivitySubscriptionSelection_GeneratedInjector {
  void injectActivitySubscriptionSelection(ActivitySubscriptionSelection activitySubscriptionSelection);
}
