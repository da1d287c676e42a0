/*
 * Builds GetUserGreetingUseCase instances from an Android Context, a GetTimeOfDayUseCase and a
 * SubscriptionRepository. get() resolves the three providers in that order and forwards the values
 * to newInstance, which calls the constructor. The factory keeps only the providers, so nothing is
 * resolved until get() runs.
 */
package com.alravik.android.news.feature.foryou.catchup;

import android.content.Context;

import com.alravik.android.subscriptions.SubscriptionRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class GetUserGreetingUseCase_Factory implements Factory<GetUserGreetingUseCase> {
  private final Provider<Context> contextProvider;

  private final Provider<GetTimeOfDayUseCase> getTimeOfDayUseCaseProvider;

  private final Provider<SubscriptionRepository> subscriptionRepositoryProvider;

  private GetUserGreetingUseCase_Factory(Provider<Context> contextProvider,
      Provider<GetTimeOfDayUseCase> getTimeOfDayUseCaseProvider,
      Provider<SubscriptionRepository> subscriptionRepositoryProvider) {
    this.contextProvider = contextProvider;
    this.getTimeOfDayUseCaseProvider = getTimeOfDayUseCaseProvider;
    this.subscriptionRepositoryProvider = subscriptionRepositoryProvider;
  }

  @Override
  public GetUserGreetingUseCase get() {
    // The time-of-day use case comes from its own provider on each call, so a greeting use case
    // does not necessarily share one with any other consumer; that depends on what the provider
    // returns.
    return newInstance(contextProvider.get(), getTimeOfDayUseCaseProvider.get(), subscriptionRepositoryProvider.get());
  }

  public static GetUserGreetingUseCase_Factory create(Provider<Context> contextProvider,
      Provider<GetTimeOfDayUseCase> getTimeOfDayUseCaseProvider,
      Provider<SubscriptionRepository> subscriptionRepositoryProvider) {
    return new GetUserGreetingUseCase_Factory(contextProvider, getTimeOfDayUseCaseProvider, subscriptionRepositoryProvider);
  }

  public static GetUserGreetingUseCase newInstance(Context context,
      GetTimeOfDayUseCase getTimeOfDayUseCase, SubscriptionRepository subscriptionRepository) {
    return new GetUserGreetingUseCase(context, getTimeOfDayUseCase, subscriptionRepository);
  }
}
