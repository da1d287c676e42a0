/*
 * Fills the five injected fields of PromoViewContainer from Dagger providers. injectMembers calls
 * get() on each provider once, in a fixed order, and passes each value to the matching static
 * inject method, which assigns the container's package-private field directly. Those direct
 * assignments only compile while the fields stay non-private and in the same package.
 */
package com.alravik.android.news.features.base;

import com.alravik.android.news.features.article.morelikethis.TrainParselyProfileUseCase;
import com.alravik.android.news.settings.test_options.urls_recap.IUrlsRepository;
import com.alravik.android.subscriptions.data.GupLocalDataSource;
import com.alravik.android.utils.UserAgentUseCase;
import com.alravik.android.utils.WebViewSubscriptionHeaderHandler;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class PromoViewContainer_MembersInjector implements MembersInjector<PromoViewContainer> {
  private final Provider<TrainParselyProfileUseCase> trainParselyProfileUseCaseProvider;

  private final Provider<GupLocalDataSource> gupLocalDataSourceProvider;

  private final Provider<WebViewSubscriptionHeaderHandler> webViewSubscriptionHeaderHandlerProvider;

  private final Provider<IUrlsRepository> urlsRepositoryProvider;

  private final Provider<UserAgentUseCase> userAgentUseCaseProvider;

  /**
   * Private, so instances come only from create.
   */
  private PromoViewContainer_MembersInjector(
      Provider<TrainParselyProfileUseCase> trainParselyProfileUseCaseProvider,
      Provider<GupLocalDataSource> gupLocalDataSourceProvider,
      Provider<WebViewSubscriptionHeaderHandler> webViewSubscriptionHeaderHandlerProvider,
      Provider<IUrlsRepository> urlsRepositoryProvider,
      Provider<UserAgentUseCase> userAgentUseCaseProvider) {
    this.trainParselyProfileUseCaseProvider = trainParselyProfileUseCaseProvider;
    this.gupLocalDataSourceProvider = gupLocalDataSourceProvider;
    this.webViewSubscriptionHeaderHandlerProvider = webViewSubscriptionHeaderHandlerProvider;
    this.urlsRepositoryProvider = urlsRepositoryProvider;
    this.userAgentUseCaseProvider = userAgentUseCaseProvider;
  }

  /**
   * Each call fetches values from the providers again; whether they are new objects depends on how
   * each provider is scoped.
   */
  @Override
  public void injectMembers(PromoViewContainer instance) {
    injectTrainParselyProfileUseCase(instance, trainParselyProfileUseCaseProvider.get());
    injectGupLocalDataSource(instance, gupLocalDataSourceProvider.get());
    injectWebViewSubscriptionHeaderHandler(instance, webViewSubscriptionHeaderHandlerProvider.get());
    injectUrlsRepository(instance, urlsRepositoryProvider.get());
    injectUserAgentUseCase(instance, userAgentUseCaseProvider.get());
  }

  /**
   * Wraps the five providers in an injector; no provider is called until injectMembers runs.
   */
  public static MembersInjector<PromoViewContainer> create(
      Provider<TrainParselyProfileUseCase> trainParselyProfileUseCaseProvider,
      Provider<GupLocalDataSource> gupLocalDataSourceProvider,
      Provider<WebViewSubscriptionHeaderHandler> webViewSubscriptionHeaderHandlerProvider,
      Provider<IUrlsRepository> urlsRepositoryProvider,
      Provider<UserAgentUseCase> userAgentUseCaseProvider) {
    return new PromoViewContainer_MembersInjector(trainParselyProfileUseCaseProvider, gupLocalDataSourceProvider, webViewSubscriptionHeaderHandlerProvider, urlsRepositoryProvider, userAgentUseCaseProvider);
  }

  /**
   * Static, so a single field can be set without building an injector.
   */
  public static void injectTrainParselyProfileUseCase(PromoViewContainer instance,
      TrainParselyProfileUseCase trainParselyProfileUseCase) {
    instance.trainParselyProfileUseCase = trainParselyProfileUseCase;
  }

  public static void injectGupLocalDataSource(PromoViewContainer instance,
      GupLocalDataSource gupLocalDataSource) {
    instance.gupLocalDataSource = gupLocalDataSource;
  }

  public static void injectWebViewSubscriptionHeaderHandler(PromoViewContainer instance,
      WebViewSubscriptionHeaderHandler webViewSubscriptionHeaderHandler) {
    instance.webViewSubscriptionHeaderHandler = webViewSubscriptionHeaderHandler;
  }

  public static void injectUrlsRepository(PromoViewContainer instance,
      IUrlsRepository urlsRepository) {
    instance.urlsRepository = urlsRepository;
  }

  public static void injectUserAgentUseCase(PromoViewContainer instance,
      UserAgentUseCase userAgentUseCase) {
    instance.userAgentUseCase = userAgentUseCase;
  }
}
