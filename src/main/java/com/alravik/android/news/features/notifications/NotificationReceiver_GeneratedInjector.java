package com.alravik.android.news.features.notifications;

/**
 * Entry point through which the Hilt component injects the members of NotificationReceiver.
 */
public interface NotificationReceiver_GeneratedInjector {
  void injectNotificationReceiver(NotificationReceiver notificationReceiver);
}
