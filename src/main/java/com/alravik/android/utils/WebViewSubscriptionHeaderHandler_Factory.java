/*
 * Builds WebViewSubscriptionHeaderHandler objects for Dagger. The factory holds four providers,
 * and each get() call pulls one value from each of them in a fixed order and hands them to the
 * constructor through newInstance. Because the constructor is private, create() is the only way to
 * obtain a factory. newInstance also serves callers that already hold the four values and want to
 * skip the providers.
 */
package com.alravik.android.utils;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class WebViewSubscriptionHeaderHandler_Factory implements Factory<WebViewSubscriptionHeaderHandler> {
  /**
   * Two providers share the type String, so only their position tells them apart. Swapping
   * hostName and entry point when calling create() would compile and mix the two up.
   */
  private final Provider<String> hostNameProvider;

  private final Provider<SubscriptionPreviewHandler> subscriptionPreviewHandlerProvider;

  private final Provider<String> entryPointProvider;

  private final Provider<Context> contextProvider;

  private WebViewSubscriptionHeaderHandler_Factory(Provider<String> hostNameProvider,
      Provider<SubscriptionPreviewHandler> subscriptionPreviewHandlerProvider,
      Provider<String> entryPointProvider, Provider<Context> contextProvider) {
    this.hostNameProvider = hostNameProvider;
    this.subscriptionPreviewHandlerProvider = subscriptionPreviewHandlerProvider;
    this.entryPointProvider = entryPointProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public WebViewSubscriptionHeaderHandler get() {
    // Every provider is queried on each call and nothing is cached here. The third argument fills
    // the constructor parameter named entryPointProvider, even though it is a plain String.
    return newInstance(hostNameProvider.get(), subscriptionPreviewHandlerProvider.get(), entryPointProvider.get(), contextProvider.get());
  }

  public static WebViewSubscriptionHeaderHandler_Factory create(
      Provider<String> hostNameProvider,
      Provider<SubscriptionPreviewHandler> subscriptionPreviewHandlerProvider,
      Provider<String> entryPointProvider, Provider<Context> contextProvider) {
    return new WebViewSubscriptionHeaderHandler_Factory(hostNameProvider, subscriptionPreviewHandlerProvider, entryPointProvider, contextProvider);
  }

  public static WebViewSubscriptionHeaderHandler newInstance(String hostName,
      SubscriptionPreviewHandler subscriptionPreviewHandler, String entryPointProvider,
      Context context) {
    return new WebViewSubscriptionHeaderHandler(hostName, subscriptionPreviewHandler, entryPointProvider, context);
  }
}
