/*
 * Fills the injectable fields of an ActivityArticle from four Dagger providers. create only stores
 * the providers; nothing is resolved until injectMembers runs. Each injectMembers call asks every
 * provider for a value with get(). It passes the first three to the BaseActivity_MembersInjector
 * helpers for the fields the activity inherits, then sets the popular-articles use case itself.
 */
package com.alravik.android.news.features.article;

import com.alravik.android.euclid_repository.IPreferencesRepository;
import com.alravik.android.news.features.base.BaseActivity_MembersInjector;
import com.alravik.android.news.features.popular.GetPopularArticlesUseCase;
import com.alravik.android.utils.WindowInsetsListener;
import com.alravik.android.weather.utils.IWeatherUrlProducer;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class ActivityArticle_MembersInjector implements MembersInjector<ActivityArticle> {
  private final Provider<IPreferencesRepository> preferencesRepositoryProvider;

  private final Provider<IWeatherUrlProducer> weatherUrlProducerProvider;

  private final Provider<WindowInsetsListener> windowInsetsListenerProvider;

  private final Provider<GetPopularArticlesUseCase> getPopularArticlesUseCaseProvider;

  /**
   * Private so instances come only through create; it stores the providers and calls none of them.
   */
  private ActivityArticle_MembersInjector(
      Provider<IPreferencesRepository> preferencesRepositoryProvider,
      Provider<IWeatherUrlProducer> weatherUrlProducerProvider,
      Provider<WindowInsetsListener> windowInsetsListenerProvider,
      Provider<GetPopularArticlesUseCase> getPopularArticlesUseCaseProvider) {
    this.preferencesRepositoryProvider = preferencesRepositoryProvider;
    this.weatherUrlProducerProvider = weatherUrlProducerProvider;
    this.windowInsetsListenerProvider = windowInsetsListenerProvider;
    this.getPopularArticlesUseCaseProvider = getPopularArticlesUseCaseProvider;
  }

  @Override
  public void injectMembers(ActivityArticle instance) {
    // Inherited BaseActivity fields are filled first and the activity's own field last, so every
    // field is set once this method returns.
    BaseActivity_MembersInjector.injectPreferencesRepository(instance, preferencesRepositoryProvider.get());
    BaseActivity_MembersInjector.injectWeatherUrlProducer(instance, weatherUrlProducerProvider.get());
    BaseActivity_MembersInjector.injectWindowInsetsListener(instance, windowInsetsListenerProvider.get());
    injectGetPopularArticlesUseCase(instance, getPopularArticlesUseCaseProvider.get());
  }

  public static MembersInjector<ActivityArticle> create(
      Provider<IPreferencesRepository> preferencesRepositoryProvider,
      Provider<IWeatherUrlProducer> weatherUrlProducerProvider,
      Provider<WindowInsetsListener> windowInsetsListenerProvider,
      Provider<GetPopularArticlesUseCase> getPopularArticlesUseCaseProvider) {
    return new ActivityArticle_MembersInjector(preferencesRepositoryProvider, weatherUrlProducerProvider, windowInsetsListenerProvider, getPopularArticlesUseCaseProvider);
  }

  /**
   * Static, so a caller can set the field with a value it already holds and no provider; it writes
   * the field directly, so the field must stay visible to this package.
   */
  public static void injectGetPopularArticlesUseCase(ActivityArticle instance,
      GetPopularArticlesUseCase getPopularArticlesUseCase) {
    instance.getPopularArticlesUseCase = getPopularArticlesUseCase;
  }
}
