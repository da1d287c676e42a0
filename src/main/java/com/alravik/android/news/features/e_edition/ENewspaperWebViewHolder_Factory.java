/*
 * Supplies ENewspaperWebViewHolder, the type that EEditionViewModel_Factory passes to the view
 * model as its web view holder. get() resolves subscriptions, the URL use case, the user-agent use
 * case and a Context, in that order, and newInstance() forwards them to the constructor. The URL
 * use case comes from its own provider, which can in turn need config and preference lookups, as
 * GetEEditionUrlUseCase_Factory shows.
 */
package com.alravik.android.news.features.e_edition;

import android.content.Context;

import com.alravik.android.subscriptions.SubscriptionRepository;
import com.alravik.android.utils.UserAgentUseCase;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Builds ENewspaperWebViewHolder. Its URL source is GetEEditionUrlUseCase, not the native variant
 * that the Quadevia token use case takes.
 */
public final class ENewspaperWebViewHolder_Factory implements Factory<ENewspaperWebViewHolder> {
  private final Provider<SubscriptionRepository> subscriptionRepositoryProvider;

  private final Provider<GetEEditionUrlUseCase> getEEditionUrlUseCaseProvider;

  private final Provider<UserAgentUseCase> userAgentUseCaseProvider;

  private final Provider<Context> contextProvider;

  private ENewspaperWebViewHolder_Factory(
      Provider<SubscriptionRepository> subscriptionRepositoryProvider,
      Provider<GetEEditionUrlUseCase> getEEditionUrlUseCaseProvider,
      Provider<UserAgentUseCase> userAgentUseCaseProvider, Provider<Context> contextProvider) {
    this.subscriptionRepositoryProvider = subscriptionRepositoryProvider;
    this.getEEditionUrlUseCaseProvider = getEEditionUrlUseCaseProvider;
    this.userAgentUseCaseProvider = userAgentUseCaseProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public ENewspaperWebViewHolder get() {
    // If the holder is built here, one view-model get() calls the subscription and user-agent
    // providers twice: once here and once directly. Whether both calls yield the same object
    // depends on their bindings.
    return newInstance(subscriptionRepositoryProvider.get(), getEEditionUrlUseCaseProvider.get(), userAgentUseCaseProvider.get(), contextProvider.get());
  }

  public static ENewspaperWebViewHolder_Factory create(
      Provider<SubscriptionRepository> subscriptionRepositoryProvider,
      Provider<GetEEditionUrlUseCase> getEEditionUrlUseCaseProvider,
      Provider<UserAgentUseCase> userAgentUseCaseProvider, Provider<Context> contextProvider) {
    return new ENewspaperWebViewHolder_Factory(subscriptionRepositoryProvider, getEEditionUrlUseCaseProvider, userAgentUseCaseProvider, contextProvider);
  }

  public static ENewspaperWebViewHolder newInstance(SubscriptionRepository subscriptionRepository,
      GetEEditionUrlUseCase getEEditionUrlUseCase, UserAgentUseCase userAgentUseCase,
      Context context) {
    return new ENewspaperWebViewHolder(subscriptionRepository, getEEditionUrlUseCase, userAgentUseCase, context);
  }
}
