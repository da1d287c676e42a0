/*
 * Fills the dependency fields of an ArticleView instance after the view has been built, using the
 * Dagger MembersInjector contract. The object holds eleven providers and nothing else; each call
 * to injectMembers asks every provider for a value and hands it to a matching static setter that
 * writes straight into the view's field. Because those setters assign fields from another class,
 * the target fields on ArticleView cannot be private. Besides going through the instance path,
 * callers can also use the static setters one at a time.
 */
package com.alravik.android.news.features.article.view;

import com.alravik.android.content.IAnalyticsService;
import com.alravik.android.news.features.article.contributors.ContributorsDisplayUseCase;
import com.alravik.android.news.features.article.livepost.LivePostContentRetriever;
import com.alravik.android.news.features.article.morelikethis.MoreLikeThisParseLyUseCase;
import com.alravik.android.news.features.article.morelikethis.TrainParselyProfileUseCase;
import com.alravik.android.news.features.my_topics.TopicButtonInteractionControllerAssistedFactory;
import com.alravik.android.news.features.notifications.AlertTagsRepository;
import com.alravik.android.subscriptions.SubscriptionRepository;
import com.alravik.android.subscriptions.domain.WatchMarketAccessUseCase;
import com.alravik.android.utils.UserAgentUseCase;

import dagger.MembersInjector;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

/**
 * Keeps no state beyond the providers, so one instance can inject any number of ArticleView
 * objects, one after another.
 */
public final class ArticleView_MembersInjector implements MembersInjector<ArticleView> {
  /**
   * Each provider field feeds exactly one ArticleView field through the static setter of the same
   * name; adding a dependency means a new field here, a new constructor and create parameter, a
   * new line in injectMembers, and a new setter.
   */
  private final Provider<WatchMarketAccessUseCase> watchMarketAccessUseCaseProvider;

  private final Provider<MoreLikeThisParseLyUseCase> moreLikeThisParseLyUseCaseProvider;

  private final Provider<TrainParselyProfileUseCase> trainParselyProfileUseCaseProvider;

  private final Provider<ContributorsDisplayUseCase> contributorsDisplayUseCaseProvider;

  private final Provider<TopicButtonInteractionControllerAssistedFactory> topicButtonInteractionControllerAssistedFactoryProvider;

  private final Provider<LivePostContentRetriever.LivePostContentRetrieverAssistedFactory> livePostContentRetrieverAssistedFactoryProvider;

  private final Provider<IAnalyticsService> analyticsServiceProvider;

  private final Provider<SubscriptionRepository> subscriptionRepositoryProvider;

  private final Provider<CoroutineDispatcher> backgroundDispatcherProvider;

  private final Provider<AlertTagsRepository> alertTagsRepositoryProvider;

  private final Provider<UserAgentUseCase> userAgentUseCaseProvider;

  /**
   * Private, so create is the only way to obtain an instance.
   */
  private ArticleView_MembersInjector(
      Provider<WatchMarketAccessUseCase> watchMarketAccessUseCaseProvider,
      Provider<MoreLikeThisParseLyUseCase> moreLikeThisParseLyUseCaseProvider,
      Provider<TrainParselyProfileUseCase> trainParselyProfileUseCaseProvider,
      Provider<ContributorsDisplayUseCase> contributorsDisplayUseCaseProvider,
      Provider<TopicButtonInteractionControllerAssistedFactory> topicButtonInteractionControllerAssistedFactoryProvider,
      Provider<LivePostContentRetriever.LivePostContentRetrieverAssistedFactory> livePostContentRetrieverAssistedFactoryProvider,
      Provider<IAnalyticsService> analyticsServiceProvider,
      Provider<SubscriptionRepository> subscriptionRepositoryProvider,
      Provider<CoroutineDispatcher> backgroundDispatcherProvider,
      Provider<AlertTagsRepository> alertTagsRepositoryProvider,
      Provider<UserAgentUseCase> userAgentUseCaseProvider) {
    // Providers are stored as given and not resolved here; a null provider only fails later, when
    // injectMembers calls get on it.
    this.watchMarketAccessUseCaseProvider = watchMarketAccessUseCaseProvider;
    this.moreLikeThisParseLyUseCaseProvider = moreLikeThisParseLyUseCaseProvider;
    this.trainParselyProfileUseCaseProvider = trainParselyProfileUseCaseProvider;
    this.contributorsDisplayUseCaseProvider = contributorsDisplayUseCaseProvider;
    this.topicButtonInteractionControllerAssistedFactoryProvider = topicButtonInteractionControllerAssistedFactoryProvider;
    this.livePostContentRetrieverAssistedFactoryProvider = livePostContentRetrieverAssistedFactoryProvider;
    this.analyticsServiceProvider = analyticsServiceProvider;
    this.subscriptionRepositoryProvider = subscriptionRepositoryProvider;
    this.backgroundDispatcherProvider = backgroundDispatcherProvider;
    this.alertTagsRepositoryProvider = alertTagsRepositoryProvider;
    this.userAgentUseCaseProvider = userAgentUseCaseProvider;
  }

  /**
   * Each call resolves all eleven providers afresh, so injecting the same view twice overwrites
   * every field with whatever the providers return the second time.
   */
  @Override
  public void injectMembers(ArticleView instance) {
    // Setters run in field declaration order, one provider get per field, with no checks between
    // them; if a provider throws, the fields before it stay set and the rest keep their old
    // values.
    injectWatchMarketAccessUseCase(instance, watchMarketAccessUseCaseProvider.get());
    injectMoreLikeThisParseLyUseCase(instance, moreLikeThisParseLyUseCaseProvider.get());
    injectTrainParselyProfileUseCase(instance, trainParselyProfileUseCaseProvider.get());
    injectContributorsDisplayUseCase(instance, contributorsDisplayUseCaseProvider.get());
    injectTopicButtonInteractionControllerAssistedFactory(instance, topicButtonInteractionControllerAssistedFactoryProvider.get());
    injectLivePostContentRetrieverAssistedFactory(instance, livePostContentRetrieverAssistedFactoryProvider.get());
    injectAnalyticsService(instance, analyticsServiceProvider.get());
    injectSubscriptionRepository(instance, subscriptionRepositoryProvider.get());
    injectBackgroundDispatcher(instance, backgroundDispatcherProvider.get());
    injectAlertTagsRepository(instance, alertTagsRepositoryProvider.get());
    injectUserAgentUseCase(instance, userAgentUseCaseProvider.get());
  }

  /**
   * The parameter order mirrors the constructor. All eleven provider types differ, so a swapped
   * argument fails to compile instead of wiring the wrong dependency.
   */
  public static MembersInjector<ArticleView> create(
      Provider<WatchMarketAccessUseCase> watchMarketAccessUseCaseProvider,
      Provider<MoreLikeThisParseLyUseCase> moreLikeThisParseLyUseCaseProvider,
      Provider<TrainParselyProfileUseCase> trainParselyProfileUseCaseProvider,
      Provider<ContributorsDisplayUseCase> contributorsDisplayUseCaseProvider,
      Provider<TopicButtonInteractionControllerAssistedFactory> topicButtonInteractionControllerAssistedFactoryProvider,
      Provider<LivePostContentRetriever.LivePostContentRetrieverAssistedFactory> livePostContentRetrieverAssistedFactoryProvider,
      Provider<IAnalyticsService> analyticsServiceProvider,
      Provider<SubscriptionRepository> subscriptionRepositoryProvider,
      Provider<CoroutineDispatcher> backgroundDispatcherProvider,
      Provider<AlertTagsRepository> alertTagsRepositoryProvider,
      Provider<UserAgentUseCase> userAgentUseCaseProvider) {
    return new ArticleView_MembersInjector(watchMarketAccessUseCaseProvider, moreLikeThisParseLyUseCaseProvider, trainParselyProfileUseCaseProvider, contributorsDisplayUseCaseProvider, topicButtonInteractionControllerAssistedFactoryProvider, livePostContentRetrieverAssistedFactoryProvider, analyticsServiceProvider, subscriptionRepositoryProvider, backgroundDispatcherProvider, alertTagsRepositoryProvider, userAgentUseCaseProvider);
  }

  /**
   * Each static setter writes one field directly, so a caller can set a single dependency without
   * touching the others or going through any provider.
   */
  public static void injectWatchMarketAccessUseCase(ArticleView instance,
      WatchMarketAccessUseCase watchMarketAccessUseCase) {
    instance.watchMarketAccessUseCase = watchMarketAccessUseCase;
  }

  public static void injectMoreLikeThisParseLyUseCase(ArticleView instance,
      MoreLikeThisParseLyUseCase moreLikeThisParseLyUseCase) {
    instance.moreLikeThisParseLyUseCase = moreLikeThisParseLyUseCase;
  }

  public static void injectTrainParselyProfileUseCase(ArticleView instance,
      TrainParselyProfileUseCase trainParselyProfileUseCase) {
    instance.trainParselyProfileUseCase = trainParselyProfileUseCase;
  }

  public static void injectContributorsDisplayUseCase(ArticleView instance,
      ContributorsDisplayUseCase contributorsDisplayUseCase) {
    instance.contributorsDisplayUseCase = contributorsDisplayUseCase;
  }

  public static void injectTopicButtonInteractionControllerAssistedFactory(ArticleView instance,
      TopicButtonInteractionControllerAssistedFactory topicButtonInteractionControllerAssistedFactory) {
    instance.topicButtonInteractionControllerAssistedFactory = topicButtonInteractionControllerAssistedFactory;
  }

  public static void injectLivePostContentRetrieverAssistedFactory(ArticleView instance,
      LivePostContentRetriever.LivePostContentRetrieverAssistedFactory livePostContentRetrieverAssistedFactory) {
    instance.livePostContentRetrieverAssistedFactory = livePostContentRetrieverAssistedFactory;
  }

  public static void injectAnalyticsService(ArticleView instance,
      IAnalyticsService analyticsService) {
    instance.analyticsService = analyticsService;
  }

  public static void injectSubscriptionRepository(ArticleView instance,
      SubscriptionRepository subscriptionRepository) {
    instance.subscriptionRepository = subscriptionRepository;
  }

  /**
   * Stores whichever CoroutineDispatcher the graph binds for this key; this class does not select
   * or check it.
   */
  public static void injectBackgroundDispatcher(ArticleView instance,
      CoroutineDispatcher backgroundDispatcher) {
    instance.backgroundDispatcher = backgroundDispatcher;
  }

  public static void injectAlertTagsRepository(ArticleView instance,
      AlertTagsRepository alertTagsRepository) {
    instance.alertTagsRepository = alertTagsRepository;
  }

  /**
   * Last setter in the chain; injectMembers calls it after all the others.
   */
  public static void injectUserAgentUseCase(ArticleView instance, UserAgentUseCase userAgentUseCase) {
    instance.userAgentUseCase = userAgentUseCase;
  }
}
