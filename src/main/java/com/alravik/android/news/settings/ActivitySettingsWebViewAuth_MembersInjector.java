/*
 * Member injector for the authenticated web screen, with one provider per injected field.
 * injectMembers takes a value from each and assigns them in a fixed order: configuration, link
 * handler, session data source, user agent use case. All four must be set before onCreate, which
 * uses the last three, while subclasses read the configuration in pageUrl.
 */
package com.alravik.android.news.settings;

import com.alravik.android.configuration.IApplicationConfiguration;
import com.alravik.android.subscriptions.data.GupLocalDataSource;
import com.alravik.android.utils.UserAgentUseCase;
import com.alravik.android.utils.WebViewSubscriptionHeaderHandler;

import dagger.MembersInjector;
import dagger.internal.Provider;

/**
 * Sets the injected fields of ActivitySettingsWebViewAuth directly, so none of them can be private.
 */
public final class ActivitySettingsWebViewAuth_MembersInjector implements MembersInjector<ActivitySettingsWebViewAuth> {
  private final Provider<IApplicationConfiguration> appConfigProvider;

  private final Provider<WebViewSubscriptionHeaderHandler> webViewSubscriptionHeaderHandlerProvider;

  private final Provider<GupLocalDataSource> gupLocalDataSourceProvider;

  private final Provider<UserAgentUseCase> userAgentUseCaseProvider;

  /**
   * Private, so instances come only from create, which the component calls with its providers.
   */
  private ActivitySettingsWebViewAuth_MembersInjector(Provider<IApplicationConfiguration> appConfigProvider, Provider<WebViewSubscriptionHeaderHandler> webViewSubscriptionHeaderHandlerProvider, Provider<GupLocalDataSource> gupLocalDataSourceProvider, Provider<UserAgentUseCase> userAgentUseCaseProvider) {
    this.appConfigProvider = appConfigProvider;
    this.webViewSubscriptionHeaderHandlerProvider = webViewSubscriptionHeaderHandlerProvider;
    this.gupLocalDataSourceProvider = gupLocalDataSourceProvider;
    this.userAgentUseCaseProvider = userAgentUseCaseProvider;
  }

  public static MembersInjector<ActivitySettingsWebViewAuth> create(Provider<IApplicationConfiguration> appConfigProvider, Provider<WebViewSubscriptionHeaderHandler> webViewSubscriptionHeaderHandlerProvider, Provider<GupLocalDataSource> gupLocalDataSourceProvider, Provider<UserAgentUseCase> userAgentUseCaseProvider) {
    return new ActivitySettingsWebViewAuth_MembersInjector(appConfigProvider, webViewSubscriptionHeaderHandlerProvider, gupLocalDataSourceProvider, userAgentUseCaseProvider);
  }

  /**
   * Each provider is asked once per injection. Whether two screens share a value depends on the
   * binding's scope, not on this class.
   */
  @Override
  public void injectMembers(ActivitySettingsWebViewAuth instance) {
    injectAppConfig(instance, appConfigProvider.get());
    injectWebViewSubscriptionHeaderHandler(instance, webViewSubscriptionHeaderHandlerProvider.get());
    injectGupLocalDataSource(instance, gupLocalDataSourceProvider.get());
    injectUserAgentUseCase(instance, userAgentUseCaseProvider.get());
  }

  /**
   * Each static setter assigns one field directly and works without an injector instance.
   */
  public static void injectAppConfig(ActivitySettingsWebViewAuth instance, IApplicationConfiguration appConfig) {
    instance.appConfig = appConfig;
  }

  public static void injectWebViewSubscriptionHeaderHandler(ActivitySettingsWebViewAuth instance, WebViewSubscriptionHeaderHandler webViewSubscriptionHeaderHandler) {
    instance.webViewSubscriptionHeaderHandler = webViewSubscriptionHeaderHandler;
  }

  /**
   * onCreate observes this data source for the long-lived key, so leaving it unset would make that
   * observe call throw.
   */
  public static void injectGupLocalDataSource(ActivitySettingsWebViewAuth instance, GupLocalDataSource gupLocalDataSource) {
    instance.gupLocalDataSource = gupLocalDataSource;
  }

  /**
   * onCreate appends this use case's result to the web view's user agent string.
   */
  public static void injectUserAgentUseCase(ActivitySettingsWebViewAuth instance, UserAgentUseCase userAgentUseCase) {
    instance.userAgentUseCase = userAgentUseCase;
  }
}
