/*
 * Fills five fields of a PlayFragment. create stores one provider per dependency, and
 * injectMembers pulls a value from each and writes it into the fragment through a static setter.
 * Each static inject method can also be called alone to set a single field.
 */
package com.alravik.android.news.features.play;

import com.prideria.play.ConnectivityMonitor;
import com.prideria.play.PlayWebViewSubscriptionUrlHandlerFactory;
import com.prideria.play.config.domain.PlayConfigProvider;
import com.prideria.play.deeplink.PlayDeepLinkHandler;
import com.prideria.play.user.UserInformation;

import dagger.MembersInjector;
import dagger.internal.Provider;

@SuppressWarnings({
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class PlayFragment_MembersInjector implements MembersInjector<PlayFragment> {
  // Each field holds a provider, not a value, so every injectMembers call gets whatever instance
  // the binding yields at that moment, new or shared by its scope.
  private final Provider<PlayWebViewSubscriptionUrlHandlerFactory> subscriptionUrlHandlerFactoryProvider;

  private final Provider<PlayConfigProvider> playConfigProvider;

  private final Provider<UserInformation> userInformationProvider;

  private final Provider<PlayDeepLinkHandler> deepLinkHandlerProvider;

  private final Provider<ConnectivityMonitor> connectivityMonitorProvider;

  private PlayFragment_MembersInjector(
      Provider<PlayWebViewSubscriptionUrlHandlerFactory> subscriptionUrlHandlerFactoryProvider,
      Provider<PlayConfigProvider> playConfigProvider,
      Provider<UserInformation> userInformationProvider,
      Provider<PlayDeepLinkHandler> deepLinkHandlerProvider,
      Provider<ConnectivityMonitor> connectivityMonitorProvider) {
    this.subscriptionUrlHandlerFactoryProvider = subscriptionUrlHandlerFactoryProvider;
    this.playConfigProvider = playConfigProvider;
    this.userInformationProvider = userInformationProvider;
    this.deepLinkHandlerProvider = deepLinkHandlerProvider;
    this.connectivityMonitorProvider = connectivityMonitorProvider;
  }

  public static MembersInjector<PlayFragment> create(
      Provider<PlayWebViewSubscriptionUrlHandlerFactory> subscriptionUrlHandlerFactoryProvider,
      Provider<PlayConfigProvider> playConfigProvider,
      Provider<UserInformation> userInformationProvider,
      Provider<PlayDeepLinkHandler> deepLinkHandlerProvider,
      Provider<ConnectivityMonitor> connectivityMonitorProvider) {
    // Returns the MembersInjector interface type, and the concrete class's constructor is private.
    return new PlayFragment_MembersInjector(subscriptionUrlHandlerFactoryProvider, playConfigProvider, userInformationProvider, deepLinkHandlerProvider, connectivityMonitorProvider);
  }

  // Each provider is queried once per call, in the order listed. If one throws, injection stops
  // there and the remaining fields are left as they were.
  @Override
  public void injectMembers(PlayFragment instance) {
    injectSubscriptionUrlHandlerFactory(instance, subscriptionUrlHandlerFactoryProvider.get());
    injectPlayConfigProvider(instance, playConfigProvider.get());
    injectUserInformation(instance, userInformationProvider.get());
    injectDeepLinkHandler(instance, deepLinkHandlerProvider.get());
    injectConnectivityMonitor(instance, connectivityMonitorProvider.get());
  }

  public static void injectSubscriptionUrlHandlerFactory(PlayFragment instance,
      PlayWebViewSubscriptionUrlHandlerFactory subscriptionUrlHandlerFactory) {
    // Assigns the field directly from another class, so the fragment's field cannot be private.
    instance.subscriptionUrlHandlerFactory = subscriptionUrlHandlerFactory;
  }

  public static void injectPlayConfigProvider(PlayFragment instance,
      PlayConfigProvider playConfigProvider) {
    instance.playConfigProvider = playConfigProvider;
  }

  public static void injectUserInformation(PlayFragment instance, UserInformation userInformation) {
    instance.userInformation = userInformation;
  }

  public static void injectDeepLinkHandler(PlayFragment instance, PlayDeepLinkHandler deepLinkHandler) {
    instance.deepLinkHandler = deepLinkHandler;
  }

  public static void injectConnectivityMonitor(PlayFragment instance,
      ConnectivityMonitor connectivityMonitor) {
    instance.connectivityMonitor = connectivityMonitor;
  }
}
