/*
 * Dagger members injector for OembedView: holds three providers and, on injectMembers, takes one
 * value from each and assigns it to the matching package-visible field. The static inject methods
 * can also set a single field directly, and create is the only way to build an instance.
 */
package com.alravik.android.news.features.base.view;

import com.alravik.android.content.IAnalyticsService;
import com.alravik.android.news.features.document_cloud.DocumentCloudRepository;
import com.alravik.android.utils.UserAgentUseCase;

import dagger.MembersInjector;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class OembedView_MembersInjector implements MembersInjector<OembedView> {
  private final Provider<IAnalyticsService> analyticsServiceProvider;

  private final Provider<UserAgentUseCase> userAgentUseCaseProvider;

  private final Provider<DocumentCloudRepository> documentCloudRepositoryProvider;

  private OembedView_MembersInjector(Provider<IAnalyticsService> analyticsServiceProvider,
      Provider<UserAgentUseCase> userAgentUseCaseProvider,
      Provider<DocumentCloudRepository> documentCloudRepositoryProvider) {
    this.analyticsServiceProvider = analyticsServiceProvider;
    this.userAgentUseCaseProvider = userAgentUseCaseProvider;
    this.documentCloudRepositoryProvider = documentCloudRepositoryProvider;
  }

  // Fields are filled in a fixed order: analytics, user agent, then document cloud; each get call
  // returns whatever its binding supplies.
  @Override
  public void injectMembers(OembedView instance) {
    injectAnalyticsService(instance, analyticsServiceProvider.get());
    injectUserAgentUseCase(instance, userAgentUseCaseProvider.get());
    injectDocumentCloudRepository(instance, documentCloudRepositoryProvider.get());
  }

  public static MembersInjector<OembedView> create(
      Provider<IAnalyticsService> analyticsServiceProvider,
      Provider<UserAgentUseCase> userAgentUseCaseProvider,
      Provider<DocumentCloudRepository> documentCloudRepositoryProvider) {
    return new OembedView_MembersInjector(analyticsServiceProvider, userAgentUseCaseProvider, documentCloudRepositoryProvider);
  }

  public static void injectAnalyticsService(OembedView instance, IAnalyticsService analyticsService) {
    instance.analyticsService = analyticsService;
  }

  public static void injectUserAgentUseCase(OembedView instance,
      UserAgentUseCase userAgentUseCase) {
    instance.userAgentUseCase = userAgentUseCase;
  }

  public static void injectDocumentCloudRepository(OembedView instance,
      DocumentCloudRepository documentCloudRepository) {
    instance.documentCloudRepository = documentCloudRepository;
  }
}
