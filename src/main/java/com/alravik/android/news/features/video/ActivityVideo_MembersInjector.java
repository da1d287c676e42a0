/*
 * Dagger members injector for ActivityVideo, built through the static create factory from five
 * providers. On each injectMembers call it reads every provider with get. The three values shared
 * with other BaseActivity subclasses go through BaseActivity_MembersInjector's static setters. The
 * window-insets factory and the production-API use case are then written onto the video activity
 * by this class's own static methods.
 */
package com.alravik.android.news.features.video;

import com.alravik.android.euclid_repository.IPreferencesRepository;
import com.alravik.android.news.features.base.BaseActivity_MembersInjector;
import com.alravik.android.news.utils.IsApiInProductionUseCase;
import com.alravik.android.utils.WindowInsetsListener;
import com.alravik.android.utils.WindowInsetsListenerWithBackgroundColorFactory;
import com.alravik.android.weather.utils.IWeatherUrlProducer;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class ActivityVideo_MembersInjector implements MembersInjector<ActivityVideo> {
  private final Provider<IPreferencesRepository> preferencesRepositoryProvider;

  private final Provider<IWeatherUrlProducer> weatherUrlProducerProvider;

  private final Provider<WindowInsetsListener> windowInsetsListenerProvider;

  private final Provider<WindowInsetsListenerWithBackgroundColorFactory> windowInsetsListenerWithBackgroundColorFactoryProvider;

  /**
   * The fifth provider holds the IsApiInProductionUseCase, the only dependency here that no other
   * injector shown uses.
   */
  private final Provider<IsApiInProductionUseCase> isApiInProductionUseCaseProvider;

  private ActivityVideo_MembersInjector(
      Provider<IPreferencesRepository> preferencesRepositoryProvider,
      Provider<IWeatherUrlProducer> weatherUrlProducerProvider,
      Provider<WindowInsetsListener> windowInsetsListenerProvider,
      Provider<WindowInsetsListenerWithBackgroundColorFactory> windowInsetsListenerWithBackgroundColorFactoryProvider,
      Provider<IsApiInProductionUseCase> isApiInProductionUseCaseProvider) {
    this.preferencesRepositoryProvider = preferencesRepositoryProvider;
    this.weatherUrlProducerProvider = weatherUrlProducerProvider;
    this.windowInsetsListenerProvider = windowInsetsListenerProvider;
    this.windowInsetsListenerWithBackgroundColorFactoryProvider = windowInsetsListenerWithBackgroundColorFactoryProvider;
    this.isApiInProductionUseCaseProvider = isApiInProductionUseCaseProvider;
  }

  @Override
  public void injectMembers(ActivityVideo instance) {
    // Base-class fields are injected first, in the same order as
    // ActivityStandaloneNews_MembersInjector, before the two fields declared by ActivityVideo.
    BaseActivity_MembersInjector.injectPreferencesRepository(instance, preferencesRepositoryProvider.get());
    BaseActivity_MembersInjector.injectWeatherUrlProducer(instance, weatherUrlProducerProvider.get());
    BaseActivity_MembersInjector.injectWindowInsetsListener(instance, windowInsetsListenerProvider.get());
    // Both video-specific values are set after the base ones; each provider's get is called only
    // at this point, not at construction.
    injectWindowInsetsListenerWithBackgroundColorFactory(instance, windowInsetsListenerWithBackgroundColorFactoryProvider.get());
    injectIsApiInProductionUseCase(instance, isApiInProductionUseCaseProvider.get());
  }

  /**
   * The parameter order must match the constructor's, because the arguments are passed
   * positionally and two of them share the WindowInsets naming.
   */
  public static MembersInjector<ActivityVideo> create(
      Provider<IPreferencesRepository> preferencesRepositoryProvider,
      Provider<IWeatherUrlProducer> weatherUrlProducerProvider,
      Provider<WindowInsetsListener> windowInsetsListenerProvider,
      Provider<WindowInsetsListenerWithBackgroundColorFactory> windowInsetsListenerWithBackgroundColorFactoryProvider,
      Provider<IsApiInProductionUseCase> isApiInProductionUseCaseProvider) {
    return new ActivityVideo_MembersInjector(preferencesRepositoryProvider, weatherUrlProducerProvider, windowInsetsListenerProvider, windowInsetsListenerWithBackgroundColorFactoryProvider, isApiInProductionUseCaseProvider);
  }

  /**
   * A direct assignment, so windowInsetsListenerWithBackgroundColorFactory must stay non-private
   * in ActivityVideo.
   */
  public static void injectWindowInsetsListenerWithBackgroundColorFactory(
      ActivityVideo instance,
      WindowInsetsListenerWithBackgroundColorFactory windowInsetsListenerWithBackgroundColorFactory) {
    instance.windowInsetsListenerWithBackgroundColorFactory = windowInsetsListenerWithBackgroundColorFactory;
  }

  /**
   * Like the method above, it writes the field directly and can be called without an injector
   * instance.
   */
  public static void injectIsApiInProductionUseCase(ActivityVideo instance,
      IsApiInProductionUseCase isApiInProductionUseCase) {
    instance.isApiInProductionUseCase = isApiInProductionUseCase;
  }
}
