package com.alravik.android.news.settings;

/**
 * Entry point through which the Hilt component injects the members of ActivitySubscriptionSupport.
 */
public interface ActivitySubscriptionSupport_GeneratedInjector {
  void injectActivitySubscriptionSupport(ActivitySubscriptionSupport activitySubscriptionSupport);
}
