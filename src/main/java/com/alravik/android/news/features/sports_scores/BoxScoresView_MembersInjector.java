/*
 * Dagger members injector for BoxScoresView that keeps one provider per injected field and copies
 * a fresh value from each into the view's package-visible fields. create builds it from the two
 * providers, and injectMembers runs the two static inject methods. The @InjectedFieldSignature
 * annotations link those methods to their target fields.
 */
package com.alravik.android.news.features.sports_scores;

import com.alravik.android.news.settings.test_options.urls_recap.IUrlsRepository;
import com.alravik.android.utils.UserAgentUseCase;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;

public final class BoxScoresView_MembersInjector implements MembersInjector<BoxScoresView> {
  private final Provider<IUrlsRepository> urlsRepositoryProvider;

  private final Provider<UserAgentUseCase> userAgentUseCaseProvider;

  private BoxScoresView_MembersInjector(Provider<IUrlsRepository> urlsRepositoryProvider,
      Provider<UserAgentUseCase> userAgentUseCaseProvider) {
    this.urlsRepositoryProvider = urlsRepositoryProvider;
    this.userAgentUseCaseProvider = userAgentUseCaseProvider;
  }

  @Override
  public void injectMembers(BoxScoresView instance) {
    // The repository is set before the user-agent use case, and each get() call is made anew on
    // every injection.
    injectUrlsRepository(instance, urlsRepositoryProvider.get());
    injectUserAgentUseCase(instance, userAgentUseCaseProvider.get());
  }

  /**
   * The constructor is private, so this factory is the only way to obtain an injector.
   */
  public static MembersInjector<BoxScoresView> create(
      Provider<IUrlsRepository> urlsRepositoryProvider,
      Provider<UserAgentUseCase> userAgentUseCaseProvider) {
    return new BoxScoresView_MembersInjector(urlsRepositoryProvider, userAgentUseCaseProvider);
  }

  @InjectedFieldSignature("com.alravik.android.news.features.sports_scores.BoxScoresView.urlsRepository")
  public static void injectUrlsRepository(BoxScoresView instance, IUrlsRepository urlsRepository) {
    instance.urlsRepository = urlsRepository;
  }

  @InjectedFieldSignature("com.alravik.android.news.features.sports_scores.BoxScoresView.userAgentUseCase")
  public static void injectUserAgentUseCase(BoxScoresView instance,
      UserAgentUseCase userAgentUseCase) {
    instance.userAgentUseCase = userAgentUseCase;
  }
}
