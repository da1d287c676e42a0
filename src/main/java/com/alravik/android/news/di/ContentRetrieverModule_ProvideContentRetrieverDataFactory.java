/*
 * Supplies ContentRetrieverData to Dagger by calling provideContentRetrieverData on a
 * ContentRetrieverModule instance with a UserAgentUseCase and a Context. Unlike the
 * companion-based factories, this one must be given the module object itself in create, and get
 * forwards that object along with both resolved dependencies.
 */
package com.alravik.android.news.di;

import android.content.Context;

import com.alravik.android.core_networking.ContentRetrieverData;
import com.alravik.android.utils.UserAgentUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class ContentRetrieverModule_ProvideContentRetrieverDataFactory implements Factory<ContentRetrieverData> {
  /**
   * The module instance is fixed at construction and shared by every get call.
   */
  private final ContentRetrieverModule module;

  private final Provider<UserAgentUseCase> userAgentUseCaseProvider;

  private final Provider<Context> contextProvider;

  private ContentRetrieverModule_ProvideContentRetrieverDataFactory(
      ContentRetrieverModule module, Provider<UserAgentUseCase> userAgentUseCaseProvider,
      Provider<Context> contextProvider) {
    this.module = module;
    this.userAgentUseCaseProvider = userAgentUseCaseProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public ContentRetrieverData get() {
    // Arguments resolve left to right: the user agent use case first, then the Context.
    return provideContentRetrieverData(module, userAgentUseCaseProvider.get(), contextProvider.get());
  }

  public static ContentRetrieverModule_ProvideContentRetrieverDataFactory create(
      ContentRetrieverModule module, Provider<UserAgentUseCase> userAgentUseCaseProvider,
      Provider<Context> contextProvider) {
    return new ContentRetrieverModule_ProvideContentRetrieverDataFactory(module, userAgentUseCaseProvider, contextProvider);
  }

  public static ContentRetrieverData provideContentRetrieverData(ContentRetrieverModule instance,
      UserAgentUseCase userAgentUseCase, Context context) {
    // A null from the module method throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideContentRetrieverData(userAgentUseCase, context));
  }
}
