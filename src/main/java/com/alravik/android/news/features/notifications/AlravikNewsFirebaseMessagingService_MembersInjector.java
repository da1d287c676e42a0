/*
 * Implements a Dagger MembersInjector that fills the messaging service's remoteMessageHandler
 * field from a provider.
 */
package com.alravik.android.news.features.notifications;

import dagger.MembersInjector;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast",
    "deprecation"
})
public final class AlravikNewsFirebaseMessagingService_MembersInjector implements MembersInjector<AlravikNewsFirebaseMessagingService> {
  private final Provider<RemoteMessageHandler> remoteMessageHandlerProvider;

  // Private; instances come only from create.
  private AlravikNewsFirebaseMessagingService_MembersInjector(
      Provider<RemoteMessageHandler> remoteMessageHandlerProvider) {
    this.remoteMessageHandlerProvider = remoteMessageHandlerProvider;
  }

  @Override
  public void injectMembers(AlravikNewsFirebaseMessagingService instance) {
    // A fresh get() on each injection, so whether services share one handler depends on how the
    // provider is bound.
    injectRemoteMessageHandler(instance, remoteMessageHandlerProvider.get());
  }

  public static MembersInjector<AlravikNewsFirebaseMessagingService> create(
      Provider<RemoteMessageHandler> remoteMessageHandlerProvider) {
    return new AlravikNewsFirebaseMessagingService_MembersInjector(remoteMessageHandlerProvider);
  }

  // Writes the field directly, so remoteMessageHandler must be visible within this package.
  public static void injectRemoteMessageHandler(AlravikNewsFirebaseMessagingService instance,
      RemoteMessageHandler remoteMessageHandler) {
    instance.remoteMessageHandler = remoteMessageHandler;
  }
}
