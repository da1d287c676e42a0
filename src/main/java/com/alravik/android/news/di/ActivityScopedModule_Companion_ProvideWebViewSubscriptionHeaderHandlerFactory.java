/*
 * Supplies a WebViewSubscriptionHeaderHandler to Dagger from three inputs: an AppConfigRepository,
 * a SubscriptionPreviewHandler and a Context. The component passes one provider for each into
 * create, and every get call resolves all three and forwards them to
 * ActivityScopedModule.Companion.provideWebViewSubscriptionHeaderHandler. The providers stay
 * unresolved until then, so their values are fetched only when a handler is requested.
 */
package com.alravik.android.news.di;

import android.content.Context;

import com.alravik.android.news.features.configuration.AppConfigRepository;
import com.alravik.android.utils.SubscriptionPreviewHandler;
import com.alravik.android.utils.WebViewSubscriptionHeaderHandler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class ActivityScopedModule_Companion_ProvideWebViewSubscriptionHeaderHandlerFactory implements Factory<WebViewSubscriptionHeaderHandler> {
  /**
   * Provider fields are set once in the constructor and never reassigned; get resolves them in
   * declaration order: config repository, preview handler, then Context.
   */
  private final Provider<AppConfigRepository> appConfigRepositoryProvider;

  private final Provider<SubscriptionPreviewHandler> subscriptionPreviewHandlerProvider;

  private final Provider<Context> contextProvider;

  private ActivityScopedModule_Companion_ProvideWebViewSubscriptionHeaderHandlerFactory(
      Provider<AppConfigRepository> appConfigRepositoryProvider,
      Provider<SubscriptionPreviewHandler> subscriptionPreviewHandlerProvider,
      Provider<Context> contextProvider) {
    this.appConfigRepositoryProvider = appConfigRepositoryProvider;
    this.subscriptionPreviewHandlerProvider = subscriptionPreviewHandlerProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public WebViewSubscriptionHeaderHandler get() {
    // The three providers are resolved left to right before the module call, so an exception from
    // an earlier one means the later ones are never asked.
    return provideWebViewSubscriptionHeaderHandler(appConfigRepositoryProvider.get(), subscriptionPreviewHandlerProvider.get(), contextProvider.get());
  }

  public static ActivityScopedModule_Companion_ProvideWebViewSubscriptionHeaderHandlerFactory create(
      Provider<AppConfigRepository> appConfigRepositoryProvider,
      Provider<SubscriptionPreviewHandler> subscriptionPreviewHandlerProvider,
      Provider<Context> contextProvider) {
    return new ActivityScopedModule_Companion_ProvideWebViewSubscriptionHeaderHandlerFactory(appConfigRepositoryProvider, subscriptionPreviewHandlerProvider, contextProvider);
  }

  public static WebViewSubscriptionHeaderHandler provideWebViewSubscriptionHeaderHandler(
      AppConfigRepository appConfigRepository, SubscriptionPreviewHandler subscriptionPreviewHandler,
      Context context) {
    return Preconditions.checkNotNullFromProvides(ActivityScopedModule.Companion.provideWebViewSubscriptionHeaderHandler(appConfigRepository, subscriptionPreviewHandler, context));
  }
}
