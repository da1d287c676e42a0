/*
 * Fills a FrontOembed's userAgentUseCase field from a provider, taking a value from the provider
 * on each injectMembers call.
 */
package com.alravik.android.news.features.base.view;

import com.alravik.android.utils.UserAgentUseCase;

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
public final class FrontOembed_MembersInjector implements MembersInjector<FrontOembed> {
  private final Provider<UserAgentUseCase> userAgentUseCaseProvider;

  private FrontOembed_MembersInjector(Provider<UserAgentUseCase> userAgentUseCaseProvider) {
    this.userAgentUseCaseProvider = userAgentUseCaseProvider;
  }

  public static MembersInjector<FrontOembed> create(
      Provider<UserAgentUseCase> userAgentUseCaseProvider) {
    return new FrontOembed_MembersInjector(userAgentUseCaseProvider);
  }

  @Override
  public void injectMembers(FrontOembed instance) {
    injectUserAgentUseCase(instance, userAgentUseCaseProvider.get());
  }

  public static void injectUserAgentUseCase(FrontOembed instance,
      UserAgentUseCase userAgentUseCase) {
    // Assigns the field directly, so the field must not be private for this to compile.
    instance.userAgentUseCase = userAgentUseCase;
  }
}
