/*
 * Declares the hook Dagger uses to inject dependencies into the messaging service.
 */
package com.alravik.android.news.features.notifications;

public interface AlravikNewsFirebaseMessagingService_GeneratedInjector {
  void injectAlravikNewsFirebaseMessagingService(
      AlravikNewsFirebaseMessagingService alravikNewsFirebaseMessagingService);
}
