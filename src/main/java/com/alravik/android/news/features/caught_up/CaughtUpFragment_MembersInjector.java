/*
 * Sets the trainParselyProfileUseCase field of a CaughtUpFragment that already exists, pulling the
 * value from a Provider each time injectMembers runs. create only wraps the provider, while the
 * static injectTrainParselyProfileUseCase does the assignment and can be called directly with a
 * ready value.
 */
package com.alravik.android.news.features.caught_up;

import com.alravik.android.news.features.article.morelikethis.TrainParselyProfileUseCase;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class CaughtUpFragment_MembersInjector implements MembersInjector<CaughtUpFragment> {
  private final Provider<TrainParselyProfileUseCase> trainParselyProfileUseCaseProvider;

  private CaughtUpFragment_MembersInjector(
      Provider<TrainParselyProfileUseCase> trainParselyProfileUseCaseProvider) {
    this.trainParselyProfileUseCaseProvider = trainParselyProfileUseCaseProvider;
  }

  @Override
  public void injectMembers(CaughtUpFragment instance) {
    // get is called on every injection, so whether fragments share one use case depends on how the
    // provider is scoped.
    injectTrainParselyProfileUseCase(instance, trainParselyProfileUseCaseProvider.get());
  }

  public static MembersInjector<CaughtUpFragment> create(
      Provider<TrainParselyProfileUseCase> trainParselyProfileUseCaseProvider) {
    return new CaughtUpFragment_MembersInjector(trainParselyProfileUseCaseProvider);
  }

  public static void injectTrainParselyProfileUseCase(CaughtUpFragment instance,
      TrainParselyProfileUseCase trainParselyProfileUseCase) {
    // A plain field write, so the fragment's field must stay non-private and visible from this
    // package.
    instance.trainParselyProfileUseCase = trainParselyProfileUseCase;
  }
}
