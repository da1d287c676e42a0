/*
 * Adapts WebViewScreenViewModel_Factory to the WebViewScreenViewModel.Factory interface:
 * create(destination) forwards to the wrapped factory's get. Both static creators wrap one new
 * adapter in InstanceFactory, so every request to the returned provider yields that same adapter.
 * The two creators differ only in the Provider type they return.
 */
package com.prideria.play;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class WebViewScreenViewModel_Factory_Impl implements WebViewScreenViewModel.Factory {
  private final WebViewScreenViewModel_Factory delegateFactory;

  WebViewScreenViewModel_Factory_Impl(WebViewScreenViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public WebViewScreenViewModel create(BottomNavDestination bottomNavDestination) {
    return delegateFactory.get(bottomNavDestination);
  }

  public static Provider<WebViewScreenViewModel.Factory> create(
      WebViewScreenViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new WebViewScreenViewModel_Factory_Impl(delegateFactory));
  }

  public static dagger.internal.Provider<WebViewScreenViewModel.Factory> createFactoryProvider(
      WebViewScreenViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new WebViewScreenViewModel_Factory_Impl(delegateFactory));
  }
}
