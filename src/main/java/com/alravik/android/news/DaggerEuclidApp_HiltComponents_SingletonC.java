/*
 * Builds and wires the application's object graph as a tree of nested components. There is one
 * singleton component, made by Builder, and child components for retained activities, activities,
 * fragments, views, views inside fragments, view models and services; each child keeps references
 * to its ancestors. Each component holds Provider fields backed by its own SwitchingProvider
 * class, whose integer id picks the object that get() constructs. Bindings wrapped in DoubleCheck
 * or SingleCheck are built at most once per component instance, while plain helper methods build a
 * new object on each call. Nothing is constructed until a provider's get(), an accessor or an
 * inject method runs, so every provider field must be assigned before any of them is read.
 */
package com.alravik.android.news;

import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.hilt.work.HiltWorkerFactory;
import androidx.hilt.work.WorkerAssistedFactory;
import androidx.hilt.work.WorkerFactoryModule_ProvideFactoryFactory;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import com.alravik.android.ads.LiveRampManager;
import com.alravik.android.configuration.ApplicationConfigurationLegacyDataSource;
import com.alravik.android.configuration.ConfigurationApplicationModule_Companion_ProvideApplicationConfigurationLegacyDataSourceFactory;
import com.alravik.android.configuration.ConfigurationRepository;
import com.alravik.android.configuration.IApplicationConfiguration;
import com.alravik.android.configuration.IConfigurationRepository;
import com.alravik.android.configuration.ILocalPropertiesConfiguration;
import com.alravik.android.configuration.IStoreData;
import com.alravik.android.configuration.di.ConfigurationSingletonModule;
import com.alravik.android.configuration.di.ConfigurationSingletonModule_ProvideAtomsConfigFactory;
import com.alravik.android.configuration.entities.AtomsConfig;
import com.alravik.android.configuration.entities.FrontModuleConfig;
import com.alravik.android.configuration.impl.NewsLetterConfig;
import com.alravik.android.content.IAnalyticsService;
import com.alravik.android.content.news.articles.entities.LiveStoryArticle;
import com.alravik.android.content.utils.prefs.IPreferenceLocalSource;
import com.alravik.android.content.utils.prefs.PreferencesSourceModule;
import com.alravik.android.content.utils.prefs.PreferencesSourceModule_ProvideStringListPreferenceLocalSourceFactory;
import com.alravik.android.core.di.CoroutinesModule;
import com.alravik.android.core.di.CoroutinesModule_ProvideCoroutineScopeFactory;
import com.alravik.android.core.di.CoroutinesModule_ProvideDefaultCoroutineDispatcherFactory;
import com.alravik.android.core.di.CoroutinesModule_ProvideIOCoroutineDispatcherFactory;
import com.alravik.android.core.di.CoroutinesModule_ProvideMainCoroutineDispatcherFactory;
import com.alravik.android.core.di.CoroutinesModule_ProvideMainCoroutineScopeFactory;
import com.alravik.android.core_networking.ContentRetrieverData;
import com.alravik.android.core_networking.ContentRetrieverSetupWrapper;
import com.alravik.android.crosswords.ui.CrosswordsDelegate;
import com.alravik.android.crosswords.ui.CrosswordsDelegateAssistedFactory;
import com.alravik.android.crosswords.ui.CrosswordsFragment;
import com.alravik.android.crosswords.ui.CrosswordsFragmentViewModel;
import com.alravik.android.crosswords.ui.CrosswordsFragmentViewModel_HiltModules;
import com.alravik.android.crosswords.ui.CrosswordsFragmentViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.alravik.android.crosswords.ui.CrosswordsFragmentViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.alravik.android.crosswords.ui.CrosswordsFragment_MembersInjector;
import com.alravik.android.crosswords.ui.activity.ActivityCrosswords;
import com.alravik.android.crosswords.ui.activity.ActivityCrosswords_MembersInjector;
import com.alravik.android.crosswords.utils.CrosswordDataRepository;
import com.alravik.android.euclid_repository.IApiEnvironment;
import com.alravik.android.euclid_repository.IPreferencesRepository;
import com.alravik.android.euclid_repository.IReaderProfileRepository;
import com.alravik.android.euclid_repository.parsely.base.remote.ParseLyApi;
import com.alravik.android.euclid_repository.parsely.base.remote.ParseLyItemRemoteMapper;
import com.alravik.android.euclid_repository.parsely.related.RelatedContentRepository;
import com.alravik.android.euclid_repository.parsely.related.RelatedIdsRemoteSource;
import com.alravik.android.euclid_repository.parsely.topposts.ITopPostRepository;
import com.alravik.android.euclid_repository.parsely.topposts.TopPostRepository;
import com.alravik.android.euclid_repository.parsely.topposts.remote.ITopPostRemoteSource;
import com.alravik.android.euclid_repository.tracking.AppSessionTracker;
import com.alravik.android.euclid_repository.tracking.SessionTracker;
import com.alravik.android.news.comments.CommentActivity;
import com.alravik.android.news.comments.CommentActivity_MembersInjector;
import com.alravik.android.news.comments.CoralCommentingFragment;
import com.alravik.android.news.comments.CoralCommentingFragment_MembersInjector;
import com.alravik.android.news.core.analytics.AnalyticsGateway;
import com.alravik.android.news.core.analytics.GaAnalyticsEventLogger;
import com.alravik.android.news.core.analytics.di.AnalyticsGatewayModule;
import com.alravik.android.news.core.analytics.di.AnalyticsGatewayModule_BindAnalyticsGatewayFactory;
import com.alravik.android.news.core.analytics.di.AnalyticsGatewayModule_ProvideGaAnalyticsEventLoggerFactory;
import com.alravik.android.news.core.interactors.content.fronts.GetModuleCollapsedStateUseCase;
import com.alravik.android.news.core.interactors.content.fronts.SetModuleCollapsedStateUseCase;
import com.alravik.android.news.core.time.TimeRepository;
import com.alravik.android.news.core.ui.ActivityAgeBlocker;
import com.alravik.android.news.core.ui.ActivityAgeBlocker_MembersInjector;
import com.alravik.android.news.core.ui.SizeClass;
import com.alravik.android.news.data.repository.TopicsCacheRepository;
import com.alravik.android.news.di.ActivityScopedModule_Companion_ProvideAppUpdateManagerFactory;
import com.alravik.android.news.di.ActivityScopedModule_Companion_ProvideDeeplinkingServiceFactory;
import com.alravik.android.news.di.ActivityScopedModule_Companion_ProvideHideAdViewFactory;
import com.alravik.android.news.di.ActivityScopedModule_Companion_ProvideNavModuleServiceFactory;
import com.alravik.android.news.di.ActivityScopedModule_Companion_ProvideReportingServiceFactory;
import com.alravik.android.news.di.ActivityScopedModule_Companion_ProvideSectionEnumServiceFactory;
import com.alravik.android.news.di.ActivityScopedModule_Companion_ProvideViewModelStoreOwnerFactory;
import com.alravik.android.news.di.ActivityScopedModule_Companion_ProvideWeatherUrlProducerFactory;
import com.alravik.android.news.di.ActivityScopedModule_Companion_ProvideWebViewSubscriptionHeaderHandlerFactory;
import com.alravik.android.news.di.AppAnalyticsModule_Companion_ProvideIAnalyticsServiceFactory;
import com.alravik.android.news.di.AppAnalyticsModule_Companion_ProvideParselyUtilityFactory;
import com.alravik.android.news.di.ContentRetrieverModule;
import com.alravik.android.news.di.ContentRetrieverModule_ProvideContentRetrieverDataFactory;
import com.alravik.android.news.di.ParseLyModule;
import com.alravik.android.news.di.ParseLyModule_ProvideParseLyApiFactory;
import com.alravik.android.news.di.ParseLyModule_ProvideParseLyItemRemoteMapperFactory;
import com.alravik.android.news.di.ParseLyModule_ProvideParseLyRetrofitFactory;
import com.alravik.android.news.di.PlayEmbeddedModule_Companion_ProvidePlayAdjustTrackerFactory;
import com.alravik.android.news.di.PlayEmbeddedModule_Companion_ProvidePlayAnalyticsTrackerFactory;
import com.alravik.android.news.di.SingleInstanceServicesModule;
import com.alravik.android.news.di.SingleInstanceServicesModule_ProvideAlertTagsRepositoryFactory;
import com.alravik.android.news.di.SingleInstanceServicesModule_ProvideApiEnvironmentManagerFactory;
import com.alravik.android.news.di.SingleInstanceServicesModule_ProvideAppConfigFactory;
import com.alravik.android.news.di.SingleInstanceServicesModule_ProvideBuildUserBaseUrlUseCaseFactory;
import com.alravik.android.news.di.SingleInstanceServicesModule_ProvideLocalPropertiesConfigurationFactory;
import com.alravik.android.news.di.SingleInstanceServicesModule_ProvidePreferencesRepositoryFactory;
import com.alravik.android.news.di.SingleInstanceServicesModule_ProvideReaderProfileRepositoryFactory;
import com.alravik.android.news.di.SingleInstanceServicesModule_ProvideStoreDataFactory;
import com.alravik.android.news.di.SingleInstanceServicesModule_ProvideSubscriptionPreviewHandlerFactory;
import com.alravik.android.news.di.SingleInstanceServicesModule_ProvidesSynchronizationProcessListenerFactory;
import com.alravik.android.news.di.SingletonUtilsModule;
import com.alravik.android.news.di.SingletonUtilsModule_ProvideCalendarDateTimeUtilityKyFactory;
import com.alravik.android.news.di.TopPostsModule_Companion_ProvideTopPostRemoteSourceFactory;
import com.alravik.android.news.di.repository.RelatedContentModule;
import com.alravik.android.news.di.repository.RelatedContentModule_ProvideRelatedContentRepositoryFactory;
import com.alravik.android.news.di.repository.RelatedContentModule_ProvideRelatedIdsRemoteSourceFactory;
import com.alravik.android.news.feature.discover.data.DiscoverContentRepositoryImpl;
import com.alravik.android.news.feature.discover.domain.GetDiscoverContentUseCase;
import com.alravik.android.news.feature.foryou.catchup.CatchUpViewModel;
import com.alravik.android.news.feature.foryou.catchup.CatchUpViewModel_HiltModules;
import com.alravik.android.news.feature.foryou.catchup.CatchUpViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.alravik.android.news.feature.foryou.catchup.CatchUpViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.alravik.android.news.feature.foryou.catchup.GetDateStringUseCase;
import com.alravik.android.news.feature.foryou.catchup.GetTimeOfDayUseCase;
import com.alravik.android.news.feature.foryou.catchup.GetUserGreetingUseCase;
import com.alravik.android.news.features.article.ActivityArticle;
import com.alravik.android.news.features.article.ActivityArticle_MembersInjector;
import com.alravik.android.news.features.article.contributors.ContributorsDisplayUseCase;
import com.alravik.android.news.features.article.livepost.LivePostContentRetriever;
import com.alravik.android.news.features.article.morelikethis.MoreLikeThisParseLyUseCase;
import com.alravik.android.news.features.article.morelikethis.TrainParselyProfileUseCase;
import com.alravik.android.news.features.article.view.ArticleView;
import com.alravik.android.news.features.article.view.ArticleView_MembersInjector;
import com.alravik.android.news.features.base.ActivityShare;
import com.alravik.android.news.features.base.ActivityShare_MembersInjector;
import com.alravik.android.news.features.base.BaseActivity;
import com.alravik.android.news.features.base.BaseActivity_MembersInjector;
import com.alravik.android.news.features.base.GetSectionEnumUseCase;
import com.alravik.android.news.features.base.LocalSectionPagerFragment;
import com.alravik.android.news.features.base.LocalSectionPagerFragment_MembersInjector;
import com.alravik.android.news.features.base.PromoViewContainer;
import com.alravik.android.news.features.base.PromoViewContainer_MembersInjector;
import com.alravik.android.news.features.base.analytics.AnalyticsUtility;
import com.alravik.android.news.features.base.news.FragmentStateCleaner;
import com.alravik.android.news.features.base.news.FragmentStateRepository;
import com.alravik.android.news.features.base.news.NavigationViewModel;
import com.alravik.android.news.features.base.news.NavigationViewModel_HiltModules;
import com.alravik.android.news.features.base.news.NavigationViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.alravik.android.news.features.base.news.NavigationViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.alravik.android.news.features.base.news.NewsListViewModel;
import com.alravik.android.news.features.base.news.SectionNewsListAdapter;
import com.alravik.android.news.features.base.news.SectionNewsListFragment;
import com.alravik.android.news.features.base.news.SectionNewsListFragmentViewModel;
import com.alravik.android.news.features.base.news.SectionNewsListFragmentViewModel_HiltModules;
import com.alravik.android.news.features.base.news.SectionNewsListFragmentViewModel_HiltModules_BindsModule_Bind_LazyMapKey;
import com.alravik.android.news.features.base.news.SectionNewsListFragmentViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.alravik.android.news.features.base.news.SectionNewsListFragment_MembersInjector;
import com.alravik.android.news.features.base.news.listitems.AssistedFactoryProvider;
import com.alravik.android.news.features.base.news.listitems.NewsListItemFactoryImpl;
import com.alravik.android.news.features.base.news.modules.data.ModuleConfigRepositoryImpl;
import com.alravik.android.news.features.base.news.modules.data.PersonalizeModuleConfigRepository;
import com.alravik.android.news.features.base.news.ui.AssembledContentViewModel;
import com.alravik.android.news.features.base.news.ui.AssembledContentViewModel_HiltModules;
import com.alravik.android.news.features.base.news.ui.AssembledContentViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.alravik.android.news.features.base.news.ui.AssembledContentViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.alravik.android.news.features.base.news.ui.ContentViewHolderFactory;
import com.alravik.android.news.features.base.news.ui.ModuleViewHolderFactory;
import com.alravik.android.news.features.base.synchronization.ISynchronizationProcessListener;
import com.alravik.android.news.features.base.utils.ResolveOrphanContentUseCase;
import com.alravik.android.news.features.base.view.FollowTopicButton;
import com.alravik.android.news.features.base.view.FollowTopicButton_MembersInjector;
import com.alravik.android.news.features.base.view.FollowTopicView;
import com.alravik.android.news.features.base.view.FollowTopicView_MembersInjector;
import com.alravik.android.news.features.base.view.FrontOembed;
import com.alravik.android.news.features.base.view.FrontOembed_MembersInjector;
import com.alravik.android.news.features.base.view.GetRibbonConfigurationUseCase;
import com.alravik.android.news.features.base.view.GetRibbonDataUseCase;
import com.alravik.android.news.features.base.view.LocalFrontRibbon;
import com.alravik.android.news.features.base.view.LocalFrontRibbon_MembersInjector;
import com.alravik.android.news.features.base.view.LocalPromoView;
import com.alravik.android.news.features.base.view.LocalPromoView_MembersInjector;
import com.alravik.android.news.features.base.view.OembedView;
import com.alravik.android.news.features.base.view.OembedView_MembersInjector;
import com.alravik.android.news.features.base.view.RibbonRepository;
import com.alravik.android.news.features.base.view.RibbonViewModel;
import com.alravik.android.news.features.base.view.RibbonViewModel_HiltModules;
import com.alravik.android.news.features.base.view.RibbonViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.alravik.android.news.features.base.view.RibbonViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.alravik.android.news.features.caught_up.CaughtUpFragment;
import com.alravik.android.news.features.caught_up.CaughtUpFragment_MembersInjector;
import com.alravik.android.news.features.caught_up.CaughtUpViewModel;
import com.alravik.android.news.features.caught_up.CaughtUpViewModel_HiltModules;
import com.alravik.android.news.features.caught_up.CaughtUpViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.alravik.android.news.features.caught_up.CaughtUpViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.alravik.android.news.features.caught_up.domain.FilterAndFreezeCatchUpIdsUseCase;
import com.alravik.android.news.features.caught_up.domain.FilterCatchUpArticlesUseCase;
import com.alravik.android.news.features.caught_up.domain.GetCatchUpEntertainmentArticlesIdsUseCase;
import com.alravik.android.news.features.caught_up.domain.GetFrozenCatchUpIdsUseCase;
import com.alravik.android.news.features.caught_up.domain.IsACatchUpEntertainmentDayUseCase;
import com.alravik.android.news.features.caught_up.domain.SaveFrozenCatchUpIdsUseCase;
import com.alravik.android.news.features.configuration.AppConfigRepository;
import com.alravik.android.news.features.configuration.AppConfigTasks;
import com.alravik.android.news.features.configuration.ConfigLoader;
import com.alravik.android.news.features.configuration.ConfigLoaderWorker;
import com.alravik.android.news.features.configuration.ConfigLoaderWorker_AssistedFactory;
import com.alravik.android.news.features.configuration.EuclidConfigLoader;
import com.alravik.android.news.features.configuration.NavConfigRepository;
import com.alravik.android.news.features.configuration.impl.PersonalizeModuleConfig;
import com.alravik.android.news.features.deeplinks.ActivityDeepLink;
import com.alravik.android.news.features.deeplinks.ActivityDeepLink_MembersInjector;
import com.alravik.android.news.features.discover.DiscoverModuleViewModel;
import com.alravik.android.news.features.document_cloud.EuclidDocumentCloudRepository;
import com.alravik.android.news.features.document_cloud.PdfImageDataSource;
import com.alravik.android.news.features.document_cloud.TempDownloadDataSource;
import com.alravik.android.news.features.e_edition.EEditionFragment;
import com.alravik.android.news.features.e_edition.EEditionFragment_MembersInjector;
import com.alravik.android.news.features.e_edition.EEditionViewModel;
import com.alravik.android.news.features.e_edition.EEditionViewModel_HiltModules;
import com.alravik.android.news.features.e_edition.EEditionViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.alravik.android.news.features.e_edition.EEditionViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.alravik.android.news.features.e_edition.ENewspaperSdkContainer;
import com.alravik.android.news.features.e_edition.ENewspaperSoLoader;
import com.alravik.android.news.features.e_edition.ENewspaperWebViewHolder;
import com.alravik.android.news.features.e_edition.GetEEditionUrlUseCase;
import com.alravik.android.news.features.e_edition.GetNativeEEditionUrlUseCase;
import com.alravik.android.news.features.e_edition.GetQuadeviaBuildPropsUseCase;
import com.alravik.android.news.features.e_edition.GetQuadeviaResourcesUseCase;
import com.alravik.android.news.features.e_edition.GetQuadeviaTokenUseCase;
import com.alravik.android.news.features.front.ActivityNavigation;
import com.alravik.android.news.features.front.ActivityNavigationViewModel;
import com.alravik.android.news.features.front.ActivityNavigationViewModel_HiltModules;
import com.alravik.android.news.features.front.ActivityNavigationViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.alravik.android.news.features.front.ActivityNavigationViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.alravik.android.news.features.front.ActivityNavigation_MembersInjector;
import com.alravik.android.news.features.front.ScreenRepository;
import com.alravik.android.news.features.front.domain.GetBottomBarUseCase;
import com.alravik.android.news.features.front.domain.LiveRampInitializationUseCase;
import com.alravik.android.news.features.front.modules.BrandedContentFrontModule;
import com.alravik.android.news.features.front.modules.PersonalizeModule;
import com.alravik.android.news.features.front.modules.PersonalizeModuleFactoryWrapper;
import com.alravik.android.news.features.front.modules.newsletter.NewsLetterModuleViewModel;
import com.alravik.android.news.features.front.modules.newsletter.NewsletterRepository;
import com.alravik.android.news.features.front.modules.twoup.TwoUpModuleViewModel;
import com.alravik.android.news.features.front.modules.weather.WeatherModule;
import com.alravik.android.news.features.front.utils.BreakingNews;
import com.alravik.android.news.features.front.utils.BreakingNewsModule;
import com.alravik.android.news.features.front.utils.BreakingNewsModule_ProvideBreakingNewsFactory;
import com.alravik.android.news.features.front.utils.BreakingNewsModule_ProvideBreakingNewsRemoteDataSourceFactory;
import com.alravik.android.news.features.front.utils.BreakingNewsRemoteDataSource;
import com.alravik.android.news.features.front.view.WeatherContentView;
import com.alravik.android.news.features.front.view.WeatherContentView_MembersInjector;
import com.alravik.android.news.features.manage_publications.PublicationsView;
import com.alravik.android.news.features.manage_publications.PublicationsViewModel;
import com.alravik.android.news.features.manage_publications.PublicationsViewModel_HiltModules;
import com.alravik.android.news.features.manage_publications.PublicationsViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.alravik.android.news.features.manage_publications.PublicationsViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.alravik.android.news.features.manage_publications.PublicationsView_MembersInjector;
import com.alravik.android.news.features.manage_publications.data.IPublicationRepository;
import com.alravik.android.news.features.manage_publications.data.PublicationDataSource;
import com.alravik.android.news.features.manage_publications.data.PublicationLegacyLocalDataSource;
import com.alravik.android.news.features.manage_publications.data.PublicationRepository;
import com.alravik.android.news.features.manage_publications.domain.GetLocalPublicationsLimitUseCase;
import com.alravik.android.news.features.manage_publications.domain.GetLocalPublicationsUseCase;
import com.alravik.android.news.features.manage_publications.domain.GetSelectedLocalPublicationUseCase;
import com.alravik.android.news.features.my_topics.FollowedTopicsView;
import com.alravik.android.news.features.my_topics.FollowedTopicsView_MembersInjector;
import com.alravik.android.news.features.my_topics.ManageFollowTopicsActivity;
import com.alravik.android.news.features.my_topics.MyTopicsPagerFragment;
import com.alravik.android.news.features.my_topics.MyTopicsPagerFragmentViewModel;
import com.alravik.android.news.features.my_topics.MyTopicsPagerFragmentViewModel_HiltModules;
import com.alravik.android.news.features.my_topics.MyTopicsPagerFragmentViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.alravik.android.news.features.my_topics.MyTopicsPagerFragmentViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.alravik.android.news.features.my_topics.MyTopicsPagerFragment_MembersInjector;
import com.alravik.android.news.features.my_topics.TopicButtonInteractionController;
import com.alravik.android.news.features.my_topics.TopicButtonInteractionControllerAssistedFactory;
import com.alravik.android.news.features.notifications.AlertTagsRepository;
import com.alravik.android.news.features.notifications.AlravikNewsFirebaseMessagingService;
import com.alravik.android.news.features.notifications.AlravikNewsFirebaseMessagingService_MembersInjector;
import com.alravik.android.news.features.notifications.AlravikNewsUAController;
import com.alravik.android.news.features.notifications.NotificationModalLifeCycleCallbacks;
import com.alravik.android.news.features.notifications.NotificationReceiver;
import com.alravik.android.news.features.notifications.NotificationReceiver_MembersInjector;
import com.alravik.android.news.features.notifications.RemoteMessageHandler;
import com.alravik.android.news.features.notifications.UrbanAirshipController;
import com.alravik.android.news.features.onboarding.ActivityOnBoard;
import com.alravik.android.news.features.onboarding.FormerPrintUserMigration;
import com.alravik.android.news.features.onboarding.FormerPrintUserMigration_FormerPrintOnboardingViewModel_HiltModules;
import com.alravik.android.news.features.onboarding.FormerPrintUserMigration_FormerPrintOnboardingViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.alravik.android.news.features.onboarding.FormerPrintUserMigration_FormerPrintOnboardingViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.alravik.android.news.features.play.PlayEmbeddedConfigProvider;
import com.alravik.android.news.features.play.PlayEmbeddedUrlUseCase;
import com.alravik.android.news.features.play.PlayFragment;
import com.alravik.android.news.features.play.PlayFragmentViewModel;
import com.alravik.android.news.features.play.PlayFragmentViewModel_HiltModules;
import com.alravik.android.news.features.play.PlayFragmentViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.alravik.android.news.features.play.PlayFragmentViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.alravik.android.news.features.play.PlayFragment_MembersInjector;
import com.alravik.android.news.features.popular.GetPopularArticleIdsUsecase;
import com.alravik.android.news.features.popular.GetPopularArticlesUseCase;
import com.alravik.android.news.features.search.SearchFragment;
import com.alravik.android.news.features.search.SearchFragment_MembersInjector;
import com.alravik.android.news.features.sections.SectionsFragment;
import com.alravik.android.news.features.sections.SectionsFragmentViewModel;
import com.alravik.android.news.features.sections.SectionsFragmentViewModel_HiltModules;
import com.alravik.android.news.features.sections.SectionsFragmentViewModel_HiltModules_BindsModule_Bind_LazyMapKey;
import com.alravik.android.news.features.sections.SectionsFragmentViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.alravik.android.news.features.sections.SectionsFragment_MembersInjector;
import com.alravik.android.news.features.sections.SectionsView;
import com.alravik.android.news.features.sections.SectionsView_MembersInjector;
import com.alravik.android.news.features.settings.SettingsFragment;
import com.alravik.android.news.features.settings.SettingsView;
import com.alravik.android.news.features.settings.SettingsView_MembersInjector;
import com.alravik.android.news.features.settings.test_options.ActivityRemoteConfigQA;
import com.alravik.android.news.features.settings.test_options.ActivityRemoteConfigQA_MembersInjector;
import com.alravik.android.news.features.settings.test_options.ActivityTargetingQA;
import com.alravik.android.news.features.settings.test_options.ActivityTargetingQA_MembersInjector;
import com.alravik.android.news.features.splash.ActivityLoading;
import com.alravik.android.news.features.splash.ActivityLoading_MembersInjector;
import com.alravik.android.news.features.sports_scores.BoxScoresView;
import com.alravik.android.news.features.sports_scores.BoxScoresView_MembersInjector;
import com.alravik.android.news.features.standalone.ActivityStandaloneNews;
import com.alravik.android.news.features.standalone.ActivityStandaloneNews_MembersInjector;
import com.alravik.android.news.features.subscription_selection.ActivitySubscriptionSelection;
import com.alravik.android.news.features.subscription_selection.ActivitySubscriptionSelection_MembersInjector;
import com.alravik.android.news.features.subscription_selection.PostPurchaseDialogFragment;
import com.alravik.android.news.features.subscription_selection.PostPurchaseDialogFragment_MembersInjector;
import com.alravik.android.news.features.video.ActivityVideo;
import com.alravik.android.news.features.video.ActivityVideo_MembersInjector;
import com.alravik.android.news.features.widget.FrontAccessActivity;
import com.alravik.android.news.features.widget.FrontAccessActivity_MembersInjector;
import com.alravik.android.news.settings.ActivityContactUs;
import com.alravik.android.news.settings.ActivityDownloadAllArticles;
import com.alravik.android.news.settings.ActivityDownloadAllArticles_MembersInjector;
import com.alravik.android.news.settings.ActivityLawyerese;
import com.alravik.android.news.settings.ActivityProfile;
import com.alravik.android.news.settings.ActivitySettingsWebViewAuth;
import com.alravik.android.news.settings.ActivitySettingsWebViewAuth_MembersInjector;
import com.alravik.android.news.settings.ActivitySubscriptionSupport;
import com.alravik.android.news.settings.ActivitySubscriptionSupport_MembersInjector;
import com.alravik.android.news.settings.FaqActivity;
import com.alravik.android.news.settings.FeedbackActivity;
import com.alravik.android.news.settings.FeedbackActivity_MembersInjector;
import com.alravik.android.news.settings.SettingsActivity;
import com.alravik.android.news.settings.SettingsActivity_MembersInjector;
import com.alravik.android.news.settings.home_selection.ActivityHomeScreenSelection;
import com.alravik.android.news.settings.home_selection.ActivityHomeScreenSelection_MembersInjector;
import com.alravik.android.news.settings.test_options.ActivityAnalyticsLogger;
import com.alravik.android.news.settings.test_options.ActivityAnalyticsLogger_MembersInjector;
import com.alravik.android.news.settings.test_options.ActivityAppStateSetter;
import com.alravik.android.news.settings.test_options.ActivityAppStateSetter_MembersInjector;
import com.alravik.android.news.settings.test_options.ActivityLocationPicker;
import com.alravik.android.news.settings.test_options.ActivityLocationPicker_MembersInjector;
import com.alravik.android.news.settings.test_options.urls_recap.UrlsRecapActivity;
import com.alravik.android.news.settings.test_options.urls_recap.UrlsRecapActivity_MembersInjector;
import com.alravik.android.news.settings.test_options.urls_recap.UrlsRepository;
import com.alravik.android.news.utils.EuclidGetUserAgentDataUseCase;
import com.alravik.android.news.utils.GupBucketSyncApiService;
import com.alravik.android.news.utils.IsApiInProductionUseCase;
import com.alravik.android.news.utils.IsGupInProductionUseCase;
import com.alravik.android.subscriptions.GupUserLegacyRemoteDataSource;
import com.alravik.android.subscriptions.LaunchCreateAccountUseCase;
import com.alravik.android.subscriptions.LaunchLoginUseCase;
import com.alravik.android.subscriptions.LaunchRestorePurchaseUseCase;
import com.alravik.android.subscriptions.LaunchSubscribeUseCase;
import com.alravik.android.subscriptions.LogoutUseCase;
import com.alravik.android.subscriptions.SubscriptionRepository;
import com.alravik.android.subscriptions.data.GupLocalDataSource;
import com.alravik.android.subscriptions.data.GupRemoteDataSource;
import com.alravik.android.subscriptions.data.GupUserLegacyLocalDataSource;
import com.alravik.android.subscriptions.di.SubscriptionModule_Companion_GetLegacySubscriptionDataSourceFactory;
import com.alravik.android.subscriptions.di.SubscriptionModule_Companion_ProvideGeneralServiceFactory;
import com.alravik.android.subscriptions.di.SubscriptionModule_Companion_ProvideObjectMapperFactory;
import com.alravik.android.subscriptions.domain.BuildUserBaseUrlUseCase;
import com.alravik.android.subscriptions.domain.BuildUserDataUrlUseCase;
import com.alravik.android.subscriptions.domain.GupRepository;
import com.alravik.android.subscriptions.domain.WatchMarketAccessUseCase;
import com.alravik.android.utils.AddGntUPidToUrlUseCase;
import com.alravik.android.utils.CalendarDateTimeUtilityKt;
import com.alravik.android.utils.FlutterRouteRepository;
import com.alravik.android.utils.INavModuleService;
import com.alravik.android.utils.IParselyUtility;
import com.alravik.android.utils.SubscriptionPreviewHandler;
import com.alravik.android.utils.SystemInsetPadder;
import com.alravik.android.utils.UserAgentUseCase;
import com.alravik.android.utils.WebViewSubscriptionHeaderHandler;
import com.alravik.android.utils.WindowInsetsListener;
import com.alravik.android.utils.WindowInsetsListenerWithBackgroundColor;
import com.alravik.android.utils.WindowInsetsListenerWithBackgroundColorFactory;
import com.alravik.android.weather.ActivityWeather;
import com.alravik.android.weather.ActivityWeatherLocations;
import com.alravik.android.weather.ActivityWeatherLocations_MembersInjector;
import com.alravik.android.weather.ActivityWeatherSearch;
import com.alravik.android.weather.ActivityWeatherSearch_MembersInjector;
import com.alravik.android.weather.ActivityWeather_MembersInjector;
import com.alravik.android.weather.FragmentWeatherLocations;
import com.alravik.android.weather.FragmentWeatherLocations_MembersInjector;
import com.alravik.android.weather.utils.IWeatherUrlProducer;
import com.alravik.android.weather.views.WeatherMultiLocationView;
import com.alravik.android.weather.views.WeatherMultiLocationView_MembersInjector;
import com.alravik.android.weather.views.WeatherRadarView;
import com.alravik.android.weather.views.WeatherRadarView_MembersInjector;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableSet;
import com.prideria.android.news.UsatFlutterCacheModule_ProvideFlutterEngineCacheUtilsFactory;
import com.prideria.play.AgeSignalRepository;
import com.prideria.play.AlertsRepository;
import com.prideria.play.AppRouteRepository;
import com.prideria.play.BottomNavDestination;
import com.prideria.play.ConnectivityMonitor;
import com.prideria.play.DeveloperSettingsRepository;
import com.prideria.play.NotificationSettingsRepository;
import com.prideria.play.PlaySubscriptionSelectionViewModel;
import com.prideria.play.PlaySubscriptionSelectionViewModel_HiltModules;
import com.prideria.play.PlaySubscriptionSelectionViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.prideria.play.PlaySubscriptionSelectionViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.prideria.play.PlayWebViewSubscriptionUrlHandlerFactory;
import com.prideria.play.PlayWebViewViewModel;
import com.prideria.play.PlayWebViewViewModel_HiltModules;
import com.prideria.play.PlayWebViewViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.prideria.play.PlayWebViewViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.prideria.play.ProfileIconViewModel;
import com.prideria.play.ProfileIconViewModel_HiltModules;
import com.prideria.play.ProfileIconViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.prideria.play.ProfileIconViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.prideria.play.SettingsViewModel;
import com.prideria.play.SettingsViewModel_HiltModules;
import com.prideria.play.SettingsViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.prideria.play.SettingsViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.prideria.play.SplashViewModel;
import com.prideria.play.SplashViewModel_HiltModules;
import com.prideria.play.SplashViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.prideria.play.SplashViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.prideria.play.WebViewScreenViewModel;
import com.prideria.play.WebViewScreenViewModel_HiltModules;
import com.prideria.play.WebViewScreenViewModel_HiltModules_BindsModule_Bind_LazyMapKey;
import com.prideria.play.WebViewScreenViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.prideria.play.analytics.PlayAdjustTracker;
import com.prideria.play.analytics.PlayAnalyticsTracker;
import com.prideria.play.campaign.CampaignPreferencesUseCase;
import com.prideria.play.campaign.CampaignTrackingUseCase;
import com.prideria.play.campaign.ExtractCampaignUseCase;
import com.prideria.play.config.data.AppConfigurationFallbackDataSource;
import com.prideria.play.config.data.AppConfigurationRemoteDataSource;
import com.prideria.play.config.data.AppConfigurationService;
import com.prideria.play.config.data.PlayAppConfigurationRepositoryImpl;
import com.prideria.play.config.domain.LoadPlayAppConfigurationUseCase;
import com.prideria.play.deeplink.PlayDeepLinkHandler;
import com.prideria.play.di.ActivityScopedModule;
import com.prideria.play.di.ActivityScopedModule_ProvidePlayWebViewSubscriptionUrlHandlerFactoryFactory;
import com.prideria.play.di.PlayNetworkingModule_ProvideAppConfigurationBaseUrlFactory;
import com.prideria.play.di.PlayNetworkingModule_ProvideAppConfigurationServiceFactory;
import com.prideria.play.di.PlayNetworkingModule_ProvideJsonFactory;
import com.prideria.play.di.PlayNetworkingModule_ProvideOkHttpClientFactory;
import com.prideria.play.di.PlayNetworkingModule_ProvideRetrofitFactory;
import com.prideria.play.settings.GetTestConfigFilenameUseCase;
import com.prideria.play.settings.SettingsVisibilityConfig;
import com.prideria.play.startup.domain.PlayAppBootstrapUseCase;
import com.prideria.play.startup.domain.PlayAppReadiness;
import com.prideria.play.storage.PlayPreferencesStore;
import com.prideria.play.subscription.domain.SubscriptionInitializationUseCase;
import com.prideria.play.user.UserInformation;
import com.prideria.play.user.data.GupSessionSourceImpl;
import com.prideria.play.user.data.PlayUserService;
import com.prideria.play.user.data.UserProfileRepositoryImpl;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.LazyClassKeyMap;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.SingleCheck;

import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.MainCoroutineDispatcher;
import kotlinx.serialization.json.Json;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

/**
 * Root holder for the application's dependency graph and its nested scoped components. Objects
 * flow one way: views read from activity and singleton components, never the reverse.
 *
 * Holds the application-wide object graph; the work is done in the nested SingletonCImpl.
 *
 * This is the root component holder. Its Builder produces the single app-wide SingletonCImpl, and
 * child components keep a reference to it.
 *
 * Raw and unchecked types are used, for example the raw ImmutableMap returned by the view-model
 * map method, so these warnings are silenced for the whole class.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class DaggerEuclidApp_HiltComponents_SingletonC {
  // Private so the holder is never instantiated; builder() is the only entry point, and all state
  // lives in the component objects it produces.
  private DaggerEuclidApp_HiltComponents_SingletonC() {
  }

  // Returns a new Builder on each call. Builders share nothing, so two build() calls give two
  // independent SingletonCImpl graphs, each with its own copy of every scoped object.
  public static Builder builder() {
    return new Builder();
  }

  // Component for a View that sits under a Fragment. It records its four ancestor components but
  // declares no provider fields and no inject methods, and it does not keep the View it receives.
  // Any binding it exposes must therefore come through those ancestor references.
  private static final class ViewWithFragmentCImpl extends EuclidApp_HiltComponents.ViewWithFragmentC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final FragmentCImpl fragmentCImpl;

    /**
     * Self-reference with the same name the other components use for theirs; in those components
     * the field is what gets passed to SwitchingProvider and to child builders.
     */
    private final ViewWithFragmentCImpl viewWithFragmentCImpl = this;

    /**
     * Only copies the ancestor references. viewParam is accepted so the signature matches the
     * builder's call, but it is not stored anywhere.
     */
    ViewWithFragmentCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        FragmentCImpl fragmentCImpl, View viewParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
      this.fragmentCImpl = fragmentCImpl;


    }
  }

  // Builder returned by FragmentCImpl.viewWithFragmentComponentBuilder(). Its four ancestors are
  // fixed when the fragment component creates it; the caller must supply the View through view()
  // before build().
  private static final class ViewWithFragmentCBuilder implements EuclidApp_HiltComponents.ViewWithFragmentC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final FragmentCImpl fragmentCImpl;

    /**
     * Stays null until view() is called; build() refuses to proceed while it is null.
     */
    private View view;

    private ViewWithFragmentCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        FragmentCImpl fragmentCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
      this.fragmentCImpl = fragmentCImpl;
    }

    @Override
    public ViewWithFragmentCBuilder view(View view) {
      // checkNotNull throws NullPointerException immediately for a null view, so a bad argument
      // fails at this call and not later inside build().
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public EuclidApp_HiltComponents.ViewWithFragmentC build() {
      // checkBuilderRequirement throws IllegalStateException naming the View class when view() was
      // never called, which is the only required input of this builder.
      Preconditions.checkBuilderRequirement(view, View.class);
      // Each build() call creates a new component; calling it twice on one builder gives two
      // ViewWithFragmentCImpl objects that share the same ancestors and the same View argument.
      return new ViewWithFragmentCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl, view);
    }
  }

  /**
   * View-model-scoped component. It reaches singleton bindings through singletonCImpl and builds
   * its own unscoped use cases and repositories with the methods below, making a new object on
   * every call.
   *
   * Per-ViewModel component, built through ViewModelCBuilder with a SavedStateHandle and a
   * ViewModelLifecycle. It holds one provider per ViewModel type, plus three assisted factories
   * for ViewModels that need a runtime argument.
   */
  private static final class ViewModelCImpl extends EuclidApp_HiltComponents.ViewModelC {
    /**
     * Every singleton-scoped object this component passes to a view model is read through this
     * reference, so all view models built here share those objects with the rest of the app.
     */
    private final SingletonCImpl singletonCImpl;

    /**
     * Handed to every SwitchingProvider created in initialize, tying the providers to the
     * retained-activity component this view-model component was built under.
     */
    private final ActivityRetainedCImpl activityRetainedCImpl;

    /**
     * Passed to each SwitchingProvider so the case bodies can call this component's use-case
     * methods, such as getBottomBarUseCase() and playAppBootstrapUseCase().
     */
    private final ViewModelCImpl viewModelCImpl = this;

    /**
     * Unwrapped provider for SwitchingProvider case 0, so each get() constructs a brand-new
     * ActivityNavigationViewModel with twelve arguments.
     */
    Provider<ActivityNavigationViewModel> activityNavigationViewModelProvider;

    /**
     * Case 1, unwrapped. AssembledContentViewModel has a no-argument constructor, so each get()
     * depends on nothing else in the graph.
     */
    Provider<AssembledContentViewModel> assembledContentViewModelProvider;

    /**
     * Case 2, unwrapped. Each get() builds a CatchUpViewModel with three new use cases and,
     * through them, three separate TimeRepository objects.
     */
    Provider<CatchUpViewModel> catchUpViewModelProvider;

    /**
     * Case 3, unwrapped; each CaughtUpViewModel receives a new GetFrozenCatchUpIdsUseCase built by
     * this component.
     */
    Provider<CaughtUpViewModel> caughtUpViewModelProvider;

    /**
     * Case 4, unwrapped. Both constructor arguments are singleton-scoped, so every crossword view
     * model shares one CrosswordDataRepository and one IO dispatcher.
     */
    Provider<CrosswordsFragmentViewModel> crosswordsFragmentViewModelProvider;

    /**
     * Case 5, unwrapped; each get() assembles the e-edition use-case chain anew while reusing the
     * singleton ENewspaperWebViewHolder.
     */
    Provider<EEditionViewModel> eEditionViewModelProvider;

    /**
     * Case 17 wrapped in SingleCheck, so the first get() stores one
     * SectionNewsListFragmentViewModel.Factory and later reads return it; each create() on that
     * factory still builds a new view model.
     */
    Provider<SectionNewsListFragmentViewModel.Factory> factoryProvider;

    /**
     * Case 18 wrapped in SingleCheck; the cached factory builds a new SectionsFragmentViewModel
     * per create() call, using the label the caller passes in.
     */
    Provider<SectionsFragmentViewModel.Factory> factoryProvider2;

    /**
     * Case 19 wrapped in SingleCheck; the cached factory turns each BottomNavDestination passed to
     * create() into a new WebViewScreenViewModel.
     */
    Provider<WebViewScreenViewModel.Factory> factoryProvider3;

    /**
     * Case 6, unwrapped; builds the nested FormerPrintUserMigration.FormerPrintOnboardingViewModel
     * with five graph objects and one inline use case.
     */
    Provider<FormerPrintUserMigration.FormerPrintOnboardingViewModel> formerPrintOnboardingViewModelProvider;

    /**
     * Case 7, unwrapped; needs only a new AppConfigRepository and the shared default dispatcher.
     */
    Provider<MyTopicsPagerFragmentViewModel> myTopicsPagerFragmentViewModelProvider;

    /**
     * Case 8, unwrapped. NavigationViewModel takes no constructor arguments.
     */
    Provider<NavigationViewModel> navigationViewModelProvider;

    /**
     * Case 9, unwrapped; both arguments are singleton-scoped repositories.
     */
    Provider<PlayFragmentViewModel> playFragmentViewModelProvider;

    /**
     * Case 10, unwrapped; LaunchSubscribeUseCase is constructed inline, the other two arguments
     * are shared.
     */
    Provider<PlaySubscriptionSelectionViewModel> playSubscriptionSelectionViewModelProvider;

    /**
     * Case 11, unwrapped; each get() builds a new AlertsRepository and AppRouteRepository for the
     * view model.
     */
    Provider<PlayWebViewViewModel> playWebViewViewModelProvider;

    /**
     * Case 12, unwrapped; all three arguments are singletons, so profile-icon view models share
     * one UserInformation.
     */
    Provider<ProfileIconViewModel> profileIconViewModelProvider;

    /**
     * Case 13, unwrapped; receives the shared publication and configuration repositories.
     */
    Provider<PublicationsViewModel> publicationsViewModelProvider;

    /**
     * Case 14, unwrapped; the view model receives three separately built AppConfigRepository
     * objects through its arguments.
     */
    Provider<RibbonViewModel> ribbonViewModelProvider;

    /**
     * Case 15, unwrapped; builds a SettingsViewModel from eight arguments, mixing shared
     * singletons with objects made just for it.
     */
    Provider<SettingsViewModel> settingsViewModelProvider;

    /**
     * Case 16, unwrapped; each SplashViewModel gets its own PlayAppBootstrapUseCase chain.
     */
    Provider<SplashViewModel> splashViewModelProvider;

    /**
     * Stores the parents before initialize runs, because every SwitchingProvider copies
     * singletonCImpl and activityRetainedCImpl when it is constructed. The saved-state handle and
     * lifecycle are forwarded to initialize but no binding here reads them.
     */
    private ViewModelCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, SavedStateHandle savedStateHandleParam,
        ViewModelLifecycle viewModelLifecycleParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;

      // Must come after the parent fields are set; a provider created earlier would capture null
      // parent references and fail with NullPointerException on get().
      initialize(savedStateHandleParam, viewModelLifecycleParam);

    }

    /**
     * New use case per call, wrapping the singleton IConfigurationRepository held by
     * getIConfigurationRepositoryProvider.
     */
    GetBottomBarUseCase getBottomBarUseCase() {
      return new GetBottomBarUseCase(singletonCImpl.getIConfigurationRepositoryProvider.get());
    }

    /**
     * The LiveRampManager is constructed inline with no arguments, so each
     * ActivityNavigationViewModel gets its own; only the Context and the IO dispatcher come from
     * the singleton component.
     */
    LiveRampInitializationUseCase liveRampInitializationUseCase() {
      return new LiveRampInitializationUseCase(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), new LiveRampManager(), singletonCImpl.provideIOCoroutineDispatcherProvider.get());
    }

    /**
     * TimeRepository has a no-argument constructor and is created inline, so every call yields a
     * separate repository.
     */
    GetTimeOfDayUseCase getTimeOfDayUseCase() {
      return new GetTimeOfDayUseCase(new TimeRepository());
    }

    /**
     * Calls getTimeOfDayUseCase() again rather than reusing one, so the greeting use case gets its
     * own GetTimeOfDayUseCase and TimeRepository, distinct from the one CatchUpViewModel receives
     * directly.
     */
    GetUserGreetingUseCase getUserGreetingUseCase() {
      return new GetUserGreetingUseCase(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), getTimeOfDayUseCase(), singletonCImpl.subscriptionRepositoryProvider.get());
    }

    /**
     * Same pattern as getTimeOfDayUseCase: one new TimeRepository per call.
     */
    GetDateStringUseCase getDateStringUseCase() {
      return new GetDateStringUseCase(new TimeRepository());
    }

    /**
     * iApplicationConfiguration() asks the module on every call, while the calendar utility comes
     * from a DoubleCheck provider and is shared app-wide.
     */
    IsACatchUpEntertainmentDayUseCase isACatchUpEntertainmentDayUseCase() {
      return new IsACatchUpEntertainmentDayUseCase(singletonCImpl.iApplicationConfiguration(), singletonCImpl.provideCalendarDateTimeUtilityKyProvider.get());
    }

    /**
     * Pairs the shared string-list preference source (singleton id 45) with a new
     * IsACatchUpEntertainmentDayUseCase, so the day check is rebuilt for each CaughtUpViewModel.
     */
    GetFrozenCatchUpIdsUseCase getFrozenCatchUpIdsUseCase() {
      return new GetFrozenCatchUpIdsUseCase(singletonCImpl.provideStringListPreferenceLocalSourceProvider.get(), isACatchUpEntertainmentDayUseCase());
    }

    /**
     * Needs only the application Context; each EEditionViewModel gets a new instance.
     */
    LaunchRestorePurchaseUseCase launchRestorePurchaseUseCase() {
      return new LaunchRestorePurchaseUseCase(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));
    }

    /**
     * Needs only the application Context; called once per getQuadeviaBuildPropsUseCase().
     */
    GetQuadeviaResourcesUseCase getQuadeviaResourcesUseCase() {
      return new GetQuadeviaResourcesUseCase(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));
    }

    /**
     * Mixes scopes: a new AppConfigRepository per call, with the subscription and preferences
     * repositories shared from singleton providers.
     */
    GetNativeEEditionUrlUseCase getNativeEEditionUrlUseCase() {
      return new GetNativeEEditionUrlUseCase(singletonCImpl.appConfigRepository(), singletonCImpl.subscriptionRepositoryProvider.get(), singletonCImpl.providePreferencesRepositoryProvider.get());
    }

    /**
     * Builds its own GetNativeEEditionUrlUseCase, so each token use case is paired with exactly
     * one URL use case; the GUP repository and subscription repository are shared.
     */
    GetQuadeviaTokenUseCase getQuadeviaTokenUseCase() {
      return new GetQuadeviaTokenUseCase(getNativeEEditionUrlUseCase(), singletonCImpl.subscriptionRepositoryProvider.get(), singletonCImpl.gupRepositoryProvider.get(), singletonCImpl.iApplicationConfiguration());
    }

    /**
     * One call creates five objects: this use case, a GetQuadeviaResourcesUseCase, a
     * GetQuadeviaTokenUseCase, the GetNativeEEditionUrlUseCase inside the token use case, and the
     * AppConfigRepository inside that. Only the IO dispatcher and the repositories further down
     * are shared.
     */
    GetQuadeviaBuildPropsUseCase getQuadeviaBuildPropsUseCase() {
      return new GetQuadeviaBuildPropsUseCase(getQuadeviaResourcesUseCase(), getQuadeviaTokenUseCase(), singletonCImpl.provideIOCoroutineDispatcherProvider.get());
    }

    /**
     * Unscoped. SettingsViewModel (case 15) ends up with two distinct instances: one passed
     * directly and one inside the AlertsRepository built by alertsRepository().
     */
    NotificationSettingsRepository notificationSettingsRepository() {
      return new NotificationSettingsRepository(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));
    }

    /**
     * Builds a new NotificationSettingsRepository on each call, paired with the shared
     * PlayEmbeddedConfigProvider (singleton id 50).
     */
    AlertsRepository alertsRepository() {
      return new AlertsRepository(notificationSettingsRepository(), singletonCImpl.playEmbeddedConfigProvider.get());
    }

    /**
     * Wraps a new AppConfigRepository; RibbonViewModel gets this in addition to the repository
     * passed to it directly.
     */
    GetRibbonConfigurationUseCase getRibbonConfigurationUseCase() {
      return new GetRibbonConfigurationUseCase(singletonCImpl.appConfigRepository());
    }

    /**
     * Built from the application Context only; one per getRibbonDataUseCase() call.
     */
    NavConfigRepository navConfigRepository() {
      return new NavConfigRepository(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));
    }

    /**
     * Built from the application Context only; one per getRibbonDataUseCase() call.
     */
    GetSectionEnumUseCase getSectionEnumUseCase() {
      return new GetSectionEnumUseCase(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));
    }

    /**
     * Six arguments across scopes: a new AppConfigRepository, NavConfigRepository and
     * GetSectionEnumUseCase; the shared local-properties configuration and subscription
     * repository; and a GetLocalPublicationsUseCase from the singleton component, which builds its
     * own limit use case.
     */
    GetRibbonDataUseCase getRibbonDataUseCase() {
      return new GetRibbonDataUseCase(singletonCImpl.appConfigRepository(), navConfigRepository(), getSectionEnumUseCase(), singletonCImpl.provideLocalPropertiesConfigurationProvider.get(), singletonCImpl.getLocalPublicationsUseCase(), singletonCImpl.subscriptionRepositoryProvider.get());
    }

    /**
     * Built from the application Context only; SettingsViewModel gets a new one each time.
     */
    AgeSignalRepository ageSignalRepository() {
      return new AgeSignalRepository(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));
    }

    /**
     * Reads the DoubleCheck-scoped PlayAppConfigurationRepositoryImpl. Its first get() resolves
     * singleton ids 73 through 80, the OkHttp, Json, Retrofit and data-source chain, plus the IO
     * dispatcher and developer settings.
     */
    LoadPlayAppConfigurationUseCase loadPlayAppConfigurationUseCase() {
      return new LoadPlayAppConfigurationUseCase(singletonCImpl.playAppConfigurationRepositoryImplProvider.get());
    }

    /**
     * Six arguments; only BuildUserDataUrlUseCase is constructed inline. The GUP repository,
     * base-URL use case, developer settings and PlayAdjustTracker are all singleton-scoped.
     */
    SubscriptionInitializationUseCase subscriptionInitializationUseCase() {
      return new SubscriptionInitializationUseCase(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.gupRepositoryProvider.get(), singletonCImpl.provideBuildUserBaseUrlUseCaseProvider.get(), new BuildUserDataUrlUseCase(), singletonCImpl.developerSettingsRepositoryProvider.get(), singletonCImpl.providePlayAdjustTrackerProvider.get());
    }

    /**
     * Combines the two use cases above with singleton state. playAppReadinessProvider is
     * DoubleCheck-scoped, so this bootstrap use case and UserProfileRepositoryImpl (singleton id
     * 52) hold the same PlayAppReadiness object.
     */
    PlayAppBootstrapUseCase playAppBootstrapUseCase() {
      return new PlayAppBootstrapUseCase(loadPlayAppConfigurationUseCase(), subscriptionInitializationUseCase(), singletonCImpl.subscriptionRepositoryProvider.get(), singletonCImpl.playAppReadinessProvider.get(), singletonCImpl.campaignTrackingUseCase());
    }

    /**
     * Keys are class-name strings taken from the LazyMapKey holders, not Class objects;
     * getHiltViewModelMap wraps the result so lookups by Class match them. The expected size 17
     * equals the 17 puts, one per unassisted view model (ids 0 to 16). Guava's build() throws
     * IllegalArgumentException if two keys are equal.
     */
    ImmutableMap hiltViewModelMapMapOfClassOfAndProviderOfViewModelBuilder() {
      return ImmutableMap.builderWithExpectedSize(17).put(ActivityNavigationViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, activityNavigationViewModelProvider).put(AssembledContentViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, assembledContentViewModelProvider).put(CatchUpViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, catchUpViewModelProvider).put(CaughtUpViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, caughtUpViewModelProvider).put(CrosswordsFragmentViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, crosswordsFragmentViewModelProvider).put(EEditionViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, eEditionViewModelProvider).put(FormerPrintUserMigration_FormerPrintOnboardingViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, formerPrintOnboardingViewModelProvider).put(MyTopicsPagerFragmentViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, myTopicsPagerFragmentViewModelProvider).put(NavigationViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, navigationViewModelProvider).put(PlayFragmentViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, playFragmentViewModelProvider).put(PlaySubscriptionSelectionViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, playSubscriptionSelectionViewModelProvider).put(PlayWebViewViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, playWebViewViewModelProvider).put(ProfileIconViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, profileIconViewModelProvider).put(PublicationsViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, publicationsViewModelProvider).put(RibbonViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ribbonViewModelProvider).put(SettingsViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, settingsViewModelProvider).put(SplashViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, splashViewModelProvider).build();
    }

    /**
     * Same body as ActivityCImpl.getPopularArticleIdsUsecase; both wrap the singleton
     * ITopPostRepository from bindTopPostRepositoryProvider.
     */
    GetPopularArticleIdsUsecase getPopularArticleIdsUsecase() {
      return new GetPopularArticleIdsUsecase(singletonCImpl.bindTopPostRepositoryProvider.get());
    }

    /**
     * Within this component only the case 17 factory calls this, so each
     * SectionNewsListFragmentViewModel gets its own popular-articles use case, with both the IO
     * and main dispatchers.
     */
    GetPopularArticlesUseCase getPopularArticlesUseCase() {
      return new GetPopularArticlesUseCase(getPopularArticleIdsUsecase(), singletonCImpl.provideIOCoroutineDispatcherProvider.get(), singletonCImpl.provideMainCoroutineDispatcherProvider.get());
    }

    /**
     * Only creates provider objects; no view model is built here. Ids 0 to 16 stay unwrapped so
     * each get() makes a new view model. The three assisted factories (17 to 19) are wrapped in
     * SingleCheck, which caches the first result without locking and may run the delegate more
     * than once if threads race.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final SavedStateHandle savedStateHandleParam,
        final ViewModelLifecycle viewModelLifecycleParam) {
      // Assignment order does not matter in this method, because SwitchingProvider resolves
      // nothing until get() is called.
      this.activityNavigationViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 0);
      this.assembledContentViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 1);
      this.catchUpViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 2);
      this.caughtUpViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 3);
      this.crosswordsFragmentViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 4);
      this.eEditionViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 5);
      this.formerPrintOnboardingViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 6);
      this.myTopicsPagerFragmentViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 7);
      this.navigationViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 8);
      this.playFragmentViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 9);
      this.playSubscriptionSelectionViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 10);
      this.playWebViewViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 11);
      this.profileIconViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 12);
      this.publicationsViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 13);
      this.ribbonViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 14);
      this.settingsViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 15);
      this.splashViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 16);
      // The id passed here must match the factory type the field declares; a mismatch compiles and
      // fails only with ClassCastException where the factory is used.
      this.factoryProvider = SingleCheck.provider(new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 17));
      this.factoryProvider2 = SingleCheck.provider(new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 18));
      this.factoryProvider3 = SingleCheck.provider(new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 19));
    }

    /**
     * Builds a new map on every call from the current provider fields. Values are providers, so no
     * view model is constructed until the caller invokes get() on one of them.
     */
    @Override
    @SuppressWarnings("PreferredInterfaceType")
    public Map<Class<?>, javax.inject.Provider<ViewModel>> getHiltViewModelMap() {
      return LazyClassKeyMap.<javax.inject.Provider<ViewModel>>of(hiltViewModelMapMapOfClassOfAndProviderOfViewModelBuilder());
    }

    /**
     * Unlike getHiltViewModelMap, this calls get() on all three factory providers right away,
     * creating the factories or returning the SingleCheck-cached ones. Keys come from the Bind
     * variants of the LazyMapKey holders; the caller supplies the runtime argument later through
     * the factory's create().
     */
    @Override
    @SuppressWarnings("PreferredInterfaceType")
    public Map<Class<?>, Object> getHiltViewModelAssistedMap() {
      return LazyClassKeyMap.<Object>of(ImmutableMap.<String, Object>of(SectionNewsListFragmentViewModel_HiltModules_BindsModule_Bind_LazyMapKey.lazyClassKeyName, factoryProvider.get(),SectionsFragmentViewModel_HiltModules_BindsModule_Bind_LazyMapKey.lazyClassKeyName, factoryProvider2.get(),WebViewScreenViewModel_HiltModules_BindsModule_Bind_LazyMapKey.lazyClassKeyName, factoryProvider3.get()));
    }

    /**
     * One Provider class serves all twenty bindings of this component. Ids 0 to 16 select view
     * models and 17 to 19 select assisted factories, and any other id throws AssertionError
     * carrying the id.
     */
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final SingletonCImpl singletonCImpl;

      private final ActivityRetainedCImpl activityRetainedCImpl;

      private final ViewModelCImpl viewModelCImpl;

      /**
       * Fixed at construction; it is the only thing that tells the twenty provider objects created
       * in initialize apart.
       */
      private final int id;

      SwitchingProvider(SingletonCImpl singletonCImpl,
          ActivityRetainedCImpl activityRetainedCImpl, ViewModelCImpl viewModelCImpl, int id) {
        this.singletonCImpl = singletonCImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.viewModelCImpl = viewModelCImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        // Every case casts its result to T without a check. The field that owns a provider must
        // declare the type that matches its id, or the error surfaces as ClassCastException where
        // the value is used.
        switch (id) {
          case 0: // com.alravik.android.news.features.front.ActivityNavigationViewModel 
          // Twelve arguments: nine singleton-scoped objects (configuration, breaking news, screen,
          // route, session tracker, bucket sync, subscriptions, SO loader, IO dispatcher) plus a
          // new AppConfigRepository and two use cases built by this component.
          return (T) new ActivityNavigationViewModel(singletonCImpl.appConfigRepository(), singletonCImpl.getIConfigurationRepositoryProvider.get(), singletonCImpl.provideBreakingNewsProvider.get(), singletonCImpl.screenRepositoryProvider.get(), singletonCImpl.flutterRouteRepositoryProvider.get(), singletonCImpl.bindSessionTrackerProvider.get(), singletonCImpl.gupBucketSyncApiServiceProvider.get(), singletonCImpl.subscriptionRepositoryProvider.get(), singletonCImpl.eNewspaperSoLoaderProvider.get(), viewModelCImpl.getBottomBarUseCase(), viewModelCImpl.liveRampInitializationUseCase(), singletonCImpl.provideIOCoroutineDispatcherProvider.get());

          case 1: // com.alravik.android.news.features.base.news.ui.AssembledContentViewModel 
          // No arguments, so nothing in the graph is touched when this view model is created.
          return (T) new AssembledContentViewModel();

          case 2: // com.alravik.android.news.feature.foryou.catchup.CatchUpViewModel 
          // Creates three TimeRepository objects per view model: one in getTimeOfDayUseCase(), one
          // inside the greeting use case's own GetTimeOfDayUseCase, and one in
          // getDateStringUseCase().
          return (T) new CatchUpViewModel(viewModelCImpl.getTimeOfDayUseCase(), viewModelCImpl.getUserGreetingUseCase(), viewModelCImpl.getDateStringUseCase());

          case 3: // com.alravik.android.news.features.caught_up.CaughtUpViewModel 
          // The frozen-ids use case reads through the shared preference source, so every
          // CaughtUpViewModel sees the same stored ids.
          return (T) new CaughtUpViewModel(viewModelCImpl.getFrozenCatchUpIdsUseCase());

          case 4: // com.alravik.android.crosswords.ui.CrosswordsFragmentViewModel 
          // Both arguments come from DoubleCheck providers (ids 40 and 8), so all crossword view
          // models share one data repository.
          return (T) new CrosswordsFragmentViewModel(singletonCImpl.crosswordDataRepositoryProvider.get(), singletonCImpl.provideIOCoroutineDispatcherProvider.get());

          case 5: // com.alravik.android.news.features.e_edition.EEditionViewModel 
          // Ten arguments. It receives the Application through provideApplication rather than a
          // Context, and the default dispatcher rather than the IO one.
          // eNewspaperWebViewHolderProvider (id 68) is DoubleCheck-scoped, so one
          // ENewspaperWebViewHolder outlives each view model.
          return (T) new EEditionViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule), singletonCImpl.providePreferencesRepositoryProvider.get(), singletonCImpl.subscriptionRepositoryProvider.get(), singletonCImpl.provideIAnalyticsServiceProvider.get(), singletonCImpl.launchLoginUseCase(), viewModelCImpl.launchRestorePurchaseUseCase(), viewModelCImpl.getQuadeviaBuildPropsUseCase(), singletonCImpl.eNewspaperWebViewHolderProvider.get(), singletonCImpl.userAgentUseCase(), singletonCImpl.provideDefaultCoroutineDispatcherProvider.get());

          case 6: // com.alravik.android.news.features.onboarding.FormerPrintUserMigration.FormerPrintOnboardingViewModel 
          // GetOnboardingUiDataModelUseCase, nested in FormerPrintUserMigration, is constructed
          // inline; the other five arguments come from the singleton component, with
          // launchLoginUseCase() built new.
          return (T) new FormerPrintUserMigration.FormerPrintOnboardingViewModel(singletonCImpl.getIConfigurationRepositoryProvider.get(), singletonCImpl.providePreferencesRepositoryProvider.get(), singletonCImpl.gupLocalDataSourceProvider.get(), singletonCImpl.launchLoginUseCase(), singletonCImpl.provideIAnalyticsServiceProvider.get(), new FormerPrintUserMigration.GetOnboardingUiDataModelUseCase());

          case 7: // com.alravik.android.news.features.my_topics.MyTopicsPagerFragmentViewModel 
          // Gets a new AppConfigRepository and the shared default dispatcher.
          return (T) new MyTopicsPagerFragmentViewModel(singletonCImpl.appConfigRepository(), singletonCImpl.provideDefaultCoroutineDispatcherProvider.get());

          case 8: // com.alravik.android.news.features.base.news.NavigationViewModel 
          // Like case 1, no constructor arguments.
          return (T) new NavigationViewModel();

          case 9: // com.alravik.android.news.features.play.PlayFragmentViewModel 
          // Both repositories are singletons (ids 47 and 67), so this view model shares one
          // FragmentStateRepository with the view models that the case 17 and 18 factories create.
          return (T) new PlayFragmentViewModel(singletonCImpl.fragmentStateRepositoryProvider.get(), singletonCImpl.screenRepositoryProvider.get());

          case 10: // com.prideria.play.PlaySubscriptionSelectionViewModel 
          // LaunchSubscribeUseCase is constructed inline per view model; the config provider and
          // subscription repository are shared.
          return (T) new PlaySubscriptionSelectionViewModel(singletonCImpl.playEmbeddedConfigProvider.get(), new LaunchSubscribeUseCase(), singletonCImpl.subscriptionRepositoryProvider.get());

          case 11: // com.prideria.play.PlayWebViewViewModel 
          // AppRouteRepository is constructed inline, so each PlayWebViewViewModel has its own,
          // and alertsRepository() adds a new NotificationSettingsRepository. The GUP repository,
          // PlayAdjustTracker and developer settings are shared.
          return (T) new PlayWebViewViewModel(singletonCImpl.gupRepositoryProvider.get(), viewModelCImpl.alertsRepository(), new AppRouteRepository(), singletonCImpl.userAgentUseCase(), singletonCImpl.providePlayAdjustTrackerProvider.get(), singletonCImpl.developerSettingsRepositoryProvider.get());

          case 12: // com.prideria.play.ProfileIconViewModel 
          // All three arguments are singletons. The first get() on userInformationProvider (id 51)
          // pulls UserProfileRepositoryImpl (id 52) and its own dependencies into existence.
          return (T) new ProfileIconViewModel(singletonCImpl.userInformationProvider.get(), singletonCImpl.playEmbeddedConfigProvider.get(), singletonCImpl.providePlayAnalyticsTrackerProvider.get());

          case 13: // com.alravik.android.news.features.manage_publications.PublicationsViewModel 
          // Receives the shared publication repository (wrapping id 20) and the shared
          // configuration repository (wrapping id 4).
          return (T) new PublicationsViewModel(singletonCImpl.bindPublicationRepositoryProvider.get(), singletonCImpl.getIConfigurationRepositoryProvider.get());

          case 14: // com.alravik.android.news.features.base.view.RibbonViewModel 
          // Seven arguments. The view model ends up with three separate AppConfigRepository
          // objects: one passed directly, one inside getRibbonConfigurationUseCase() and one
          // inside getRibbonDataUseCase().
          return (T) new RibbonViewModel(singletonCImpl.appConfigRepository(), viewModelCImpl.getRibbonConfigurationUseCase(), viewModelCImpl.getRibbonDataUseCase(), singletonCImpl.subscriptionRepositoryProvider.get(), singletonCImpl.provideIAnalyticsServiceProvider.get(), singletonCImpl.bindPublicationRepositoryProvider.get(), singletonCImpl.ribbonRepositoryProvider.get());

          case 15: // com.prideria.play.SettingsViewModel 
          // Eight arguments, including the application Context passed directly alongside
          // repositories that were also built from it.
          return (T) new SettingsViewModel(singletonCImpl.playEmbeddedConfigProvider.get(), singletonCImpl.providePlayAnalyticsTrackerProvider.get(), ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), viewModelCImpl.notificationSettingsRepository(), singletonCImpl.settingsVisibilityConfigProvider.get(), viewModelCImpl.ageSignalRepository(), viewModelCImpl.alertsRepository(), singletonCImpl.developerSettingsRepositoryProvider.get());

          case 16: // com.prideria.play.SplashViewModel 
          // The whole bootstrap chain is built per SplashViewModel, but the repositories and
          // readiness object at its leaves are shared singletons.
          return (T) new SplashViewModel(viewModelCImpl.playAppBootstrapUseCase());

          case 17: // com.alravik.android.news.features.base.news.SectionNewsListFragmentViewModel.Factory 
          // Anonymous factory: create() takes the caller's label and resolves the other two
          // arguments at call time, not when the factory itself is built.
          return (T) new SectionNewsListFragmentViewModel.Factory() {
            @Override
            public SectionNewsListFragmentViewModel create(
                String loggingPageSourceLabel) {
              // Resolved inside create(), so every call gets a new GetPopularArticlesUseCase but
              // the same FragmentStateRepository singleton.
              return new SectionNewsListFragmentViewModel(loggingPageSourceLabel, singletonCImpl.fragmentStateRepositoryProvider.get(), viewModelCImpl.getPopularArticlesUseCase());
            }
          };

          case 18: // com.alravik.android.news.features.sections.SectionsFragmentViewModel.Factory 
          // Same shape as case 17, with one runtime label and one graph dependency.
          return (T) new SectionsFragmentViewModel.Factory() {
            @Override
            public SectionsFragmentViewModel create(String loggingPageSourceLabel) {
              // Only the singleton FragmentStateRepository comes from the graph; the label is the
              // runtime argument.
              return new SectionsFragmentViewModel(loggingPageSourceLabel, singletonCImpl.fragmentStateRepositoryProvider.get());
            }
          };

          case 19: // com.prideria.play.WebViewScreenViewModel.Factory 
          // Anonymous factory whose runtime argument is the destination the screen opens on.
          return (T) new WebViewScreenViewModel.Factory() {
            @Override
            public WebViewScreenViewModel create(BottomNavDestination launchDestination) {
              // Eight arguments with the runtime launchDestination last. AddGntUPidToUrlUseCase is
              // constructed inline, and playEmbeddedUrlUseCase() builds a new AppConfigRepository
              // and IsGupInProductionUseCase for each view model.
              return new WebViewScreenViewModel(singletonCImpl.gupLocalDataSourceProvider.get(), singletonCImpl.playEmbeddedUrlUseCase(), new AddGntUPidToUrlUseCase(), singletonCImpl.subscriptionRepositoryProvider.get(), singletonCImpl.providePlayAnalyticsTrackerProvider.get(), singletonCImpl.launchCreateAccountUseCase(), singletonCImpl.launchLoginUseCase(), launchDestination);
            }
          };

          // Reached only when a provider was created with an id outside 0 to 19.
          default: throw new AssertionError(id);
        }
      }
    }
  }

  // Builder for view-model components, created by ActivityCImpl; both savedStateHandle() and
  // viewModelLifecycle() must be called before build().
  private static final class ViewModelCBuilder implements EuclidApp_HiltComponents.ViewModelC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    /**
     * Stays null until savedStateHandle() is called; build() rejects a null value.
     */
    private SavedStateHandle savedStateHandle;

    /**
     * Stays null until viewModelLifecycle() is called; build() rejects a null value.
     */
    private ViewModelLifecycle viewModelLifecycle;

    private ViewModelCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    @Override
    public ViewModelCBuilder savedStateHandle(SavedStateHandle handle) {
      // Fails with NullPointerException at once on a null handle, so the error points at the
      // caller.
      this.savedStateHandle = Preconditions.checkNotNull(handle);
      return this;
    }

    @Override
    public ViewModelCBuilder viewModelLifecycle(ViewModelLifecycle viewModelLifecycle) {
      // Fails with NullPointerException at once on a null lifecycle.
      this.viewModelLifecycle = Preconditions.checkNotNull(viewModelLifecycle);
      return this;
    }

    @Override
    public EuclidApp_HiltComponents.ViewModelC build() {
      // Both requirement checks run before construction; a missing handle is reported first if
      // both were skipped.
      Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
      Preconditions.checkBuilderRequirement(viewModelLifecycle, ViewModelLifecycle.class);
      // Each build() makes a new ViewModelCImpl with its own provider fields, so the
      // SingleCheck-cached factories are per component, not app-wide.
      return new ViewModelCImpl(singletonCImpl, activityRetainedCImpl, savedStateHandle, viewModelLifecycle);
    }
  }

  /**
   * Per-view component for Android views that request injection; it also keeps references to its
   * activity, activity-retained and singleton parents.
   *
   * Component for a single View. It keeps references to its singleton, retained-activity and
   * activity parents so each inject method can pull bindings of wider scope. Every injectX entry
   * point forwards to a private injectX2 that sets the fields and returns the same instance.
   */
  private static final class ViewCImpl extends EuclidApp_HiltComponents.ViewC {
    /**
     * Used by every inject method here for app-wide bindings, such as the analytics service and
     * preferences repository.
     */
    private final SingletonCImpl singletonCImpl;

    /**
     * Passed to the SwitchingProvider objects so their case bodies have the full set of ancestors.
     */
    private final ActivityRetainedCImpl activityRetainedCImpl;

    /**
     * Gives view injections access to activity-level methods, such as
     * webViewSubscriptionHeaderHandler() and isApiInProductionUseCase().
     */
    private final ActivityCImpl activityCImpl;

    /**
     * Passed to SwitchingProvider so its cases can reach this view component.
     */
    private final ViewCImpl viewCImpl = this;

    /**
     * Case 0 wrapped in SingleCheck, so ArticleView and FollowTopicButton injections done through
     * this component receive the same TopicButtonInteractionControllerAssistedFactory.
     */
    Provider<TopicButtonInteractionControllerAssistedFactory> topicButtonInteractionControllerAssistedFactoryProvider;

    /**
     * Case 1 wrapped in SingleCheck; the factory's create() calls into activityCImpl, so every
     * retriever it builds depends on the activity component.
     */
    Provider<LivePostContentRetriever.LivePostContentRetrieverAssistedFactory> livePostContentRetrieverAssistedFactoryProvider;

    /**
     * viewParam is handed to initialize but no provider reads it.
     */
    ViewCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        View viewParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;


      // Runs after the three parent fields are set, because the providers it creates copy those
      // references.
      initialize(viewParam);

    }

    /**
     * New per call; wraps the shared subscription and configuration repositories.
     */
    WatchMarketAccessUseCase watchMarketAccessUseCase() {
      return new WatchMarketAccessUseCase(singletonCImpl.subscriptionRepositoryProvider.get(), singletonCImpl.getIConfigurationRepositoryProvider.get());
    }

    /**
     * New per call; shares the singleton RelatedContentRepository (id 42) with
     * TrainParselyProfileUseCase.
     */
    MoreLikeThisParseLyUseCase moreLikeThisParseLyUseCase() {
      return new MoreLikeThisParseLyUseCase(singletonCImpl.provideRelatedContentRepositoryProvider.get());
    }

    /**
     * Identical body to FragmentCImpl.trainParselyProfileUseCase; both wrap the same singleton
     * RelatedContentRepository.
     */
    TrainParselyProfileUseCase trainParselyProfileUseCase() {
      return new TrainParselyProfileUseCase(singletonCImpl.provideRelatedContentRepositoryProvider.get());
    }

    /**
     * Two assisted-factory providers only. The id passed to each SwitchingProvider must match the
     * declared field type.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final View viewParam) {
      this.topicButtonInteractionControllerAssistedFactoryProvider = SingleCheck.provider(new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, activityCImpl, viewCImpl, 0));
      this.livePostContentRetrieverAssistedFactoryProvider = SingleCheck.provider(new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, activityCImpl, viewCImpl, 1));
    }

    @Override
    public void injectArticleView(ArticleView articleView) {
      injectArticleView2(articleView);
    }

    @Override
    public void injectPromoViewContainer(PromoViewContainer promoViewContainer) {
      injectPromoViewContainer2(promoViewContainer);
    }

    @Override
    public void injectFollowTopicButton(FollowTopicButton followTopicButton) {
      injectFollowTopicButton2(followTopicButton);
    }

    @Override
    public void injectFollowTopicView(FollowTopicView followTopicView) {
      injectFollowTopicView2(followTopicView);
    }

    @Override
    public void injectFrontOembed(FrontOembed frontOembed) {
      injectFrontOembed2(frontOembed);
    }

    @Override
    public void injectLocalFrontRibbon(LocalFrontRibbon localFrontRibbon) {
      injectLocalFrontRibbon2(localFrontRibbon);
    }

    @Override
    public void injectLocalPromoView(LocalPromoView localPromoView) {
      injectLocalPromoView2(localPromoView);
    }

    @Override
    public void injectOembedView(OembedView oembedView) {
      injectOembedView2(oembedView);
    }

    @Override
    public void injectWeatherContentView(WeatherContentView weatherContentView) {
      injectWeatherContentView2(weatherContentView);
    }

    @Override
    public void injectPublicationsView(PublicationsView publicationsView) {
      injectPublicationsView2(publicationsView);
    }

    @Override
    public void injectFollowedTopicsView(FollowedTopicsView followedTopicsView) {
      injectFollowedTopicsView2(followedTopicsView);
    }

    @Override
    public void injectSectionsView(SectionsView sectionsView) {
      injectSectionsView2(sectionsView);
    }

    @Override
    public void injectSettingsView(SettingsView settingsView) {
      injectSettingsView2(settingsView);
    }

    @Override
    public void injectBoxScoresView(BoxScoresView boxScoresView) {
      injectBoxScoresView2(boxScoresView);
    }

    @Override
    public void injectWeatherMultiLocationView(WeatherMultiLocationView weatherMultiLocationView) {
      injectWeatherMultiLocationView2(weatherMultiLocationView);
    }

    @Override
    public void injectWeatherRadarView(WeatherRadarView weatherRadarView) {
      injectWeatherRadarView2(weatherRadarView);
    }

    /**
     * Sets eleven fields: five new objects (three use cases from this component, a
     * ContributorsDisplayUseCase, a UserAgentUseCase), two cached assisted factories, and four
     * singletons (analytics, subscriptions, IO dispatcher, alert tags).
     */
    private ArticleView injectArticleView2(ArticleView instance) {
      // Built fresh for each ArticleView injection.
      ArticleView_MembersInjector.injectWatchMarketAccessUseCase(instance, watchMarketAccessUseCase());
      ArticleView_MembersInjector.injectMoreLikeThisParseLyUseCase(instance, moreLikeThisParseLyUseCase());
      ArticleView_MembersInjector.injectTrainParselyProfileUseCase(instance, trainParselyProfileUseCase());
      // ContributorsDisplayUseCase has a no-argument constructor and is created inline.
      ArticleView_MembersInjector.injectContributorsDisplayUseCase(instance, new ContributorsDisplayUseCase());
      // The factory is cached per view component, so repeated get() calls within this component
      // return one instance.
      ArticleView_MembersInjector.injectTopicButtonInteractionControllerAssistedFactory(instance, topicButtonInteractionControllerAssistedFactoryProvider.get());
      // create() needs a LiveStoryArticle from the caller; the factory supplies the production
      // check.
      ArticleView_MembersInjector.injectLivePostContentRetrieverAssistedFactory(instance, livePostContentRetrieverAssistedFactoryProvider.get());
      ArticleView_MembersInjector.injectAnalyticsService(instance, singletonCImpl.provideIAnalyticsServiceProvider.get());
      ArticleView_MembersInjector.injectSubscriptionRepository(instance, singletonCImpl.subscriptionRepositoryProvider.get());
      // The IO dispatcher is injected under the name backgroundDispatcher.
      ArticleView_MembersInjector.injectBackgroundDispatcher(instance, singletonCImpl.provideIOCoroutineDispatcherProvider.get());
      ArticleView_MembersInjector.injectAlertTagsRepository(instance, singletonCImpl.provideAlertTagsRepositoryProvider.get());
      // userAgentUseCase() constructs a new use case and a new EuclidGetUserAgentDataUseCase on
      // every call.
      ArticleView_MembersInjector.injectUserAgentUseCase(instance, singletonCImpl.userAgentUseCase());
      return instance;
    }

    /**
     * Five fields; the header handler comes from the activity component and is built with the
     * Activity itself.
     */
    private PromoViewContainer injectPromoViewContainer2(PromoViewContainer instance) {
      PromoViewContainer_MembersInjector.injectTrainParselyProfileUseCase(instance, trainParselyProfileUseCase());
      PromoViewContainer_MembersInjector.injectGupLocalDataSource(instance, singletonCImpl.gupLocalDataSourceProvider.get());
      // webViewSubscriptionHeaderHandler() builds a new handler each call, passing the activity, a
      // new AppConfigRepository and the shared SubscriptionPreviewHandler.
      PromoViewContainer_MembersInjector.injectWebViewSubscriptionHeaderHandler(instance, activityCImpl.webViewSubscriptionHeaderHandler());
      // urlsRepositoryProvider (id 39) is DoubleCheck-scoped, so this view shares one
      // UrlsRepository with BoxScoresView and UrlsRecapActivity.
      PromoViewContainer_MembersInjector.injectUrlsRepository(instance, singletonCImpl.urlsRepositoryProvider.get());
      PromoViewContainer_MembersInjector.injectUserAgentUseCase(instance, singletonCImpl.userAgentUseCase());
      return instance;
    }

    private FollowTopicButton injectFollowTopicButton2(FollowTopicButton instance) {
      // Sets a single field, the cached topic-button factory shared with ArticleView injections in
      // the same component.
      FollowTopicButton_MembersInjector.injectTopicButtonInteractionControllerAssistedFactory(instance, topicButtonInteractionControllerAssistedFactoryProvider.get());
      return instance;
    }

    private FollowTopicView injectFollowTopicView2(FollowTopicView instance) {
      // Shares the singleton GupBucketSyncApiService (id 15) with FollowedTopicsView and
      // NotificationReceiver.
      FollowTopicView_MembersInjector.injectGupBucketSyncApiService(instance, singletonCImpl.gupBucketSyncApiServiceProvider.get());
      return instance;
    }

    private FrontOembed injectFrontOembed2(FrontOembed instance) {
      // One field: a new UserAgentUseCase.
      FrontOembed_MembersInjector.injectUserAgentUseCase(instance, singletonCImpl.userAgentUseCase());
      return instance;
    }

    /**
     * Four fields. The publications use case, the limit use case and the selected-publication use
     * case (which builds its own publications use case) each carry their own
     * GetLocalPublicationsLimitUseCase, so this injection creates three limit use cases.
     */
    private LocalFrontRibbon injectLocalFrontRibbon2(LocalFrontRibbon instance) {
      LocalFrontRibbon_MembersInjector.injectPublicationRepository(instance, singletonCImpl.bindPublicationRepositoryProvider.get());
      LocalFrontRibbon_MembersInjector.injectPublicationsUseCase(instance, singletonCImpl.getLocalPublicationsUseCase());
      LocalFrontRibbon_MembersInjector.injectPublicationsLimitUseCase(instance, singletonCImpl.getLocalPublicationsLimitUseCase());
      LocalFrontRibbon_MembersInjector.injectSelectedLocalPublicationUseCase(instance, singletonCImpl.getSelectedLocalPublicationUseCase());
      return instance;
    }

    private LocalPromoView injectLocalPromoView2(LocalPromoView instance) {
      // One field: the singleton configuration repository.
      LocalPromoView_MembersInjector.injectConfigurationRepository(instance, singletonCImpl.getIConfigurationRepositoryProvider.get());
      return instance;
    }

    /**
     * Three fields; the document-cloud repository (id 62) pulls in PdfImageDataSource (id 63) and
     * TempDownloadDataSource (id 64) on its first get().
     */
    private OembedView injectOembedView2(OembedView instance) {
      OembedView_MembersInjector.injectAnalyticsService(instance, singletonCImpl.provideIAnalyticsServiceProvider.get());
      OembedView_MembersInjector.injectUserAgentUseCase(instance, singletonCImpl.userAgentUseCase());
      OembedView_MembersInjector.injectDocumentCloudRepository(instance, singletonCImpl.euclidDocumentCloudRepositoryProvider.get());
      return instance;
    }

    private WeatherContentView injectWeatherContentView2(WeatherContentView instance) {
      // One field: the shared IPreferencesRepository, under the name preferencesRepo.
      WeatherContentView_MembersInjector.injectPreferencesRepo(instance, singletonCImpl.providePreferencesRepositoryProvider.get());
      return instance;
    }

    /**
     * Two shared repositories; no objects are created per injection.
     */
    private PublicationsView injectPublicationsView2(PublicationsView instance) {
      PublicationsView_MembersInjector.injectPublicationRepository(instance, singletonCImpl.bindPublicationRepositoryProvider.get());
      PublicationsView_MembersInjector.injectConfigurationRepository(instance, singletonCImpl.getIConfigurationRepositoryProvider.get());
      return instance;
    }

    private FollowedTopicsView injectFollowedTopicsView2(FollowedTopicsView instance) {
      // One field, the shared bucket-sync service.
      FollowedTopicsView_MembersInjector.injectGupBucketSyncApiService(instance, singletonCImpl.gupBucketSyncApiServiceProvider.get());
      return instance;
    }

    private SectionsView injectSectionsView2(SectionsView instance) {
      // One field, the singleton ENewspaperSoLoader (id 24).
      SectionsView_MembersInjector.injectENewspaperSoLoader(instance, singletonCImpl.eNewspaperSoLoaderProvider.get());
      return instance;
    }

    /**
     * Seven fields. iApplicationConfiguration() asks the module again; the other six come from
     * singleton providers, including breaking news (id 66) and the GUP repository (id 6).
     */
    private SettingsView injectSettingsView2(SettingsView instance) {
      SettingsView_MembersInjector.injectAnalytics(instance, singletonCImpl.provideIAnalyticsServiceProvider.get());
      SettingsView_MembersInjector.injectApplicationConfiguration(instance, singletonCImpl.iApplicationConfiguration());
      SettingsView_MembersInjector.injectPreferencesRepository(instance, singletonCImpl.providePreferencesRepositoryProvider.get());
      SettingsView_MembersInjector.injectStoreData(instance, singletonCImpl.provideStoreDataProvider.get());
      SettingsView_MembersInjector.injectBreakingNews(instance, singletonCImpl.provideBreakingNewsProvider.get());
      SettingsView_MembersInjector.injectGupRepository(instance, singletonCImpl.gupRepositoryProvider.get());
      SettingsView_MembersInjector.injectGupLocalDataSource(instance, singletonCImpl.gupLocalDataSourceProvider.get());
      return instance;
    }

    /**
     * Two fields: the shared UrlsRepository and a new UserAgentUseCase.
     */
    private BoxScoresView injectBoxScoresView2(BoxScoresView instance) {
      BoxScoresView_MembersInjector.injectUrlsRepository(instance, singletonCImpl.urlsRepositoryProvider.get());
      BoxScoresView_MembersInjector.injectUserAgentUseCase(instance, singletonCImpl.userAgentUseCase());
      return instance;
    }

    /**
     * Five fields. The hide-ad dialog and reporting service come from static no-argument Companion
     * factory calls made on each injection.
     */
    private WeatherMultiLocationView injectWeatherMultiLocationView2(
        WeatherMultiLocationView instance) {
      WeatherMultiLocationView_MembersInjector.injectAnalytics(instance, singletonCImpl.provideIAnalyticsServiceProvider.get());
      WeatherMultiLocationView_MembersInjector.injectApplicationConfiguration(instance, singletonCImpl.iApplicationConfiguration());
      WeatherMultiLocationView_MembersInjector.injectPreferencesRepository(instance, singletonCImpl.providePreferencesRepositoryProvider.get());
      WeatherMultiLocationView_MembersInjector.injectHideAdDialog(instance, ActivityScopedModule_Companion_ProvideHideAdViewFactory.provideHideAdView());
      WeatherMultiLocationView_MembersInjector.injectReportingService(instance, ActivityScopedModule_Companion_ProvideReportingServiceFactory.provideReportingService());
      return instance;
    }

    private WeatherRadarView injectWeatherRadarView2(WeatherRadarView instance) {
      // One field: the singleton IStoreData (id 65).
      WeatherRadarView_MembersInjector.injectStoreData(instance, singletonCImpl.provideStoreDataProvider.get());
      return instance;
    }

    /**
     * View-level provider covering ids 0 and 1 only; any other id throws AssertionError.
     */
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final SingletonCImpl singletonCImpl;

      private final ActivityRetainedCImpl activityRetainedCImpl;

      private final ActivityCImpl activityCImpl;

      private final ViewCImpl viewCImpl;

      /**
       * Selects the case in get(); set once at construction.
       */
      private final int id;

      SwitchingProvider(SingletonCImpl singletonCImpl,
          ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
          ViewCImpl viewCImpl, int id) {
        this.singletonCImpl = singletonCImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.activityCImpl = activityCImpl;
        this.viewCImpl = viewCImpl;
        this.id = id;
      }

      @SuppressWarnings({"unchecked", "rawtypes"})
      @Override
      public T get() {
        // Cases cast to T unchecked, so each provider's declared type must match its id.
        switch (id) {
          case 0: // com.alravik.android.news.features.my_topics.TopicButtonInteractionControllerAssistedFactory
          // Anonymous factory; the four runtime arguments come from the caller of create().
          return (T) new TopicButtonInteractionControllerAssistedFactory() {
            @Override
            public TopicButtonInteractionController create(String topicId,
                String topicDisplayName,
                ManageFollowTopicsActivity.OnTopicFollowListener onTopicFollowListener,
                boolean isGupSyncEnabled) {
              // Runtime arguments sit between two graph values: the shared bucket-sync service
              // first, the application Context last, both resolved on each create() call.
              return new TopicButtonInteractionController(singletonCImpl.gupBucketSyncApiServiceProvider.get(), topicId, topicDisplayName, onTopicFollowListener, isGupSyncEnabled, ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));
            }
          };

          case 1: // com.alravik.android.news.features.article.livepost.LivePostContentRetriever.LivePostContentRetrieverAssistedFactory
          // Anonymous factory whose create() takes the live story article.
          return (T) new LivePostContentRetriever.LivePostContentRetrieverAssistedFactory() {
            @Override
            public LivePostContentRetriever create(LiveStoryArticle liveStoryArticle) {
              // isApiInProductionUseCase() builds a new use case for each retriever.
              return new LivePostContentRetriever(activityCImpl.isApiInProductionUseCase(), liveStoryArticle);
            }
          };

          // Reached only with an id other than 0 or 1.
          default: throw new AssertionError(id);
        }
      }
    }
  }

  // Builder for per-view components, returned by ActivityCImpl.viewComponentBuilder(); view() must
  // be called before build().
  private static final class ViewCBuilder implements EuclidApp_HiltComponents.ViewC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    /**
     * Stays null until view() is called.
     */
    private View view;

    private ViewCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }

    @Override
    public ViewCBuilder view(View view) {
      // Rejects a null view at once with NullPointerException.
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public EuclidApp_HiltComponents.ViewC build() {
      // Throws IllegalStateException naming View when view() was never called.
      Preconditions.checkBuilderRequirement(view, View.class);
      // Each build() makes a new ViewCImpl, so the two assisted-factory caches are per view.
      return new ViewCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, view);
    }
  }

  /**
   * Application-wide component. The provider fields are package-private and non-final so nested
   * components such as ViewCImpl can read them directly, for example
   * singletonCImpl.gupBucketSyncApiServiceProvider. Every field a view injection touches must be
   * assigned before that injection runs, or the read fails with NullPointerException.
   *
   * Singleton-level component. It keeps the module instances it was built with plus one provider
   * field per binding it exposes as a Provider. The methods below build a fresh object on every
   * call, with no caching at this level.
   *
   * Every Context handed out by this component comes from applicationContextModule, except the
   * worker context passed into the ConfigLoaderWorker factory. Objects built here can therefore
   * hold their context for as long as the component lives.
   */
  private static final class SingletonCImpl extends EuclidApp_HiltComponents.SingletonC {
    /**
     * Source of every application Context and of the Application itself; Builder requires the
     * caller to supply this module.
     */
    private final ApplicationContextModule applicationContextModule;

    /**
     * Read by SwitchingProvider cases 2, 8, 10, 11 and 13 for the scopes and dispatchers.
     */
    private final CoroutinesModule coroutinesModule;

    /**
     * Read by cases 7, 12, 16, 29, 36, 37, 38, 46 and 65, and by iApplicationConfiguration() on
     * every call.
     */
    private final SingleInstanceServicesModule singleInstanceServicesModule;

    /**
     * Read only by case 18, which builds the ContentRetrieverData.
     */
    private final ContentRetrieverModule contentRetrieverModule;

    /**
     * Read by case 26 for the AnalyticsGateway and case 27 for the GaAnalyticsEventLogger.
     */
    private final AnalyticsGatewayModule analyticsGatewayModule;

    /**
     * Read by cases 33, 34 and 35 for the ParseLy API, its Retrofit and its item mapper.
     */
    private final ParseLyModule parseLyModule;

    /**
     * Read by cases 42 and 43.
     */
    private final RelatedContentModule relatedContentModule;

    /**
     * Read only by case 44.
     */
    private final SingletonUtilsModule singletonUtilsModule;

    /**
     * Read only by case 45.
     */
    private final PreferencesSourceModule preferencesSourceModule;

    /**
     * Read only by case 61.
     */
    private final ConfigurationSingletonModule configurationSingletonModule;

    /**
     * Read by case 66 and by breakingNewsRemoteDataSource().
     */
    private final BreakingNewsModule breakingNewsModule;

    /**
     * This alias to this instance lets provider objects built in the initialize steps reach back
     * into the component.
     *
     * Every SwitchingProvider gets this self-reference. At get() time it can then reach whichever
     * provider fields its binding needs, so those fields must already be assigned.
     *
     * Handed to nested providers and child-component builders so that they resolve singleton
     * bindings through this same component instance.
     *
     * Self-reference, so code in this class and in SwitchingProvider reaches members the same way,
     * through a field named singletonCImpl.
     */
    private final SingletonCImpl singletonCImpl = this;

    /**
     * Id 25, DoubleCheck-scoped; returned by analyticsUtility().
     */
    Provider<AnalyticsUtility> analyticsUtilityProvider;

    /**
     * Id 19, DoubleCheck-scoped; its AppConfigTasks combines the GUP repository, publication
     * repository and base-URL use case.
     */
    Provider<AppConfigTasks> appConfigTasksProvider;

    /**
     * Id 80, DoubleCheck-scoped; shares the Json instance (id 78) with the Retrofit at id 76.
     */
    Provider<AppConfigurationFallbackDataSource> appConfigurationFallbackDataSourceProvider;

    /**
     * Id 74, DoubleCheck-scoped; wraps the AppConfigurationService (id 75) and the IO dispatcher.
     */
    Provider<AppConfigurationRemoteDataSource> appConfigurationRemoteDataSourceProvider;

    /**
     * Unwrapped id 14; each direct get() would build a new AppSessionTracker, so consumers read
     * bindSessionTrackerProvider instead.
     */
    Provider<AppSessionTracker> appSessionTrackerProvider;

    /**
     * Id 26, DoubleCheck-scoped; built by the module from the application Context and the app-wide
     * scope.
     */
    Provider<AnalyticsGateway> bindAnalyticsGatewayProvider;

    /**
     * DoubleCheck wrapper around the unwrapped id 21 provider, exposing the legacy local source as
     * PublicationDataSource.
     */
    Provider<PublicationDataSource> bindPublicationDataSourceProvider;

    /**
     * DoubleCheck wrapper around publicationRepositoryProvider (id 20); this is the single
     * IPublicationRepository that views, fragments and view models share.
     */
    Provider<IPublicationRepository> bindPublicationRepositoryProvider;

    /**
     * DoubleCheck wrapper around appSessionTrackerProvider, exposing the tracker as
     * SessionTracker.
     */
    Provider<SessionTracker> bindSessionTrackerProvider;

    /**
     * DoubleCheck wrapper around topPostRepositoryProvider (id 31), exposing it as
     * ITopPostRepository.
     */
    Provider<ITopPostRepository> bindTopPostRepositoryProvider;

    /**
     * DoubleCheck wrapper around the unwrapped id 28 provider; returned by
     * getUrbanAirshipController().
     */
    Provider<UrbanAirshipController> bindUrbanAirshipControllerProvider;

    /**
     * Id 22 wrapped in SingleCheck; the worker map built for hiltWorkerFactory() holds this
     * provider.
     */
    Provider<ConfigLoaderWorker_AssistedFactory> configLoaderWorker_AssistedFactoryProvider;

    /**
     * Unwrapped id 4; each direct get() builds a new ConfigurationRepository, so consumers read
     * getIConfigurationRepositoryProvider.
     */
    Provider<ConfigurationRepository> configurationRepositoryProvider;

    /**
     * Id 59, DoubleCheck-scoped; injected into PlayFragment.
     */
    Provider<ConnectivityMonitor> connectivityMonitorProvider;

    /**
     * Id 17, DoubleCheck-scoped; wraps the ContentRetrieverData from id 18.
     */
    Provider<ContentRetrieverSetupWrapper> contentRetrieverSetupWrapperProvider;

    /**
     * Id 40, DoubleCheck-scoped; shared by crossword view models and CrosswordsFragment.
     */
    Provider<CrosswordDataRepository> crosswordDataRepositoryProvider;

    /**
     * Id 70, DoubleCheck-scoped; built on the shared PlayPreferencesStore (id 57).
     */
    Provider<DeveloperSettingsRepository> developerSettingsRepositoryProvider;

    /**
     * Id 24, DoubleCheck-scoped; returned by soLoader() and injected into navigation and sections
     * screens.
     */
    Provider<ENewspaperSoLoader> eNewspaperSoLoaderProvider;

    /**
     * Id 68, DoubleCheck-scoped; assigned in initialize4.
     */
    Provider<ENewspaperWebViewHolder> eNewspaperWebViewHolderProvider;

    /**
     * Unwrapped id 5; read only when provideConfigLoaderProvider builds its single cached
     * instance.
     */
    Provider<EuclidConfigLoader> euclidConfigLoaderProvider;

    /**
     * Id 62, DoubleCheck-scoped; injected into OembedView.
     */
    Provider<EuclidDocumentCloudRepository> euclidDocumentCloudRepositoryProvider;

    /**
     * Id 41, DoubleCheck-scoped; shared by ActivityNavigationViewModel and CrosswordsFragment.
     */
    Provider<FlutterRouteRepository> flutterRouteRepositoryProvider;

    /**
     * Id 47, DoubleCheck-scoped; holds a FragmentStateCleaner built once at first get().
     */
    Provider<FragmentStateRepository> fragmentStateRepositoryProvider;

    /**
     * Unwrapped id 28; see bindUrbanAirshipControllerProvider for the scoped form.
     */
    Provider<AlravikNewsUAController> alravikNewsUAControllerProvider;

    /**
     * DoubleCheck wrapper around configurationRepositoryProvider; the only path by which callers
     * get the shared IConfigurationRepository.
     */
    Provider<IConfigurationRepository> getIConfigurationRepositoryProvider;

    /**
     * Id 15, DoubleCheck-scoped; built from preferences (id 16), a new AppConfigRepository and the
     * application Context.
     */
    Provider<GupBucketSyncApiService> gupBucketSyncApiServiceProvider;

    /**
     * Id 1, DoubleCheck-scoped; shared by SubscriptionRepository, GupRepository and several
     * screens.
     */
    Provider<GupLocalDataSource> gupLocalDataSourceProvider;

    /**
     * Id 6, DoubleCheck-scoped; built with a GupRemoteDataSource made once at that first get().
     */
    Provider<GupRepository> gupRepositoryProvider;

    /**
     * Id 54, DoubleCheck-scoped; depends on the subscription repository.
     */
    Provider<GupSessionSourceImpl> gupSessionSourceImplProvider;

    /**
     * Id 63, DoubleCheck-scoped; depends on TempDownloadDataSource (id 64).
     */
    Provider<PdfImageDataSource> pdfImageDataSourceProvider;

    /**
     * Id 48, DoubleCheck-scoped; injected into SectionNewsListFragment.
     */
    Provider<PersonalizeModuleConfigRepository> personalizeModuleConfigRepositoryProvider;

    /**
     * Id 73, DoubleCheck-scoped; the first get() pulls in the whole app-configuration networking
     * chain.
     */
    Provider<PlayAppConfigurationRepositoryImpl> playAppConfigurationRepositoryImplProvider;

    /**
     * Id 53, DoubleCheck-scoped; PlayAppReadiness has a no-argument constructor.
     */
    Provider<PlayAppReadiness> playAppReadinessProvider;

    /**
     * Id 56, DoubleCheck-scoped; injected into PlayFragment.
     */
    Provider<PlayDeepLinkHandler> playDeepLinkHandlerProvider;

    /**
     * Id 50, DoubleCheck-scoped; wraps a single AppConfigRepository built at first get().
     */
    Provider<PlayEmbeddedConfigProvider> playEmbeddedConfigProvider;

    /**
     * Id 78, DoubleCheck-scoped; one Json instance is shared by the Retrofit at id 76 and the
     * fallback source at id 80.
     */
    Provider<Json> provideJsonProvider;

    /**
     * Id 57, DoubleCheck-scoped; shared by developer settings and the campaign preferences use
     * case.
     */
    Provider<PlayPreferencesStore> playPreferencesStoreProvider;

    /**
     * Id 16, DoubleCheck-scoped; the most widely injected binding in this graph.
     */
    Provider<IPreferencesRepository> providePreferencesRepositoryProvider;

    /**
     * Id 51, DoubleCheck-scoped; wraps UserProfileRepositoryImpl (id 52).
     */
    Provider<UserInformation> userInformationProvider;

    /**
     * Id 38, DoubleCheck-scoped; built by the module from the preferences repository.
     */
    Provider<IReaderProfileRepository> provideReaderProfileRepositoryProvider;

    /**
     * Id 55, DoubleCheck-scoped; built from the application Context.
     */
    Provider<PlayUserService> playUserServiceProvider;

    /**
     * Id 52, DoubleCheck-scoped; depends on ids 50, 53, 54, 55, 2 and 8.
     */
    Provider<UserProfileRepositoryImpl> userProfileRepositoryImplProvider;

    /**
     * Id 29, DoubleCheck-scoped; read by breaking news, related content and
     * ActivityDownloadAllArticles.
     */
    Provider<IApiEnvironment> provideApiEnvironmentManagerProvider;

    /**
     * Id 13. It has the same type as provideIOCoroutineDispatcherProvider (id 8), so the field
     * name alone decides which dispatcher a consumer gets.
     */
    Provider<CoroutineDispatcher> provideDefaultCoroutineDispatcherProvider;

    /**
     * Id 10, DoubleCheck-scoped; typed as MainCoroutineDispatcher, so it cannot be confused with
     * the two plain dispatchers.
     */
    Provider<MainCoroutineDispatcher> provideMainCoroutineDispatcherProvider;

    /**
     * Id 11, DoubleCheck-scoped.
     */
    Provider<CoroutineScope> provideMainCoroutineScopeProvider;

    /**
     * This field and provideMainCoroutineScopeProvider share the type CoroutineScope. Only their
     * ids (2 and 11) tell them apart, so swapping the two fields still compiles.
     *
     * This field and provideMainCoroutineScopeProvider have the same type, so only the name tells
     * them apart. Swapping them still compiles but changes which scope the work runs in.
     */
    Provider<CoroutineScope> provideCoroutineScopeProvider;

    /**
     * Id 60, DoubleCheck-scoped; built by a no-argument Companion factory.
     */
    Provider<IParselyUtility> provideParselyUtilityProvider;

    /**
     * Id 35, DoubleCheck-scoped; shared by the top-post source (id 32) and related-ids source (id
     * 43).
     */
    Provider<ParseLyItemRemoteMapper> provideParseLyItemRemoteMapperProvider;

    /**
     * Id 77, DoubleCheck-scoped; used only by the Retrofit at id 76.
     */
    Provider<OkHttpClient> provideOkHttpClientProvider;

    /**
     * Id 76. It shares the Retrofit type with provideParseLyRetrofitProvider (id 34), so the two
     * must not be swapped.
     */
    Provider<Retrofit> provideRetrofitProvider;

    /**
     * Id 43, DoubleCheck-scoped; built from the ParseLy API and item mapper.
     */
    Provider<RelatedIdsRemoteSource> provideRelatedIdsRemoteSourceProvider;

    /**
     * Id 33, DoubleCheck-scoped; created from the ParseLy Retrofit (id 34).
     */
    Provider<ParseLyApi> provideParseLyApiProvider;

    /**
     * Id 34, DoubleCheck-scoped; a separate Retrofit from the one at id 76.
     */
    Provider<Retrofit> provideParseLyRetrofitProvider;

    /**
     * Id 32, DoubleCheck-scoped; wrapped by TopPostRepository (id 31).
     */
    Provider<ITopPostRemoteSource> provideTopPostRemoteSourceProvider;

    /**
     * Id 44, DoubleCheck-scoped; shared by every IsACatchUpEntertainmentDayUseCase.
     */
    Provider<CalendarDateTimeUtilityKt> provideCalendarDateTimeUtilityKyProvider;

    /**
     * DoubleCheck wrapper around euclidConfigLoaderProvider; injected into many activities and the
     * config worker.
     */
    Provider<ConfigLoader> provideConfigLoaderProvider;

    /**
     * Id 65, DoubleCheck-scoped; built by the module from the application Context.
     */
    Provider<IStoreData> provideStoreDataProvider;

    /**
     * Id 79. A plain String binding, shared by the Retrofit (id 76) and
     * PlayAppConfigurationRepositoryImpl (id 73).
     */
    Provider<String> provideAppConfigurationBaseUrlProvider;

    /**
     * Id 37, DoubleCheck-scoped.
     */
    Provider<ILocalPropertiesConfiguration> provideLocalPropertiesConfigurationProvider;

    /**
     * Id 61, DoubleCheck-scoped; injected into PostPurchaseDialogFragment.
     */
    Provider<AtomsConfig> provideAtomsConfigProvider;

    /**
     * Id 9, DoubleCheck-scoped; built from the app-wide scope and the main dispatcher.
     */
    Provider<ApplicationConfigurationLegacyDataSource> provideApplicationConfigurationLegacyDataSourceProvider;

    /**
     * Id 27, DoubleCheck-scoped; returned by getAnalyticsLogger() and injected into
     * ActivityAnalyticsLogger.
     */
    Provider<GaAnalyticsEventLogger> provideGaAnalyticsEventLoggerProvider;

    /**
     * Id 69, DoubleCheck-scoped; built by a no-argument Companion factory.
     */
    Provider<PlayAdjustTracker> providePlayAdjustTrackerProvider;

    /**
     * Id 58, DoubleCheck-scoped; built by a no-argument Companion factory.
     */
    Provider<PlayAnalyticsTracker> providePlayAnalyticsTrackerProvider;

    /**
     * Id 3, DoubleCheck-scoped; built from the application Context.
     */
    Provider<IAnalyticsService> provideIAnalyticsServiceProvider;

    /**
     * Id 30, DoubleCheck-scoped.
     */
    Provider<WindowInsetsListener> windowInsetsListenerProvider;

    /**
     * Id 36, DoubleCheck-scoped; passed to each header handler the activity component builds.
     */
    Provider<SubscriptionPreviewHandler> provideSubscriptionPreviewHandlerProvider;

    /**
     * Unwrapped id 31; consumers read bindTopPostRepositoryProvider instead.
     */
    Provider<TopPostRepository> topPostRepositoryProvider;

    /**
     * Id 42, DoubleCheck-scoped; shared by article views, fragments and personalize modules.
     */
    Provider<RelatedContentRepository> provideRelatedContentRepositoryProvider;

    /**
     * Id 66, DoubleCheck-scoped; holds the remote data source built once at first get().
     */
    Provider<BreakingNews> provideBreakingNewsProvider;

    /**
     * Unwrapped id 21; consumers read bindPublicationDataSourceProvider instead.
     */
    Provider<PublicationLegacyLocalDataSource> publicationLegacyLocalDataSourceProvider;

    /**
     * Unwrapped id 20; consumers read bindPublicationRepositoryProvider instead.
     */
    Provider<PublicationRepository> publicationRepositoryProvider;

    /**
     * Id 23, DoubleCheck-scoped; shared by the config worker and the messaging service.
     */
    Provider<RemoteMessageHandler> remoteMessageHandlerProvider;

    /**
     * Id 71, DoubleCheck-scoped.
     */
    Provider<RibbonRepository> ribbonRepositoryProvider;

    /**
     * Id 67, DoubleCheck-scoped.
     */
    Provider<ScreenRepository> screenRepositoryProvider;

    /**
     * Id 46, DoubleCheck-scoped.
     */
    Provider<ISynchronizationProcessListener> providesSynchronizationProcessListenerProvider;

    /**
     * Id 49, DoubleCheck-scoped; shared by every personalize and weather module.
     */
    Provider<TopicsCacheRepository> topicsCacheRepositoryProvider;

    /**
     * Id 18, DoubleCheck-scoped; wrapped by ContentRetrieverSetupWrapper (id 17).
     */
    Provider<ContentRetrieverData> provideContentRetrieverDataProvider;

    /**
     * Id 0, DoubleCheck-scoped; the most widely shared subscription state in this graph.
     */
    Provider<SubscriptionRepository> subscriptionRepositoryProvider;

    /**
     * Id 7, DoubleCheck-scoped.
     */
    Provider<BuildUserBaseUrlUseCase> provideBuildUserBaseUrlUseCaseProvider;

    /**
     * Id 72, DoubleCheck-scoped; no constructor arguments.
     */
    Provider<SettingsVisibilityConfig> settingsVisibilityConfigProvider;

    /**
     * Id 39, DoubleCheck-scoped; no constructor arguments.
     */
    Provider<UrlsRepository> urlsRepositoryProvider;

    /**
     * Id 64, DoubleCheck-scoped.
     */
    Provider<TempDownloadDataSource> tempDownloadDataSourceProvider;

    /**
     * Id 75, DoubleCheck-scoped; created from the Retrofit at id 76.
     */
    Provider<AppConfigurationService> provideAppConfigurationServiceProvider;

    /**
     * Id 12, DoubleCheck-scoped.
     */
    Provider<AlertTagsRepository> provideAlertTagsRepositoryProvider;

    /**
     * Id 8; the dispatcher passed most often across this graph, sometimes under the name
     * backgroundDispatcher.
     */
    Provider<CoroutineDispatcher> provideIOCoroutineDispatcherProvider;

    /**
     * Id 45, DoubleCheck-scoped; one store is shared by the code that saves frozen catch-up ids
     * and the code that reads them.
     */
    Provider<IPreferenceLocalSource<List<String>>> provideStringListPreferenceLocalSourceProvider;

    /**
     * Stores every module, then runs the four initialize steps. Construction is deferred to get(),
     * so order only matters where one field wraps another; for example, initialize2 wraps
     * publicationRepositoryProvider, which initialize assigns.
     */
    SingletonCImpl(AnalyticsGatewayModule analyticsGatewayModuleParam,
        ApplicationContextModule applicationContextModuleParam,
        BreakingNewsModule breakingNewsModuleParam,
        ConfigurationSingletonModule configurationSingletonModuleParam,
        ContentRetrieverModule contentRetrieverModuleParam,
        CoroutinesModule coroutinesModuleParam, ParseLyModule parseLyModuleParam,
        PreferencesSourceModule preferencesSourceModuleParam,
        RelatedContentModule relatedContentModuleParam,
        SingleInstanceServicesModule singleInstanceServicesModuleParam,
        SingletonUtilsModule singletonUtilsModuleParam) {
      this.applicationContextModule = applicationContextModuleParam;
      this.coroutinesModule = coroutinesModuleParam;
      this.singleInstanceServicesModule = singleInstanceServicesModuleParam;
      this.contentRetrieverModule = contentRetrieverModuleParam;
      this.analyticsGatewayModule = analyticsGatewayModuleParam;
      this.parseLyModule = parseLyModuleParam;
      this.relatedContentModule = relatedContentModuleParam;
      this.singletonUtilsModule = singletonUtilsModuleParam;
      this.preferencesSourceModule = preferencesSourceModuleParam;
      this.configurationSingletonModule = configurationSingletonModuleParam;
      this.breakingNewsModule = breakingNewsModuleParam;

      // All four steps run inside the constructor, so every provider field is assigned before the
      // component is returned and nothing can call get() on a half-filled graph.
      initialize(analyticsGatewayModuleParam, applicationContextModuleParam, breakingNewsModuleParam, configurationSingletonModuleParam, contentRetrieverModuleParam, coroutinesModuleParam, parseLyModuleParam, preferencesSourceModuleParam, relatedContentModuleParam, singleInstanceServicesModuleParam, singletonUtilsModuleParam);
      // Must follow initialize: its first line wraps publicationRepositoryProvider, and
      // DoubleCheck.provider throws NullPointerException on a null delegate.
      initialize2(analyticsGatewayModuleParam, applicationContextModuleParam, breakingNewsModuleParam, configurationSingletonModuleParam, contentRetrieverModuleParam, coroutinesModuleParam, parseLyModuleParam, preferencesSourceModuleParam, relatedContentModuleParam, singleInstanceServicesModuleParam, singletonUtilsModuleParam);
      // Assigns the providers for ids 42 and 44 to 67, including the chains for play user data and
      // the document cloud.
      initialize3(analyticsGatewayModuleParam, applicationContextModuleParam, breakingNewsModuleParam, configurationSingletonModuleParam, contentRetrieverModuleParam, coroutinesModuleParam, parseLyModuleParam, preferencesSourceModuleParam, relatedContentModuleParam, singleInstanceServicesModuleParam, singletonUtilsModuleParam);
      // Assigns the e-edition web-view holder and the app-configuration networking chain (ids 68
      // to 80).
      initialize4(analyticsGatewayModuleParam, applicationContextModuleParam, breakingNewsModuleParam, configurationSingletonModuleParam, contentRetrieverModuleParam, coroutinesModuleParam, parseLyModuleParam, preferencesSourceModuleParam, relatedContentModuleParam, singleInstanceServicesModuleParam, singletonUtilsModuleParam);

    }

    /**
     * Unscoped, but only SwitchingProvider case 0 calls it, so one instance ends up inside the
     * singleton SubscriptionRepository.
     */
    GupUserLegacyLocalDataSource gupUserLegacyLocalDataSource() {
      return new GupUserLegacyLocalDataSource(ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule));
    }

    /**
     * Called only by case 6; the general service and object mapper come from static Companion
     * factories with no arguments, and BuildUserDataUrlUseCase is created inline.
     */
    GupRemoteDataSource gupRemoteDataSource() {
      return new GupRemoteDataSource(provideBuildUserBaseUrlUseCaseProvider.get(), new BuildUserDataUrlUseCase(), SubscriptionModule_Companion_ProvideGeneralServiceFactory.provideGeneralService(), SubscriptionModule_Companion_ProvideObjectMapperFactory.provideObjectMapper());
    }

    /**
     * Unscoped and called from many places. Each caller gets its own AppConfigRepository holding
     * the application Context, so field state inside one is not seen by another.
     */
    AppConfigRepository appConfigRepository() {
      return new AppConfigRepository(ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule));
    }

    /**
     * New per call, wrapping a new EuclidGetUserAgentDataUseCase; many view, activity and
     * view-model injections call it.
     */
    UserAgentUseCase userAgentUseCase() {
      return new UserAgentUseCase(new EuclidGetUserAgentDataUseCase());
    }

    /**
     * Maps the fully qualified worker class name to its assisted-factory provider, since
     * HiltWorkerFactory finds workers by class-name string; the key must equal
     * ConfigLoaderWorker's name exactly. The raw Provider cast lets the dagger.internal provider
     * fill the javax.inject-typed wildcard slot.
     */
    Map<String, javax.inject.Provider<WorkerAssistedFactory<? extends ListenableWorker>>> mapOfStringAndProviderOfWorkerAssistedFactoryOf(
        ) {
      return ImmutableMap.<String, javax.inject.Provider<WorkerAssistedFactory<? extends ListenableWorker>>>of("com.alravik.android.news.features.configuration.ConfigLoaderWorker", (Provider) configLoaderWorker_AssistedFactoryProvider);
    }

    /**
     * New per call, wrapping the shared configuration repository.
     */
    GetLocalPublicationsLimitUseCase getLocalPublicationsLimitUseCase() {
      return new GetLocalPublicationsLimitUseCase(getIConfigurationRepositoryProvider.get());
    }

    /**
     * Not cached at this level: each call invokes provideAppConfig again with the module and
     * Context, so whether callers share one object depends on that module method.
     */
    IApplicationConfiguration iApplicationConfiguration() {
      return SingleInstanceServicesModule_ProvideAppConfigFactory.provideAppConfig(singleInstanceServicesModule, ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule));
    }

    /**
     * Builds a new ConfigurationRepository each call, apart from the scoped one at id 4, though
     * both share the app-wide scope and config loader. Its only caller is
     * ActivityCImpl.moduleConfigRepositoryImpl().
     */
    ConfigurationRepository configurationRepository() {
      return new ConfigurationRepository(ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule), provideCoroutineScopeProvider.get(), provideConfigLoaderProvider.get());
    }

    /**
     * Called only by case 47, so the single FragmentStateRepository holds the one cleaner built
     * here.
     */
    FragmentStateCleaner fragmentStateCleaner() {
      return new FragmentStateCleaner(appConfigRepository());
    }

    /**
     * Wraps the shared PlayPreferencesStore (id 57).
     */
    CampaignPreferencesUseCase campaignPreferencesUseCase() {
      return new CampaignPreferencesUseCase(playPreferencesStoreProvider.get());
    }

    /**
     * Called by the bootstrap use case in ViewModelCImpl and by case 56; each gets a new tracking
     * use case around the shared analytics tracker.
     */
    CampaignTrackingUseCase campaignTrackingUseCase() {
      return new CampaignTrackingUseCase(campaignPreferencesUseCase(), providePlayAnalyticsTrackerProvider.get());
    }

    /**
     * New per call from the application Context; ActivityCImpl has a method with the same body.
     */
    LaunchLoginUseCase launchLoginUseCase() {
      return new LaunchLoginUseCase(ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule));
    }

    /**
     * New per call from the application Context; ActivityCImpl has a method with the same body.
     */
    LaunchCreateAccountUseCase launchCreateAccountUseCase() {
      return new LaunchCreateAccountUseCase(ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule));
    }

    /**
     * Called only by case 66, so the breaking-news singleton holds the one data source built here.
     */
    BreakingNewsRemoteDataSource breakingNewsRemoteDataSource() {
      return BreakingNewsModule_ProvideBreakingNewsRemoteDataSourceFactory.provideBreakingNewsRemoteDataSource(breakingNewsModule, provideApiEnvironmentManagerProvider.get());
    }

    /**
     * Called only by case 68, the e-edition web-view holder.
     */
    GetEEditionUrlUseCase getEEditionUrlUseCase() {
      return new GetEEditionUrlUseCase(appConfigRepository(), providePreferencesRepositoryProvider.get());
    }

    /**
     * Called only by case 73; reads the shared developer settings.
     */
    GetTestConfigFilenameUseCase getTestConfigFilenameUseCase() {
      return new GetTestConfigFilenameUseCase(developerSettingsRepositoryProvider.get());
    }

    /**
     * Reads the shared preferences repository; built fresh for each playEmbeddedUrlUseCase() call.
     */
    IsGupInProductionUseCase isGupInProductionUseCase() {
      return new IsGupInProductionUseCase(providePreferencesRepositoryProvider.get());
    }

    /**
     * New per call, with its own AppConfigRepository and IsGupInProductionUseCase.
     */
    PlayEmbeddedUrlUseCase playEmbeddedUrlUseCase() {
      return new PlayEmbeddedUrlUseCase(appConfigRepository(), isGupInProductionUseCase(), ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule));
    }

    /**
     * Wraps most providers in DoubleCheck, which builds the object on the first get() while
     * holding a lock and returns that same instance afterwards. Bindings exposed under an
     * interface are created as an unwrapped concrete provider first and then wrapped.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final AnalyticsGatewayModule analyticsGatewayModuleParam,
        final ApplicationContextModule applicationContextModuleParam,
        final BreakingNewsModule breakingNewsModuleParam,
        final ConfigurationSingletonModule configurationSingletonModuleParam,
        final ContentRetrieverModule contentRetrieverModuleParam,
        final CoroutinesModule coroutinesModuleParam, final ParseLyModule parseLyModuleParam,
        final PreferencesSourceModule preferencesSourceModuleParam,
        final RelatedContentModule relatedContentModuleParam,
        final SingleInstanceServicesModule singleInstanceServicesModuleParam,
        final SingletonUtilsModule singletonUtilsModuleParam) {
      // Assigned before subscriptionRepositoryProvider, which case 0 needs; this order carries no
      // meaning because nothing is resolved until get().
      this.gupLocalDataSourceProvider = DoubleCheck.provider(new SwitchingProvider<GupLocalDataSource>(singletonCImpl, 1));
      // Id 2, the scope most singletons in this graph receive.
      this.provideCoroutineScopeProvider = DoubleCheck.provider(new SwitchingProvider<CoroutineScope>(singletonCImpl, 2));
      // Id 0; first resolution also resolves ids 1 and 2 through its case body.
      this.subscriptionRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<SubscriptionRepository>(singletonCImpl, 0));
      this.provideIAnalyticsServiceProvider = DoubleCheck.provider(new SwitchingProvider<IAnalyticsService>(singletonCImpl, 3));
      this.provideBuildUserBaseUrlUseCaseProvider = DoubleCheck.provider(new SwitchingProvider<BuildUserBaseUrlUseCase>(singletonCImpl, 7));
      this.provideIOCoroutineDispatcherProvider = DoubleCheck.provider(new SwitchingProvider<CoroutineDispatcher>(singletonCImpl, 8));
      // Id 6; first resolution also resolves ids 1, 2, 7 and 8.
      this.gupRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<GupRepository>(singletonCImpl, 6));
      this.provideMainCoroutineDispatcherProvider = DoubleCheck.provider(new SwitchingProvider<MainCoroutineDispatcher>(singletonCImpl, 10));
      this.provideApplicationConfigurationLegacyDataSourceProvider = DoubleCheck.provider(new SwitchingProvider<ApplicationConfigurationLegacyDataSource>(singletonCImpl, 9));
      this.provideMainCoroutineScopeProvider = DoubleCheck.provider(new SwitchingProvider<CoroutineScope>(singletonCImpl, 11));
      // Unwrapped concrete provider for id 5. Only provideConfigLoaderProvider reads it, so the
      // loader is constructed exactly once.
      this.euclidConfigLoaderProvider = new SwitchingProvider<EuclidConfigLoader>(singletonCImpl, 5);
      // The raw cast lets a Provider of EuclidConfigLoader stand in for the Provider of
      // ConfigLoader this field is declared as.
      this.provideConfigLoaderProvider = DoubleCheck.provider((Provider) euclidConfigLoaderProvider);
      // Unwrapped concrete provider for id 4; read only by the wrapper on the next line.
      this.configurationRepositoryProvider = new SwitchingProvider<ConfigurationRepository>(singletonCImpl, 4);
      // Same raw-cast wrapping, exposing the concrete ConfigurationRepository as
      // IConfigurationRepository.
      this.getIConfigurationRepositoryProvider = DoubleCheck.provider((Provider) configurationRepositoryProvider);
      this.provideAlertTagsRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<AlertTagsRepository>(singletonCImpl, 12));
      this.provideDefaultCoroutineDispatcherProvider = DoubleCheck.provider(new SwitchingProvider<CoroutineDispatcher>(singletonCImpl, 13));
      // Unwrapped concrete provider for id 14; read only by the wrapper on the next line.
      this.appSessionTrackerProvider = new SwitchingProvider<AppSessionTracker>(singletonCImpl, 14);
      // Exposes AppSessionTracker as SessionTracker with one shared instance.
      this.bindSessionTrackerProvider = DoubleCheck.provider((Provider) appSessionTrackerProvider);
      this.providePreferencesRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<IPreferencesRepository>(singletonCImpl, 16));
      // Id 15 reads providePreferencesRepositoryProvider at get() time; that field is assigned on
      // the line above.
      this.gupBucketSyncApiServiceProvider = DoubleCheck.provider(new SwitchingProvider<GupBucketSyncApiService>(singletonCImpl, 15));
      this.provideContentRetrieverDataProvider = DoubleCheck.provider(new SwitchingProvider<ContentRetrieverData>(singletonCImpl, 18));
      // Id 17 depends on id 18, assigned just above.
      this.contentRetrieverSetupWrapperProvider = DoubleCheck.provider(new SwitchingProvider<ContentRetrieverSetupWrapper>(singletonCImpl, 17));
      // Unwrapped concrete provider for id 21; read only by the wrapper on the next line.
      this.publicationLegacyLocalDataSourceProvider = new SwitchingProvider<PublicationLegacyLocalDataSource>(singletonCImpl, 21);
      // Exposes the legacy local source as PublicationDataSource; case 20 reads this wrapper.
      this.bindPublicationDataSourceProvider = DoubleCheck.provider((Provider) publicationLegacyLocalDataSourceProvider);
      // Assigned last in initialize because initialize2 wraps it on its first line.
      this.publicationRepositoryProvider = new SwitchingProvider<PublicationRepository>(singletonCImpl, 20);
    }

    @SuppressWarnings("unchecked")
    private void initialize2(final AnalyticsGatewayModule analyticsGatewayModuleParam,
        final ApplicationContextModule applicationContextModuleParam,
        final BreakingNewsModule breakingNewsModuleParam,
        final ConfigurationSingletonModule configurationSingletonModuleParam,
        final ContentRetrieverModule contentRetrieverModuleParam,
        final CoroutinesModule coroutinesModuleParam, final ParseLyModule parseLyModuleParam,
        final PreferencesSourceModule preferencesSourceModuleParam,
        final RelatedContentModule relatedContentModuleParam,
        final SingleInstanceServicesModule singleInstanceServicesModuleParam,
        final SingletonUtilsModule singletonUtilsModuleParam) {
      // Must run after publicationRepositoryProvider was set in initialize, or
      // DoubleCheck.provider receives null and throws NullPointerException.
      this.bindPublicationRepositoryProvider = DoubleCheck.provider((Provider) publicationRepositoryProvider);
      // Id 19; first resolution pulls in the GUP repository, the publication repository and the
      // base-URL use case.
      this.appConfigTasksProvider = DoubleCheck.provider(new SwitchingProvider<AppConfigTasks>(singletonCImpl, 19));
      // Id 23; one RemoteMessageHandler is shared by the config worker factory and the
      // messaging-service injection.
      this.remoteMessageHandlerProvider = DoubleCheck.provider(new SwitchingProvider<RemoteMessageHandler>(singletonCImpl, 23));
      // SingleCheck rather than DoubleCheck: the worker factory is cached without locking.
      this.configLoaderWorker_AssistedFactoryProvider = SingleCheck.provider(new SwitchingProvider<ConfigLoaderWorker_AssistedFactory>(singletonCImpl, 22));
      // Id 24; shared by the navigation view model, SectionsView, ActivityNavigation and
      // soLoader().
      this.eNewspaperSoLoaderProvider = DoubleCheck.provider(new SwitchingProvider<ENewspaperSoLoader>(singletonCImpl, 24));
      // Id 25; returned by analyticsUtility().
      this.analyticsUtilityProvider = DoubleCheck.provider(new SwitchingProvider<AnalyticsUtility>(singletonCImpl, 25));
      // Id 26; also passed to every CrosswordsDelegate.
      this.bindAnalyticsGatewayProvider = DoubleCheck.provider(new SwitchingProvider<AnalyticsGateway>(singletonCImpl, 26));
      // Id 27; built from the module alone.
      this.provideGaAnalyticsEventLoggerProvider = DoubleCheck.provider(new SwitchingProvider<GaAnalyticsEventLogger>(singletonCImpl, 27));
      // Each get() on this unwrapped provider creates a new AlravikNewsUAController.
      // bindUrbanAirshipControllerProvider, on the next line, holds the single shared one.
      this.alravikNewsUAControllerProvider = new SwitchingProvider<AlravikNewsUAController>(singletonCImpl, 28);
      // Wraps the provider above so getUrbanAirshipController() always returns one controller.
      this.bindUrbanAirshipControllerProvider = DoubleCheck.provider((Provider) alravikNewsUAControllerProvider);
      // Id 29; its case reads the preferences repository and asks the module for the app
      // configuration.
      this.provideApiEnvironmentManagerProvider = DoubleCheck.provider(new SwitchingProvider<IApiEnvironment>(singletonCImpl, 29));
      // Id 30; one WindowInsetsListener with one SystemInsetPadder is injected into every activity
      // that takes it.
      this.windowInsetsListenerProvider = DoubleCheck.provider(new SwitchingProvider<WindowInsetsListener>(singletonCImpl, 30));
      // Id 34 is read by id 33 on the next line; deferred resolution makes their order here
      // irrelevant.
      this.provideParseLyRetrofitProvider = DoubleCheck.provider(new SwitchingProvider<Retrofit>(singletonCImpl, 34));
      this.provideParseLyApiProvider = DoubleCheck.provider(new SwitchingProvider<ParseLyApi>(singletonCImpl, 33));
      this.provideParseLyItemRemoteMapperProvider = DoubleCheck.provider(new SwitchingProvider<ParseLyItemRemoteMapper>(singletonCImpl, 35));
      // Id 32 reads ids 33 and 35, assigned just above.
      this.provideTopPostRemoteSourceProvider = DoubleCheck.provider(new SwitchingProvider<ITopPostRemoteSource>(singletonCImpl, 32));
      // Unwrapped concrete provider for id 31; read only by the wrapper on the next line.
      this.topPostRepositoryProvider = new SwitchingProvider<TopPostRepository>(singletonCImpl, 31);
      // Exposes TopPostRepository as ITopPostRepository with one shared instance.
      this.bindTopPostRepositoryProvider = DoubleCheck.provider((Provider) topPostRepositoryProvider);
      // Id 36; built from the module alone.
      this.provideSubscriptionPreviewHandlerProvider = DoubleCheck.provider(new SwitchingProvider<SubscriptionPreviewHandler>(singletonCImpl, 36));
      // Id 37; built from the module and the application Context.
      this.provideLocalPropertiesConfigurationProvider = DoubleCheck.provider(new SwitchingProvider<ILocalPropertiesConfiguration>(singletonCImpl, 37));
      // Id 38; built from the module and the preferences repository.
      this.provideReaderProfileRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<IReaderProfileRepository>(singletonCImpl, 38));
      // Id 39; one UrlsRepository for the app.
      this.urlsRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<UrlsRepository>(singletonCImpl, 39));
      // Id 40; one CrosswordDataRepository for the app.
      this.crosswordDataRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<CrosswordDataRepository>(singletonCImpl, 40));
      // Id 41; one FlutterRouteRepository for the app.
      this.flutterRouteRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<FlutterRouteRepository>(singletonCImpl, 41));
      // Id 43; read by id 42, which initialize3 assigns.
      this.provideRelatedIdsRemoteSourceProvider = DoubleCheck.provider(new SwitchingProvider<RelatedIdsRemoteSource>(singletonCImpl, 43));
    }

    @SuppressWarnings("unchecked")
    private void initialize3(final AnalyticsGatewayModule analyticsGatewayModuleParam,
        final ApplicationContextModule applicationContextModuleParam,
        final BreakingNewsModule breakingNewsModuleParam,
        final ConfigurationSingletonModule configurationSingletonModuleParam,
        final ContentRetrieverModule contentRetrieverModuleParam,
        final CoroutinesModule coroutinesModuleParam, final ParseLyModule parseLyModuleParam,
        final PreferencesSourceModule preferencesSourceModuleParam,
        final RelatedContentModule relatedContentModuleParam,
        final SingleInstanceServicesModule singleInstanceServicesModuleParam,
        final SingletonUtilsModule singletonUtilsModuleParam) {
      // Raw SwitchingProvider with no type argument; the field's declared type is what callers
      // see, and the unchecked conversion is covered by the method's suppression.
      this.provideRelatedContentRepositoryProvider = DoubleCheck.provider(new SwitchingProvider(singletonCImpl, 42));
      // Id 44; shared calendar utility.
      this.provideCalendarDateTimeUtilityKyProvider = DoubleCheck.provider(new SwitchingProvider(singletonCImpl, 44));
      // Id 45; built from the module, the application Context and the IO dispatcher.
      this.provideStringListPreferenceLocalSourceProvider = DoubleCheck.provider(new SwitchingProvider(singletonCImpl, 45));
      // Id 46; built from the module alone.
      this.providesSynchronizationProcessListenerProvider = DoubleCheck.provider(new SwitchingProvider(singletonCImpl, 46));
      // Id 47; holds a single FragmentStateCleaner.
      this.fragmentStateRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<FragmentStateRepository>(singletonCImpl, 47));
      // Id 48; built from the application Context.
      this.personalizeModuleConfigRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<PersonalizeModuleConfigRepository>(singletonCImpl, 48));
      // Id 49; no constructor arguments.
      this.topicsCacheRepositoryProvider = DoubleCheck.provider(new SwitchingProvider(singletonCImpl, 49));
      // Id 50; read by many play bindings and screens.
      this.playEmbeddedConfigProvider = DoubleCheck.provider(new SwitchingProvider<PlayEmbeddedConfigProvider>(singletonCImpl, 50));
      // Id 53; shared by the bootstrap use case and the user-profile repository.
      this.playAppReadinessProvider = DoubleCheck.provider(new SwitchingProvider<PlayAppReadiness>(singletonCImpl, 53));
      // Id 54; depends on the subscription repository (id 0).
      this.gupSessionSourceImplProvider = DoubleCheck.provider(new SwitchingProvider<GupSessionSourceImpl>(singletonCImpl, 54));
      // Id 55; built from the application Context.
      this.playUserServiceProvider = DoubleCheck.provider(new SwitchingProvider(singletonCImpl, 55));
      // Id 52; first resolution touches ids 50, 53, 54, 55, 2 and 8.
      this.userProfileRepositoryImplProvider = DoubleCheck.provider(new SwitchingProvider(singletonCImpl, 52));
      // Id 51; wraps the user-profile repository from id 52.
      this.userInformationProvider = DoubleCheck.provider(new SwitchingProvider(singletonCImpl, 51));
      // Id 57; shared preference store for play settings and campaign data.
      this.playPreferencesStoreProvider = DoubleCheck.provider(new SwitchingProvider<PlayPreferencesStore>(singletonCImpl, 57));
      // Id 58; shared analytics tracker.
      this.providePlayAnalyticsTrackerProvider = DoubleCheck.provider(new SwitchingProvider(singletonCImpl, 58));
      // Id 56; builds its campaign tracking, login and account use cases once, at first get().
      this.playDeepLinkHandlerProvider = DoubleCheck.provider(new SwitchingProvider<PlayDeepLinkHandler>(singletonCImpl, 56));
      // Id 59; built from the application Context.
      this.connectivityMonitorProvider = DoubleCheck.provider(new SwitchingProvider<ConnectivityMonitor>(singletonCImpl, 59));
      // Id 60; built by a no-argument factory.
      this.provideParselyUtilityProvider = DoubleCheck.provider(new SwitchingProvider(singletonCImpl, 60));
      // Id 61; built from the module alone.
      this.provideAtomsConfigProvider = DoubleCheck.provider(new SwitchingProvider(singletonCImpl, 61));
      // Id 64; read by id 63 at its first resolution.
      this.tempDownloadDataSourceProvider = DoubleCheck.provider(new SwitchingProvider(singletonCImpl, 64));
      // Id 63; read by id 62 on the next line.
      this.pdfImageDataSourceProvider = DoubleCheck.provider(new SwitchingProvider<PdfImageDataSource>(singletonCImpl, 63));
      // Id 62; the top of the document-cloud chain.
      this.euclidDocumentCloudRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<EuclidDocumentCloudRepository>(singletonCImpl, 62));
      // Id 65; built from the module and the application Context.
      this.provideStoreDataProvider = DoubleCheck.provider(new SwitchingProvider(singletonCImpl, 65));
      // Id 66; its case builds a breaking-news remote data source once.
      this.provideBreakingNewsProvider = DoubleCheck.provider(new SwitchingProvider(singletonCImpl, 66));
      // Id 67; no constructor arguments.
      this.screenRepositoryProvider = DoubleCheck.provider(new SwitchingProvider(singletonCImpl, 67));
    }

    @SuppressWarnings("unchecked")
    private void initialize4(final AnalyticsGatewayModule analyticsGatewayModuleParam,
        final ApplicationContextModule applicationContextModuleParam,
        final BreakingNewsModule breakingNewsModuleParam,
        final ConfigurationSingletonModule configurationSingletonModuleParam,
        final ContentRetrieverModule contentRetrieverModuleParam,
        final CoroutinesModule coroutinesModuleParam,
        final ParseLyModule parseLyModuleParam,
        final PreferencesSourceModule preferencesSourceModuleParam,
        final RelatedContentModule relatedContentModuleParam,
        final SingleInstanceServicesModule singleInstanceServicesModuleParam,
        final SingletonUtilsModule singletonUtilsModuleParam) {
      // Id 68; first resolution builds a GetEEditionUrlUseCase and a UserAgentUseCase that stay
      // inside the holder.
      this.eNewspaperWebViewHolderProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 68));
      // Id 69; built by a no-argument factory.
      this.providePlayAdjustTrackerProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 69));
      // Id 70; depends on the play preference store (id 57).
      this.developerSettingsRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 70));
      // Id 71; no constructor arguments.
      this.ribbonRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 71));
      // Id 72; no constructor arguments.
      this.settingsVisibilityConfigProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 72));
      // Id 77; the OkHttpClient used only by the Retrofit at id 76.
      this.provideOkHttpClientProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 77));
      // Id 78; shared Json for the Retrofit and the fallback source.
      this.provideJsonProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 78));
      // Id 79; base URL built from the application Context.
      this.provideAppConfigurationBaseUrlProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 79));
      // Id 76; combines ids 77, 78 and 79.
      this.provideRetrofitProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 76));
      // Id 75; service created from the Retrofit at id 76.
      this.provideAppConfigurationServiceProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 75));
      // Id 74; the remote source wraps the service and the IO dispatcher.
      this.appConfigurationRemoteDataSourceProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 74));
      // Id 80; fallback source built from the Context, Json and IO dispatcher.
      this.appConfigurationFallbackDataSourceProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 80));
      // Id 73; ties the remote and fallback sources, the base URL and the test-config filename use
      // case together.
      this.playAppConfigurationRepositoryImplProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 73));
    }

    /**
     * Empty body: nothing is assigned on the application object.
     */
    @Override
    public void injectEuclidApp(EuclidApp euclidApp) {
    }

    /**
     * New builder per call, all of them sharing this singleton component; the caller must provide
     * a SavedStateHandleHolder before build().
     */
    @Override
    public ActivityRetainedComponentBuilder retainedComponentBuilder() {
      return new ActivityRetainedCBuilder(singletonCImpl);
    }

    /**
     * New builder per call; the caller must provide the Service before build().
     */
    @Override
    public ServiceComponentBuilder serviceComponentBuilder() {
      return new ServiceCBuilder(singletonCImpl);
    }

    /**
     * Returns an empty immutable set, so this graph contributes no value for this flag.
     */
    @Override
    public Set<Boolean> getDisableFragmentGetContextFix() {
      return ImmutableSet.<Boolean>of();
    }

    public ConfigLoader configLoader() {
      return provideConfigLoaderProvider.get();
    }

    /**
     * Builds a new HiltWorkerFactory on every call from a new one-entry map, though the
     * ConfigLoaderWorker factory inside is the SingleCheck-cached one.
     */
    @Override
    public HiltWorkerFactory hiltWorkerFactory() {
      return WorkerFactoryModule_ProvideFactoryFactory.provideFactory(mapOfStringAndProviderOfWorkerAssistedFactoryOf());
    }

    @Override
    public ENewspaperSoLoader soLoader() {
      // Returns the scoped loader, building it on the first call of any path.
      return eNewspaperSoLoaderProvider.get();
    }

    @Override
    public IConfigurationRepository getConfigurationRepository() {
      // Returns the shared configuration repository; the first call also builds the config loader
      // (id 5) and its dependencies.
      return getIConfigurationRepositoryProvider.get();
    }

    @Override
    public IPublicationRepository getPublicationRepository() {
      // Returns the shared publication repository through the wrapping provider.
      return bindPublicationRepositoryProvider.get();
    }

    @Override
    public GupLocalDataSource getGupLocalDataSource() {
      // Returns the shared GupLocalDataSource (id 1).
      return gupLocalDataSourceProvider.get();
    }

    @Override
    public AnalyticsUtility analyticsUtility() {
      // Returns the shared AnalyticsUtility (id 25).
      return analyticsUtilityProvider.get();
    }

    @Override
    public void injectNotificationReceiver(NotificationReceiver notificationReceiver) {
      // Forwards to the private method, which sets the receiver's field and returns it.
      injectNotificationReceiver2(notificationReceiver);
    }

    @Override
    public IApiEnvironment getApiEnvironment() {
      // Returns the shared IApiEnvironment (id 29).
      return provideApiEnvironmentManagerProvider.get();
    }

    @Override
    public ApplicationConfigurationLegacyDataSource getApplicationConfigurationLegacyDataSource() {
      // Returns the shared legacy configuration source (id 9).
      return provideApplicationConfigurationLegacyDataSourceProvider.get();
    }

    @Override
    public IAnalyticsService provideAnalyticsService() {
      // Returns the shared IAnalyticsService (id 3).
      return provideIAnalyticsServiceProvider.get();
    }

    @Override
    public ContentRetrieverSetupWrapper contentRetrieverSetupWrapper() {
      // Returns the shared wrapper (id 17).
      return contentRetrieverSetupWrapperProvider.get();
    }

    @Override
    public NotificationModalLifeCycleCallbacks getNotificationModalCallbacks() {
      // Unlike most accessors around it, builds a new NotificationModalLifeCycleCallbacks on each
      // call, from four singleton-scoped arguments.
      return new NotificationModalLifeCycleCallbacks(getIConfigurationRepositoryProvider.get(), provideAlertTagsRepositoryProvider.get(), provideDefaultCoroutineDispatcherProvider.get(), provideMainCoroutineDispatcherProvider.get());
    }

    @Override
    public SessionTracker getSessionTracker() {
      // Returns the single AppSessionTracker through its SessionTracker wrapper.
      return bindSessionTrackerProvider.get();
    }

    @Override
    public SubscriptionRepository getSubscriptionRepository() {
      // Returns the shared SubscriptionRepository (id 0).
      return subscriptionRepositoryProvider.get();
    }

    @Override
    public GupBucketSyncApiService gupBucketSyncApiService() {
      // Returns the shared bucket-sync service (id 15).
      return gupBucketSyncApiServiceProvider.get();
    }

    @Override
    public IPreferencesRepository getPreferencesRepository() {
      // Returns the shared preferences repository (id 16).
      return providePreferencesRepositoryProvider.get();
    }

    @Override
    public AppConfigTasks appConfigTasks() {
      // Returns the shared AppConfigTasks (id 19).
      return appConfigTasksProvider.get();
    }

    @Override
    public AnalyticsGateway getAnalytics() {
      // Returns the shared AnalyticsGateway (id 26).
      return bindAnalyticsGatewayProvider.get();
    }

    @Override
    public UrbanAirshipController getUrbanAirshipController() {
      // Returns the single scoped controller, never the unwrapped id 28 provider.
      return bindUrbanAirshipControllerProvider.get();
    }

    @Override
    public GetLocalPublicationsUseCase getLocalPublicationsUseCase() {
      // New per call; includes a new limit use case from getLocalPublicationsLimitUseCase().
      return new GetLocalPublicationsUseCase(bindPublicationRepositoryProvider.get(), getLocalPublicationsLimitUseCase());
    }

    @Override
    public GetSelectedLocalPublicationUseCase getSelectedLocalPublicationUseCase() {
      // New per call; nests another new GetLocalPublicationsUseCase with its own limit use case.
      return new GetSelectedLocalPublicationUseCase(bindPublicationRepositoryProvider.get(), getLocalPublicationsUseCase());
    }

    public GaAnalyticsEventLogger getAnalyticsLogger() {
      return provideGaAnalyticsEventLoggerProvider.get();
    }

    /**
     * Sets one field, the shared bucket-sync service, and returns the same receiver.
     */
    private NotificationReceiver injectNotificationReceiver2(NotificationReceiver instance) {
      NotificationReceiver_MembersInjector.injectGupBucketSyncApiService(instance, gupBucketSyncApiServiceProvider.get());
      return instance;
    }

    /**
     * One provider class serves every binding. The id chosen at construction decides which object
     * get() builds, so ids must stay unique per binding, and an id's meaning must not change
     * without updating every place that creates it.
     *
     * Builds the binding selected by id.
     */
    private static final class SwitchingProvider<T> implements Provider<T> {
      /**
       * Every case reads bindings back through this reference, which is why all provider fields
       * must be set before any get().
       */
      private final SingletonCImpl singletonCImpl;

      /**
       * Selects the binding in get(); valid ids run from 0 to 80.
       */
      private final int id;

      /**
       * Called only from the initialize steps, once per provider field.
       */
      SwitchingProvider(SingletonCImpl singletonCImpl, int id) {
        this.singletonCImpl = singletonCImpl;
        this.id = id;
      }

      @Override
      public T get() {
        // Each case casts to T unchecked; a field paired with the wrong id fails only where its
        // value is used.
        switch (id) {
          case 0: // com.alravik.android.subscriptions.SubscriptionRepository 
          // Five arguments: the legacy local source built here, a legacy remote source and legacy
          // subscription source constructed inline, plus the shared GupLocalDataSource (id 1) and
          // app scope (id 2).
          return (T) new SubscriptionRepository(singletonCImpl.gupUserLegacyLocalDataSource(), new GupUserLegacyRemoteDataSource(), SubscriptionModule_Companion_GetLegacySubscriptionDataSourceFactory.getLegacySubscriptionDataSource(), singletonCImpl.gupLocalDataSourceProvider.get(), singletonCImpl.provideCoroutineScopeProvider.get());

          case 1: // com.alravik.android.subscriptions.data.GupLocalDataSource 
          // Built from the application Context only.
          return (T) new GupLocalDataSource(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 2:
          // The app-wide CoroutineScope from the module; ids 0, 4, 5, 6, 9, 26, 47, 52 and 56 all
          // receive this same scope.
          return (T) CoroutinesModule_ProvideCoroutineScopeFactory.provideCoroutineScope(singletonCImpl.coroutinesModule);

          case 3:
          // Built by a Companion factory from the application Context.
          return (T) AppAnalyticsModule_Companion_ProvideIAnalyticsServiceFactory.provideIAnalyticsService(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 4: // com.alravik.android.configuration.ConfigurationRepository 
          // Same body as configurationRepository(), but reached only through the DoubleCheck
          // wrapper, so it runs once.
          return (T) new ConfigurationRepository(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.provideCoroutineScopeProvider.get(), singletonCImpl.provideConfigLoaderProvider.get());

          case 5:
          // Nine arguments, including both the app-wide scope (id 2) and the main scope (id 11),
          // both the IO and main dispatchers, and a BuildUserDataUrlUseCase constructed inline.
          return (T) new EuclidConfigLoader(singletonCImpl.gupRepositoryProvider.get(), singletonCImpl.provideBuildUserBaseUrlUseCaseProvider.get(), new BuildUserDataUrlUseCase(), singletonCImpl.provideApplicationConfigurationLegacyDataSourceProvider.get(), singletonCImpl.provideCoroutineScopeProvider.get(), singletonCImpl.provideIOCoroutineDispatcherProvider.get(), singletonCImpl.provideMainCoroutineScopeProvider.get(), singletonCImpl.provideMainCoroutineDispatcherProvider.get(), ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 6: // com.alravik.android.subscriptions.domain.GupRepository 
          // Receives the shared local source and a remote source built once here by
          // gupRemoteDataSource().
          return (T) new GupRepository(singletonCImpl.gupLocalDataSourceProvider.get(), singletonCImpl.gupRemoteDataSource(), singletonCImpl.provideCoroutineScopeProvider.get(), singletonCImpl.provideIOCoroutineDispatcherProvider.get());

          case 7: // com.alravik.android.subscriptions.domain.BuildUserBaseUrlUseCase 
          // Built by the module from the application Context.
          return (T) SingleInstanceServicesModule_ProvideBuildUserBaseUrlUseCaseFactory.provideBuildUserBaseUrlUseCase(singletonCImpl.singleInstanceServicesModule, ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 8:
          // IO dispatcher from the module.
          return (T) CoroutinesModule_ProvideIOCoroutineDispatcherFactory.provideIOCoroutineDispatcher(singletonCImpl.coroutinesModule);

          case 9: // com.alravik.android.configuration.ApplicationConfigurationLegacyDataSource 
          // Built by a Companion factory from the app scope and the main dispatcher.
          return (T) ConfigurationApplicationModule_Companion_ProvideApplicationConfigurationLegacyDataSourceFactory.provideApplicationConfigurationLegacyDataSource(singletonCImpl.provideCoroutineScopeProvider.get(), singletonCImpl.provideMainCoroutineDispatcherProvider.get());

          case 10:
          // Main dispatcher from the module.
          return (T) CoroutinesModule_ProvideMainCoroutineDispatcherFactory.provideMainCoroutineDispatcher(singletonCImpl.coroutinesModule);

          case 11:
          // Main scope from the module; kept apart from id 2 only by its id.
          return (T) CoroutinesModule_ProvideMainCoroutineScopeFactory.provideMainCoroutineScope(singletonCImpl.coroutinesModule);

          case 12:
          // Built by the module with no further arguments.
          return (T) SingleInstanceServicesModule_ProvideAlertTagsRepositoryFactory.provideAlertTagsRepository(singletonCImpl.singleInstanceServicesModule);

          case 13:
          // Default dispatcher from the module.
          return (T) CoroutinesModule_ProvideDefaultCoroutineDispatcherFactory.provideDefaultCoroutineDispatcher(singletonCImpl.coroutinesModule);

          case 14: // com.alravik.android.euclid_repository.tracking.AppSessionTracker 
          // Built from the application Context.
          return (T) new AppSessionTracker(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 15:
          // appConfigRepository() runs once here, at first resolution, and the result stays inside
          // the scoped service.
          return (T) new GupBucketSyncApiService(singletonCImpl.providePreferencesRepositoryProvider.get(), singletonCImpl.appConfigRepository(), ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 16: // com.alravik.android.euclid_repository.IPreferencesRepository 
          // Built by the module from the application Context.
          return (T) SingleInstanceServicesModule_ProvidePreferencesRepositoryFactory.providePreferencesRepository(singletonCImpl.singleInstanceServicesModule, ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 17:
          // Wraps the scoped ContentRetrieverData (id 18).
          return (T) new ContentRetrieverSetupWrapper(singletonCImpl.provideContentRetrieverDataProvider.get());

          case 18:
          // Built by the module from a UserAgentUseCase created once here and the application
          // Context.
          return (T) ContentRetrieverModule_ProvideContentRetrieverDataFactory.provideContentRetrieverData(singletonCImpl.contentRetrieverModule, singletonCImpl.userAgentUseCase(), ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 19: // com.alravik.android.news.features.configuration.AppConfigTasks 
          // Three shared dependencies; no objects are created inline.
          return (T) new AppConfigTasks(singletonCImpl.gupRepositoryProvider.get(), singletonCImpl.bindPublicationRepositoryProvider.get(), singletonCImpl.provideBuildUserBaseUrlUseCaseProvider.get());

          case 20:
          // Reads the wrapped data source so the repository and other readers share one
          // PublicationLegacyLocalDataSource.
          return (T) new PublicationRepository(singletonCImpl.bindPublicationDataSourceProvider.get());

          case 21:
          // Built from the application Context.
          return (T) new PublicationLegacyLocalDataSource(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 22: // com.alravik.android.news.features.configuration.ConfigLoaderWorker_AssistedFactory 
          // Anonymous factory; WorkManager supplies the worker's own Context and WorkerParameters
          // when create() is called.
          return (T) new ConfigLoaderWorker_AssistedFactory() {
            @Override
            public ConfigLoaderWorker create(Context context, WorkerParameters workerParameters) {
              // Three graph values are resolved per create() call: the config loader, the message
              // handler and the main dispatcher; the Context here is the worker's, not the
              // application's.
              return new ConfigLoaderWorker(singletonCImpl.provideConfigLoaderProvider.get(), singletonCImpl.remoteMessageHandlerProvider.get(), context, workerParameters, singletonCImpl.provideMainCoroutineDispatcherProvider.get());
            }
          };

          case 23: // com.alravik.android.news.features.notifications.RemoteMessageHandler 
          // Built from the application Context.
          return (T) new RemoteMessageHandler(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 24: // com.alravik.android.news.features.e_edition.ENewspaperSoLoader 
          // Built from the application Context.
          return (T) new ENewspaperSoLoader(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 25: // com.alravik.android.news.features.base.analytics.AnalyticsUtility 
          // Built from the application Context.
          return (T) new AnalyticsUtility(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 26:
          // Built by the module from the Context and the app-wide scope.
          return (T) AnalyticsGatewayModule_BindAnalyticsGatewayFactory.bindAnalyticsGateway(singletonCImpl.analyticsGatewayModule, ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.provideCoroutineScopeProvider.get());

          case 27:
          // Built by the module alone.
          return (T) AnalyticsGatewayModule_ProvideGaAnalyticsEventLoggerFactory.provideGaAnalyticsEventLogger(singletonCImpl.analyticsGatewayModule);

          case 28: // com.alravik.android.news.features.notifications.AlravikNewsUAController 
          // Built from the application Context.
          return (T) new AlravikNewsUAController(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 29:
          // Built by the module from the preferences repository and a newly requested app
          // configuration.
          return (T) SingleInstanceServicesModule_ProvideApiEnvironmentManagerFactory.provideApiEnvironmentManager(singletonCImpl.singleInstanceServicesModule, singletonCImpl.providePreferencesRepositoryProvider.get(), singletonCImpl.iApplicationConfiguration());

          case 30:
          // SystemInsetPadder is constructed inline, so the scoped listener owns the only padder
          // made through this path.
          return (T) new WindowInsetsListener(new SystemInsetPadder());

          case 31: // com.alravik.android.euclid_repository.parsely.topposts.TopPostRepository 
          // Combines the top-post remote source with a newly requested app configuration.
          return (T) new TopPostRepository(singletonCImpl.provideTopPostRemoteSourceProvider.get(), singletonCImpl.iApplicationConfiguration());

          case 32:
          // Companion factory combining the ParseLy API (id 33) and item mapper (id 35).
          return (T) TopPostsModule_Companion_ProvideTopPostRemoteSourceFactory.provideTopPostRemoteSource(singletonCImpl.provideParseLyApiProvider.get(), singletonCImpl.provideParseLyItemRemoteMapperProvider.get());

          case 33: // com.alravik.android.euclid_repository.parsely.base.remote.ParseLyApi 
          // Built by the module from the ParseLy Retrofit (id 34).
          return (T) ParseLyModule_ProvideParseLyApiFactory.provideParseLyApi(singletonCImpl.parseLyModule, singletonCImpl.provideParseLyRetrofitProvider.get());

          case 34:
          // Built by the module alone; unrelated to the Retrofit at id 76.
          return (T) ParseLyModule_ProvideParseLyRetrofitFactory.provideParseLyRetrofit(singletonCImpl.parseLyModule);

          case 35: // com.alravik.android.euclid_repository.parsely.base.remote.ParseLyItemRemoteMapper 
          // Built by the module alone.
          return (T) ParseLyModule_ProvideParseLyItemRemoteMapperFactory.provideParseLyItemRemoteMapper(singletonCImpl.parseLyModule);

          case 36:
          // Built by the module alone.
          return (T) SingleInstanceServicesModule_ProvideSubscriptionPreviewHandlerFactory.provideSubscriptionPreviewHandler(singletonCImpl.singleInstanceServicesModule);

          case 37:
          // Built by the module from the application Context.
          return (T) SingleInstanceServicesModule_ProvideLocalPropertiesConfigurationFactory.provideLocalPropertiesConfiguration(singletonCImpl.singleInstanceServicesModule, ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 38:
          // Built by the module from the preferences repository.
          return (T) SingleInstanceServicesModule_ProvideReaderProfileRepositoryFactory.provideReaderProfileRepository(singletonCImpl.singleInstanceServicesModule, singletonCImpl.providePreferencesRepositoryProvider.get());

          case 39:
          // No constructor arguments.
          return (T) new UrlsRepository();

          case 40:
          // No constructor arguments.
          return (T) new CrosswordDataRepository();

          case 41: // com.alravik.android.utils.FlutterRouteRepository 
          // No constructor arguments.
          return (T) new FlutterRouteRepository();

          case 42:
          // Built by the module from the related-ids source (id 43) and the API environment (id
          // 29).
          return (T) RelatedContentModule_ProvideRelatedContentRepositoryFactory.provideRelatedContentRepository(singletonCImpl.relatedContentModule, singletonCImpl.provideRelatedIdsRemoteSourceProvider.get(), singletonCImpl.provideApiEnvironmentManagerProvider.get());

          case 43:
          // Shares the ParseLy API and item mapper with the top-post source at id 32.
          return (T) RelatedContentModule_ProvideRelatedIdsRemoteSourceFactory.provideRelatedIdsRemoteSource(singletonCImpl.relatedContentModule, singletonCImpl.provideParseLyApiProvider.get(), singletonCImpl.provideParseLyItemRemoteMapperProvider.get());

          case 44:
          // Built by the module alone.
          return (T) SingletonUtilsModule_ProvideCalendarDateTimeUtilityKyFactory.provideCalendarDateTimeUtilityKy(singletonCImpl.singletonUtilsModule);

          case 45:
          // Built by the module from the Context and the IO dispatcher.
          return (T) PreferencesSourceModule_ProvideStringListPreferenceLocalSourceFactory.provideStringListPreferenceLocalSource(singletonCImpl.preferencesSourceModule, ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.provideIOCoroutineDispatcherProvider.get());

          case 46:
          // Built by the module alone.
          return (T) SingleInstanceServicesModule_ProvidesSynchronizationProcessListenerFactory.providesSynchronizationProcessListener(singletonCImpl.singleInstanceServicesModule);

          case 47: // com.alravik.android.news.features.base.news.FragmentStateRepository 
          // Holds a single FragmentStateCleaner built here, plus the app-wide scope.
          return (T) new FragmentStateRepository(singletonCImpl.fragmentStateCleaner(), singletonCImpl.provideCoroutineScopeProvider.get());

          case 48: // com.alravik.android.news.features.base.news.modules.data.PersonalizeModuleConfigRepository 
          // Built from the application Context.
          return (T) new PersonalizeModuleConfigRepository(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 49: // com.alravik.android.news.data.repository.TopicsCacheRepository 
          // No constructor arguments.
          return (T) new TopicsCacheRepository();

          case 50: // com.alravik.android.news.features.play.PlayEmbeddedConfigProvider 
          // Holds the one AppConfigRepository built at first resolution.
          return (T) new PlayEmbeddedConfigProvider(singletonCImpl.appConfigRepository());

          case 51:
          // Wraps the scoped user-profile repository.
          return (T) new UserInformation(singletonCImpl.userProfileRepositoryImplProvider.get());

          case 52: // com.prideria.play.user.data.UserProfileRepositoryImpl 
          // Six arguments: readiness, config provider, session source, user service, app scope and
          // IO dispatcher.
          return (T) new UserProfileRepositoryImpl(singletonCImpl.playAppReadinessProvider.get(), singletonCImpl.playEmbeddedConfigProvider.get(), singletonCImpl.gupSessionSourceImplProvider.get(), singletonCImpl.playUserServiceProvider.get(), singletonCImpl.provideCoroutineScopeProvider.get(), singletonCImpl.provideIOCoroutineDispatcherProvider.get());

          case 53:
          // No constructor arguments.
          return (T) new PlayAppReadiness();

          case 54: // com.prideria.play.user.data.GupSessionSourceImpl 
          // Built from the Context and the shared subscription repository.
          return (T) new GupSessionSourceImpl(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.subscriptionRepositoryProvider.get());

          case 55: // com.prideria.play.user.data.PlayUserService 
          // Built from the application Context.
          return (T) new PlayUserService(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 56: // com.prideria.play.deeplink.PlayDeepLinkHandler 
          // ExtractCampaignUseCase is constructed inline; the three use cases after it are built
          // once here and kept in the scoped handler.
          return (T) new PlayDeepLinkHandler(new ExtractCampaignUseCase(), singletonCImpl.campaignTrackingUseCase(), singletonCImpl.launchLoginUseCase(), singletonCImpl.launchCreateAccountUseCase(), singletonCImpl.subscriptionRepositoryProvider.get(), singletonCImpl.provideCoroutineScopeProvider.get());

          case 57: // com.prideria.play.storage.PlayPreferencesStore 
          // Built from the application Context.
          return (T) new PlayPreferencesStore(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 58:
          // Companion factory with no arguments.
          return (T) PlayEmbeddedModule_Companion_ProvidePlayAnalyticsTrackerFactory.providePlayAnalyticsTracker();

          case 59: // com.prideria.play.ConnectivityMonitor 
          // Built from the application Context.
          return (T) new ConnectivityMonitor(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 60:
          // Companion factory with no arguments.
          return (T) AppAnalyticsModule_Companion_ProvideParselyUtilityFactory.provideParselyUtility();

          case 61:
          // Built by the module alone.
          return (T) ConfigurationSingletonModule_ProvideAtomsConfigFactory.provideAtomsConfig(singletonCImpl.configurationSingletonModule);

          case 62: // com.alravik.android.news.features.document_cloud.EuclidDocumentCloudRepository 
          // Combines the PDF image source (id 63) with a general service from a static Companion
          // factory.
          return (T) new EuclidDocumentCloudRepository(singletonCImpl.pdfImageDataSourceProvider.get(), SubscriptionModule_Companion_ProvideGeneralServiceFactory.provideGeneralService());

          case 63: // com.alravik.android.news.features.document_cloud.PdfImageDataSource 
          // Combines the temp download source (id 64) with the application Context.
          return (T) new PdfImageDataSource(singletonCImpl.tempDownloadDataSourceProvider.get(), ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 64: // com.alravik.android.news.features.document_cloud.TempDownloadDataSource 
          // Built from the application Context.
          return (T) new TempDownloadDataSource(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 65:
          // Built by the module from the application Context.
          return (T) SingleInstanceServicesModule_ProvideStoreDataFactory.provideStoreData(singletonCImpl.singleInstanceServicesModule, ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 66:
          // Built by the module from preferences and a remote data source created once here.
          return (T) BreakingNewsModule_ProvideBreakingNewsFactory.provideBreakingNews(singletonCImpl.breakingNewsModule, singletonCImpl.providePreferencesRepositoryProvider.get(), singletonCImpl.breakingNewsRemoteDataSource());

          case 67: // com.alravik.android.news.features.front.ScreenRepository 
          // No constructor arguments.
          return (T) new ScreenRepository();

          case 68: // com.alravik.android.news.features.e_edition.ENewspaperWebViewHolder 
          // Four arguments: shared subscriptions, plus a URL use case, a user-agent use case and
          // the Context, all fixed at first resolution.
          return (T) new ENewspaperWebViewHolder(singletonCImpl.subscriptionRepositoryProvider.get(), singletonCImpl.getEEditionUrlUseCase(), singletonCImpl.userAgentUseCase(), ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 69:
          // Companion factory with no arguments.
          return (T) PlayEmbeddedModule_Companion_ProvidePlayAdjustTrackerFactory.providePlayAdjustTracker();

          case 70: // com.prideria.play.DeveloperSettingsRepository 
          // Built on the shared play preference store.
          return (T) new DeveloperSettingsRepository(singletonCImpl.playPreferencesStoreProvider.get());

          case 71: // com.alravik.android.news.features.base.view.RibbonRepository 
          // No constructor arguments.
          return (T) new RibbonRepository();

          case 72: // com.prideria.play.settings.SettingsVisibilityConfig 
          // No constructor arguments.
          return (T) new SettingsVisibilityConfig();

          case 73: // com.prideria.play.config.data.PlayAppConfigurationRepositoryImpl 
          // Five arguments: remote source, fallback source, base URL, Context and a test-config
          // filename use case made once here.
          return (T) new PlayAppConfigurationRepositoryImpl(singletonCImpl.appConfigurationRemoteDataSourceProvider.get(), singletonCImpl.appConfigurationFallbackDataSourceProvider.get(), singletonCImpl.provideAppConfigurationBaseUrlProvider.get(), ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.getTestConfigFilenameUseCase());

          case 74: // com.prideria.play.config.data.AppConfigurationRemoteDataSource 
          // Built from the configuration service and the IO dispatcher.
          return (T) new AppConfigurationRemoteDataSource(singletonCImpl.provideAppConfigurationServiceProvider.get(), singletonCImpl.provideIOCoroutineDispatcherProvider.get());

          case 75: // com.prideria.play.config.data.AppConfigurationService 
          // Created from the Retrofit at id 76.
          return (T) PlayNetworkingModule_ProvideAppConfigurationServiceFactory.provideAppConfigurationService(singletonCImpl.provideRetrofitProvider.get());

          case 76:
          // Built from the OkHttpClient, Json and base URL (ids 77, 78, 79).
          return (T) PlayNetworkingModule_ProvideRetrofitFactory.provideRetrofit(singletonCImpl.provideOkHttpClientProvider.get(), singletonCImpl.provideJsonProvider.get(), singletonCImpl.provideAppConfigurationBaseUrlProvider.get());

          case 77:
          // Built with no arguments.
          return (T) PlayNetworkingModule_ProvideOkHttpClientFactory.provideOkHttpClient();

          case 78: // kotlinx.serialization.json.Json 
          // Built with no arguments.
          return (T) PlayNetworkingModule_ProvideJsonFactory.provideJson();

          case 79:
          // Derived from the application Context.
          return (T) PlayNetworkingModule_ProvideAppConfigurationBaseUrlFactory.provideAppConfigurationBaseUrl(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 80: // com.prideria.play.config.data.AppConfigurationFallbackDataSource 
          // Built from the Context, the shared Json and the IO dispatcher.
          return (T) new AppConfigurationFallbackDataSource(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.provideJsonProvider.get(), singletonCImpl.provideIOCoroutineDispatcherProvider.get());

          // Reached only with an id outside 0 to 80; the error carries the id.
          default: throw new AssertionError(id);
        }
      }
    }
  }

  // Builder for service components, returned by serviceComponentBuilder(); service() must be
  // called before build().
  private static final class ServiceCBuilder implements EuclidApp_HiltComponents.ServiceC.Builder {
    private final SingletonCImpl singletonCImpl;

    /**
     * Stays null until service() is called.
     */
    private Service service;

    private ServiceCBuilder(SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;
    }

    @Override
    public ServiceCBuilder service(Service service) {
      // Rejects a null Service at once with NullPointerException.
      this.service = Preconditions.checkNotNull(service);
      return this;
    }

    @Override
    public EuclidApp_HiltComponents.ServiceC build() {
      // Throws IllegalStateException naming Service when service() was never called.
      Preconditions.checkBuilderRequirement(service, Service.class);
      // Each build() gives a new ServiceCImpl tied to this singleton component.
      return new ServiceCImpl(singletonCImpl, service);
    }
  }

  /**
   * Per-service component. It injects only AlravikNewsFirebaseMessagingService, and its bindings
   * come from the singleton component.
   */
  private static final class ServiceCImpl extends EuclidApp_HiltComponents.ServiceC {
    /**
     * The only ancestor this component keeps; it has no activity parents.
     */
    private final SingletonCImpl singletonCImpl;

    private final ServiceCImpl serviceCImpl = this;

    /**
     * serviceParam is not stored; no binding here needs the Service itself.
     */
    ServiceCImpl(SingletonCImpl singletonCImpl, Service serviceParam) {
      this.singletonCImpl = singletonCImpl;


    }

    @Override
    public void injectAlravikNewsFirebaseMessagingService(
        AlravikNewsFirebaseMessagingService alravikNewsFirebaseMessagingService) {
      injectAlravikNewsFirebaseMessagingService2(alravikNewsFirebaseMessagingService);
    }

    private AlravikNewsFirebaseMessagingService injectAlravikNewsFirebaseMessagingService2(
        AlravikNewsFirebaseMessagingService instance) {
      // Shares the single RemoteMessageHandler (id 23) with the config worker factory.
      AlravikNewsFirebaseMessagingService_MembersInjector.injectRemoteMessageHandler(instance, singletonCImpl.remoteMessageHandlerProvider.get());
      return instance;
    }
  }

  /**
   * Collects the Fragment and keeps the parent components so the new FragmentCImpl can reach
   * bindings from all three scopes.
   *
   * Each fragment component is tied to the singleton, retained and activity components passed in
   * here. All three are shared references, not copies.
   */
  private static final class FragmentCBuilder implements EuclidApp_HiltComponents.FragmentC.Builder {
    /**
     * Source of the singleton bindings used by the fragment injections.
     */
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    /**
     * Stays null until fragment() is called.
     */
    private Fragment fragment;

    private FragmentCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }

    @Override
    public FragmentCBuilder fragment(Fragment fragment) {
      // Rejects a null fragment at once with NullPointerException.
      this.fragment = Preconditions.checkNotNull(fragment);
      return this;
    }

    @Override
    public EuclidApp_HiltComponents.FragmentC build() {
      // Throws IllegalStateException naming Fragment when fragment() was never called.
      Preconditions.checkBuilderRequirement(fragment, Fragment.class);
      // Each build() gives a new FragmentCImpl, so its scoped providers are per fragment.
      return new FragmentCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, fragment);
    }
  }

  // Per-fragment component. It builds catch-up use cases itself and borrows activity-scoped
  // factories through activityCImpl. A SingleCheck-cached view-holder factory and a
  // DoubleCheck-scoped BrandedContentFrontModule give one of each per fragment.
  private static final class FragmentCImpl extends EuclidApp_HiltComponents.FragmentC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final FragmentCImpl fragmentCImpl = this;

    /**
     * Case 0 in SingleCheck; one ModuleViewHolderFactory.AssistedFactory per fragment component.
     */
    Provider<ModuleViewHolderFactory.AssistedFactory> assistedFactoryProvider;

    /**
     * Case 1 in DoubleCheck; one BrandedContentFrontModule per fragment component.
     */
    Provider<BrandedContentFrontModule> brandedContentFrontModuleProvider;

    /**
     * fragmentParam goes to initialize but no provider reads it.
     */
    FragmentCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        Fragment fragmentParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;


      // Runs after the ancestor fields are set so the providers capture them.
      initialize(fragmentParam);

    }

    /**
     * Same body as the method of this name in ViewModelCImpl; each call makes a new instance.
     */
    IsACatchUpEntertainmentDayUseCase isACatchUpEntertainmentDayUseCase() {
      return new IsACatchUpEntertainmentDayUseCase(singletonCImpl.iApplicationConfiguration(), singletonCImpl.provideCalendarDateTimeUtilityKyProvider.get());
    }

    /**
     * Builds its own day check and shares the singleton top-post repository.
     */
    GetCatchUpEntertainmentArticlesIdsUseCase getCatchUpEntertainmentArticlesIdsUseCase() {
      return new GetCatchUpEntertainmentArticlesIdsUseCase(isACatchUpEntertainmentDayUseCase(), singletonCImpl.bindTopPostRepositoryProvider.get());
    }

    /**
     * Writes through the same shared preference source that getFrozenCatchUpIdsUseCase() reads.
     */
    SaveFrozenCatchUpIdsUseCase saveFrozenCatchUpIdsUseCase() {
      return new SaveFrozenCatchUpIdsUseCase(singletonCImpl.provideStringListPreferenceLocalSourceProvider.get());
    }

    /**
     * Four parts: popular ids from the activity component, entertainment ids built here, an inline
     * FilterCatchUpArticlesUseCase, and the save use case.
     */
    FilterAndFreezeCatchUpIdsUseCase filterAndFreezeCatchUpIdsUseCase() {
      return new FilterAndFreezeCatchUpIdsUseCase(activityCImpl.getPopularArticleIdsUsecase(), getCatchUpEntertainmentArticlesIdsUseCase(), new FilterCatchUpArticlesUseCase(), saveFrozenCatchUpIdsUseCase());
    }

    /**
     * Builds its own IsACatchUpEntertainmentDayUseCase, so SectionNewsListFragment holds two
     * separate day checks: this one and the one inside the filter-and-freeze chain.
     */
    GetFrozenCatchUpIdsUseCase getFrozenCatchUpIdsUseCase() {
      return new GetFrozenCatchUpIdsUseCase(singletonCImpl.provideStringListPreferenceLocalSourceProvider.get(), isACatchUpEntertainmentDayUseCase());
    }

    /**
     * Same body as ViewCImpl.trainParselyProfileUseCase, over the same singleton repository.
     */
    TrainParselyProfileUseCase trainParselyProfileUseCase() {
      return new TrainParselyProfileUseCase(singletonCImpl.provideRelatedContentRepositoryProvider.get());
    }

    /**
     * Two providers only; ids must match their declared field types.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final Fragment fragmentParam) {
      this.assistedFactoryProvider = SingleCheck.provider(new SwitchingProvider<ModuleViewHolderFactory.AssistedFactory>(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl, 0));
      this.brandedContentFrontModuleProvider = DoubleCheck.provider(new SwitchingProvider<BrandedContentFrontModule>(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl, 1));
    }

    /**
     * Empty body: nothing is assigned on SettingsFragment.
     */
    @Override
    public void injectSettingsFragment(SettingsFragment settingsFragment) {
    }

    @Override
    public void injectCrosswordsFragment(CrosswordsFragment crosswordsFragment) {
      // Forwards to the private injector, which sets three fields.
      injectCrosswordsFragment2(crosswordsFragment);
    }

    @Override
    public void injectCoralCommentingFragment(CoralCommentingFragment coralCommentingFragment) {
      injectCoralCommentingFragment2(coralCommentingFragment);
    }

    @Override
    public void injectLocalSectionPagerFragment(LocalSectionPagerFragment localSectionPagerFragment) {
      injectLocalSectionPagerFragment2(localSectionPagerFragment);
    }

    @Override
    public void injectSectionNewsListFragment(SectionNewsListFragment sectionNewsListFragment) {
      injectSectionNewsListFragment2(sectionNewsListFragment);
    }

    @Override
    public void injectCaughtUpFragment(CaughtUpFragment caughtUpFragment) {
      injectCaughtUpFragment2(caughtUpFragment);
    }

    @Override
    public void injectEEditionFragment(EEditionFragment eEditionFragment) {
      injectEEditionFragment2(eEditionFragment);
    }

    @Override
    public void injectMyTopicsPagerFragment(MyTopicsPagerFragment myTopicsPagerFragment) {
      injectMyTopicsPagerFragment2(myTopicsPagerFragment);
    }

    @Override
    public void injectPlayFragment(PlayFragment playFragment) {
      injectPlayFragment2(playFragment);
    }

    @Override
    public void injectSearchFragment(SearchFragment searchFragment) {
      injectSearchFragment2(searchFragment);
    }

    @Override
    public void injectSectionsFragment(SectionsFragment sectionsFragment) {
      injectSectionsFragment2(sectionsFragment);
    }

    @Override
    public void injectPostPurchaseDialogFragment(
        PostPurchaseDialogFragment postPurchaseDialogFragment) {
      injectPostPurchaseDialogFragment2(postPurchaseDialogFragment);
    }

    @Override
    public void injectFragmentWeatherLocations(FragmentWeatherLocations fragmentWeatherLocations) {
      injectFragmentWeatherLocations2(fragmentWeatherLocations);
    }

    /**
     * Delegates to the activity component, so fragments and their activity share the same
     * view-model key set.
     */
    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      return activityCImpl.getHiltInternalFactoryFactory();
    }

    /**
     * The new builder carries all four ancestors, including this fragment component.
     */
    @Override
    public ViewWithFragmentComponentBuilder viewWithFragmentComponentBuilder() {
      return new ViewWithFragmentCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl);
    }

    /**
     * Three fields; the crossword factory is the activity's SingleCheck-cached one.
     */
    private CrosswordsFragment injectCrosswordsFragment2(CrosswordsFragment instance) {
      CrosswordsFragment_MembersInjector.injectCrosswordDelegateAssistedFactory(instance, activityCImpl.crosswordsDelegateAssistedFactoryProvider.get());
      CrosswordsFragment_MembersInjector.injectCrosswordDataRepository(instance, singletonCImpl.crosswordDataRepositoryProvider.get());
      CrosswordsFragment_MembersInjector.injectFlutterRouteRepository(instance, singletonCImpl.flutterRouteRepositoryProvider.get());
      return instance;
    }

    /**
     * Four fields, all singleton-level; the app configuration is requested fresh from the module.
     */
    private CoralCommentingFragment injectCoralCommentingFragment2(
        CoralCommentingFragment instance) {
      CoralCommentingFragment_MembersInjector.injectPrefences(instance, singletonCImpl.providePreferencesRepositoryProvider.get());
      CoralCommentingFragment_MembersInjector.injectConfig(instance, singletonCImpl.iApplicationConfiguration());
      CoralCommentingFragment_MembersInjector.injectAnalytics(instance, singletonCImpl.provideIAnalyticsServiceProvider.get());
      CoralCommentingFragment_MembersInjector.injectUserAgentUseCase(instance, singletonCImpl.userAgentUseCase());
      return instance;
    }

    /**
     * Three fields, each built fresh by the singleton component; the selected-publication use case
     * carries its own publications use case.
     */
    private LocalSectionPagerFragment injectLocalSectionPagerFragment2(
        LocalSectionPagerFragment instance) {
      LocalSectionPagerFragment_MembersInjector.injectPublicationsUseCase(instance, singletonCImpl.getLocalPublicationsUseCase());
      LocalSectionPagerFragment_MembersInjector.injectSelectedPublicationUseCase(instance, singletonCImpl.getSelectedLocalPublicationUseCase());
      LocalSectionPagerFragment_MembersInjector.injectPublicationsLimitUseCase(instance, singletonCImpl.getLocalPublicationsLimitUseCase());
      return instance;
    }

    /**
     * Sets eighteen fields, mixing singleton services, new use cases, activity-scoped factories
     * and this fragment's cached factory and branded-content module.
     */
    private SectionNewsListFragment injectSectionNewsListFragment2(
        SectionNewsListFragment instance) {
      // Weather URL producer from a no-argument static Companion factory, called on each
      // injection.
      SectionNewsListFragment_MembersInjector.injectWeatherUrlProducer(instance, ActivityScopedModule_Companion_ProvideWeatherUrlProducerFactory.provideWeatherUrlProducer());
      SectionNewsListFragment_MembersInjector.injectPreferencesRepository(instance, singletonCImpl.providePreferencesRepositoryProvider.get());
      SectionNewsListFragment_MembersInjector.injectRelatedContentRepository(instance, singletonCImpl.provideRelatedContentRepositoryProvider.get());
      SectionNewsListFragment_MembersInjector.injectBackgroundDispatcher(instance, singletonCImpl.provideIOCoroutineDispatcherProvider.get());
      SectionNewsListFragment_MembersInjector.injectMainCoroutineDispatcher(instance, singletonCImpl.provideMainCoroutineDispatcherProvider.get());
      // Built fresh here, and holds its own popular-ids and entertainment-ids use cases.
      SectionNewsListFragment_MembersInjector.injectFilterAndFreezeCatchUpIdsUseCase(instance, filterAndFreezeCatchUpIdsUseCase());
      SectionNewsListFragment_MembersInjector.injectGetFrozenCatchUpIdsUseCase(instance, getFrozenCatchUpIdsUseCase());
      // Comes from the activity component, so it is separate from the popular-ids use case inside
      // the filter-and-freeze chain.
      SectionNewsListFragment_MembersInjector.injectGetPopularArticlesUseCase(instance, activityCImpl.getPopularArticlesUseCase());
      // The activity's SingleCheck-cached NewsListItemFactoryImpl.HiltFactory, shared by fragments
      // in that activity.
      SectionNewsListFragment_MembersInjector.injectNewsListItemAssistedFactory(instance, activityCImpl.hiltFactoryProvider4.get());
      // This fragment's own cached view-holder factory.
      SectionNewsListFragment_MembersInjector.injectViewHolderFactoryAssistedFactory(instance, assistedFactoryProvider.get());
      SectionNewsListFragment_MembersInjector.injectAnalytics(instance, singletonCImpl.provideIAnalyticsServiceProvider.get());
      SectionNewsListFragment_MembersInjector.injectLocalPropertiesConfiguration(instance, singletonCImpl.provideLocalPropertiesConfigurationProvider.get());
      SectionNewsListFragment_MembersInjector.injectSynchronizationProcessListener(instance, singletonCImpl.providesSynchronizationProcessListenerProvider.get());
      SectionNewsListFragment_MembersInjector.injectStateRepository(instance, singletonCImpl.fragmentStateRepositoryProvider.get());
      // ResolveOrphanContentUseCase is constructed inline with no arguments.
      SectionNewsListFragment_MembersInjector.injectResolveOrphanContentUseCase(instance, new ResolveOrphanContentUseCase());
      SectionNewsListFragment_MembersInjector.injectPersonalizeModuleConfigRepository(instance, singletonCImpl.personalizeModuleConfigRepositoryProvider.get());
      // Activity-scoped wrapper (DoubleCheck), shared by all fragments in that activity.
      SectionNewsListFragment_MembersInjector.injectPersonalizeModuleFactoryWrapper(instance, activityCImpl.personalizeModuleFactoryWrapperProvider.get());
      // Fragment-scoped module from this component's DoubleCheck provider.
      SectionNewsListFragment_MembersInjector.injectBrandedContentFrontModule(instance, brandedContentFrontModuleProvider.get());
      return instance;
    }

    private CaughtUpFragment injectCaughtUpFragment2(CaughtUpFragment instance) {
      // One field, built fresh for each injection.
      CaughtUpFragment_MembersInjector.injectTrainParselyProfileUseCase(instance, trainParselyProfileUseCase());
      return instance;
    }

    private EEditionFragment injectEEditionFragment2(EEditionFragment instance) {
      EEditionFragment_MembersInjector.injectAnalyticsService(instance, singletonCImpl.provideIAnalyticsServiceProvider.get());
      // Activity-scoped SDK container, so fragments in one activity share one
      // ENewspaperSdkContainer.
      EEditionFragment_MembersInjector.injectSdkContainer(instance, activityCImpl.eNewspaperSdkContainerProvider.get());
      EEditionFragment_MembersInjector.injectGupLocalDataSource(instance, singletonCImpl.gupLocalDataSourceProvider.get());
      return instance;
    }

    private MyTopicsPagerFragment injectMyTopicsPagerFragment2(MyTopicsPagerFragment instance) {
      // One field, the shared configuration repository.
      MyTopicsPagerFragment_MembersInjector.injectConfigurationRepository(instance, singletonCImpl.getIConfigurationRepositoryProvider.get());
      return instance;
    }

    /**
     * Five fields; the subscription URL handler factory is built fresh by the activity component
     * with the Activity itself.
     */
    private PlayFragment injectPlayFragment2(PlayFragment instance) {
      PlayFragment_MembersInjector.injectSubscriptionUrlHandlerFactory(instance, activityCImpl.playWebViewSubscriptionUrlHandlerFactory());
      PlayFragment_MembersInjector.injectPlayConfigProvider(instance, singletonCImpl.playEmbeddedConfigProvider.get());
      PlayFragment_MembersInjector.injectUserInformation(instance, singletonCImpl.userInformationProvider.get());
      PlayFragment_MembersInjector.injectDeepLinkHandler(instance, singletonCImpl.playDeepLinkHandlerProvider.get());
      PlayFragment_MembersInjector.injectConnectivityMonitor(instance, singletonCImpl.connectivityMonitorProvider.get());
      return instance;
    }

    private SearchFragment injectSearchFragment2(SearchFragment instance) {
      // One field, a new limit use case.
      SearchFragment_MembersInjector.injectPublicationsLimitUseCase(instance, singletonCImpl.getLocalPublicationsLimitUseCase());
      return instance;
    }

    private SectionsFragment injectSectionsFragment2(SectionsFragment instance) {
      // One field, the shared parsely utility (id 60).
      SectionsFragment_MembersInjector.injectParselyUtility(instance, singletonCImpl.provideParselyUtilityProvider.get());
      return instance;
    }

    private PostPurchaseDialogFragment injectPostPurchaseDialogFragment2(
        PostPurchaseDialogFragment instance) {
      // One field, the shared AtomsConfig (id 61).
      PostPurchaseDialogFragment_MembersInjector.injectAtomsConfig(instance, singletonCImpl.provideAtomsConfigProvider.get());
      return instance;
    }

    /**
     * Three fields; the URL producer comes from the static Companion factory.
     */
    private FragmentWeatherLocations injectFragmentWeatherLocations2(
        FragmentWeatherLocations instance) {
      FragmentWeatherLocations_MembersInjector.injectAnalyticsService(instance, singletonCImpl.provideIAnalyticsServiceProvider.get());
      FragmentWeatherLocations_MembersInjector.injectPreferencesRepository(instance, singletonCImpl.providePreferencesRepositoryProvider.get());
      FragmentWeatherLocations_MembersInjector.injectWeatherUrlProducer(instance, ActivityScopedModule_Companion_ProvideWeatherUrlProducerFactory.provideWeatherUrlProducer());
      return instance;
    }

    /**
     * Fragment-level provider covering ids 0 and 1 only.
     */
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final SingletonCImpl singletonCImpl;

      private final ActivityRetainedCImpl activityRetainedCImpl;

      private final ActivityCImpl activityCImpl;

      private final FragmentCImpl fragmentCImpl;

      /**
       * Selects the case in get(); fixed at construction.
       */
      private final int id;

      SwitchingProvider(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
          ActivityCImpl activityCImpl, FragmentCImpl fragmentCImpl, int id) {
        this.singletonCImpl = singletonCImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.activityCImpl = activityCImpl;
        this.fragmentCImpl = fragmentCImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        // Unchecked casts, as in the other providers.
        switch (id) {
          case 0: // com.alravik.android.news.features.base.news.ui.ModuleViewHolderFactory.AssistedFactory 
          return (T) new ModuleViewHolderFactory.AssistedFactory() {
              @Override
              public ModuleViewHolderFactory create(SectionNewsListAdapter sectionNewsListAdapter,
                  IPreferencesRepository preferencesRepository, IWeatherUrlProducer weatherUrlProducer) {
                // Only the content view-holder factory and module config repository come from the
                // graph; the adapter, preferences and URL producer are the caller's arguments to
                // create().
                return new ModuleViewHolderFactory(new ContentViewHolderFactory(), activityCImpl.moduleConfigRepositoryImpl(), sectionNewsListAdapter, preferencesRepository, weatherUrlProducer);
              }
            };

          case 1: // com.alravik.android.news.features.front.modules.BrandedContentFrontModule 
          // Built from the application Context, not the fragment.
          return (T) new BrandedContentFrontModule(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          // Reached only with an id other than 0 or 1.
          default: throw new AssertionError(id);
        }
      }
    }
  }

  // Root builder for the whole graph; every setter rejects null, and only the application-context
  // module must be supplied.
  public static final class Builder {
    private AnalyticsGatewayModule analyticsGatewayModule;

    private ApplicationContextModule applicationContextModule;

    private BreakingNewsModule breakingNewsModule;

    private ConfigurationSingletonModule configurationSingletonModule;

    private ContentRetrieverModule contentRetrieverModule;

    private CoroutinesModule coroutinesModule;

    private ParseLyModule parseLyModule;

    private PreferencesSourceModule preferencesSourceModule;

    private RelatedContentModule relatedContentModule;

    private SingleInstanceServicesModule singleInstanceServicesModule;

    private SingletonUtilsModule singletonUtilsModule;

    /**
     * Private; obtained only through builder().
     */
    private Builder() {
    }

    public Builder analyticsGatewayModule(AnalyticsGatewayModule analyticsGatewayModule) {
      // Optional; build() substitutes a new AnalyticsGatewayModule when this is never called.
      this.analyticsGatewayModule = Preconditions.checkNotNull(analyticsGatewayModule);
      return this;
    }

    public Builder applicationContextModule(ApplicationContextModule applicationContextModule) {
      // Required; build() fails with IllegalStateException if this was never called.
      this.applicationContextModule = Preconditions.checkNotNull(applicationContextModule);
      return this;
    }

    public Builder breakingNewsModule(BreakingNewsModule breakingNewsModule) {
      this.breakingNewsModule = Preconditions.checkNotNull(breakingNewsModule);
      return this;
    }

    public Builder configurationSingletonModule(
        ConfigurationSingletonModule configurationSingletonModule) {
      this.configurationSingletonModule = Preconditions.checkNotNull(configurationSingletonModule);
      return this;
    }

    public Builder contentRetrieverModule(ContentRetrieverModule contentRetrieverModule) {
      this.contentRetrieverModule = Preconditions.checkNotNull(contentRetrieverModule);
      return this;
    }

    public Builder coroutinesModule(CoroutinesModule coroutinesModule) {
      this.coroutinesModule = Preconditions.checkNotNull(coroutinesModule);
      return this;
    }

    public Builder parseLyModule(ParseLyModule parseLyModule) {
      this.parseLyModule = Preconditions.checkNotNull(parseLyModule);
      return this;
    }

    public Builder preferencesSourceModule(PreferencesSourceModule preferencesSourceModule) {
      this.preferencesSourceModule = Preconditions.checkNotNull(preferencesSourceModule);
      return this;
    }

    public Builder relatedContentModule(RelatedContentModule relatedContentModule) {
      this.relatedContentModule = Preconditions.checkNotNull(relatedContentModule);
      return this;
    }

    public Builder singleInstanceServicesModule(
        SingleInstanceServicesModule singleInstanceServicesModule) {
      this.singleInstanceServicesModule = Preconditions.checkNotNull(singleInstanceServicesModule);
      return this;
    }

    public Builder singletonUtilsModule(SingletonUtilsModule singletonUtilsModule) {
      this.singletonUtilsModule = Preconditions.checkNotNull(singletonUtilsModule);
      return this;
    }

    /**
     * The ten optional modules default to new no-argument instances, while a missing
     * application-context module throws IllegalStateException. Defaults are written back into the
     * builder's fields, so a second build() reuses the same module objects but still creates a new
     * component.
     */
    public EuclidApp_HiltComponents.SingletonC build() {
      if (analyticsGatewayModule == null) {
        this.analyticsGatewayModule = new AnalyticsGatewayModule();
      }
      // The only requirement check; it runs between the defaults, so a missing context module
      // stops build() after only the analytics default is filled in.
      Preconditions.checkBuilderRequirement(applicationContextModule, ApplicationContextModule.class);
      if (breakingNewsModule == null) {
        this.breakingNewsModule = new BreakingNewsModule();
      }
      if (configurationSingletonModule == null) {
        this.configurationSingletonModule = new ConfigurationSingletonModule();
      }
      if (contentRetrieverModule == null) {
        this.contentRetrieverModule = new ContentRetrieverModule();
      }
      if (coroutinesModule == null) {
        this.coroutinesModule = new CoroutinesModule();
      }
      if (parseLyModule == null) {
        this.parseLyModule = new ParseLyModule();
      }
      if (preferencesSourceModule == null) {
        this.preferencesSourceModule = new PreferencesSourceModule();
      }
      if (relatedContentModule == null) {
        this.relatedContentModule = new RelatedContentModule();
      }
      if (singleInstanceServicesModule == null) {
        this.singleInstanceServicesModule = new SingleInstanceServicesModule();
      }
      if (singletonUtilsModule == null) {
        this.singletonUtilsModule = new SingletonUtilsModule();
      }
      // Passes the modules in the constructor's parameter order, which is alphabetical rather than
      // the field order above.
      return new SingletonCImpl(analyticsGatewayModule, applicationContextModule, breakingNewsModule, configurationSingletonModule, contentRetrieverModule, coroutinesModule, parseLyModule, preferencesSourceModule, relatedContentModule, singleInstanceServicesModule, singletonUtilsModule);
    }
  }

  // Builder for retained-activity components; savedStateHandleHolder() must be called before
  // build().
  private static final class ActivityRetainedCBuilder implements EuclidApp_HiltComponents.ActivityRetainedC.Builder {
    private final SingletonCImpl singletonCImpl;

    /**
     * Stays null until savedStateHandleHolder() is called.
     */
    private SavedStateHandleHolder savedStateHandleHolder;

    private ActivityRetainedCBuilder(SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;
    }

    @Override
    public ActivityRetainedCBuilder savedStateHandleHolder(
        SavedStateHandleHolder savedStateHandleHolder) {
      // Rejects a null holder at once with NullPointerException.
      this.savedStateHandleHolder = Preconditions.checkNotNull(savedStateHandleHolder);
      return this;
    }

    @Override
    public EuclidApp_HiltComponents.ActivityRetainedC build() {
      // Throws IllegalStateException when the holder was never set.
      Preconditions.checkBuilderRequirement(savedStateHandleHolder, SavedStateHandleHolder.class);
      return new ActivityRetainedCImpl(singletonCImpl, savedStateHandleHolder);
    }
  }

  // Retained-activity component. It owns only the lifecycle provider and creates activity builders
  // that carry this component.
  private static final class ActivityRetainedCImpl extends EuclidApp_HiltComponents.ActivityRetainedC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl = this;

    /**
     * DoubleCheck-scoped, so one ActivityRetainedLifecycle per retained component.
     */
    Provider<ActivityRetainedLifecycle> provideActivityRetainedLifecycleProvider;

    /**
     * The holder goes to initialize but is not stored.
     */
    ActivityRetainedCImpl(SingletonCImpl singletonCImpl,
        SavedStateHandleHolder savedStateHandleHolderParam) {
      this.singletonCImpl = singletonCImpl;

      initialize(savedStateHandleHolderParam);

    }

    @SuppressWarnings("unchecked")
    private void initialize(final SavedStateHandleHolder savedStateHandleHolderParam) {
      // Case 0, the only id this component's provider handles.
      this.provideActivityRetainedLifecycleProvider = DoubleCheck.provider(new SwitchingProvider<ActivityRetainedLifecycle>(singletonCImpl, activityRetainedCImpl, 0));
    }

    @Override
    public ActivityComponentBuilder activityComponentBuilder() {
      // New builder per call; every activity component built from it shares this retained
      // component.
      return new ActivityCBuilder(singletonCImpl, activityRetainedCImpl);
    }

    @Override
    public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
      // Returns the cached lifecycle, created on the first call.
      return provideActivityRetainedLifecycleProvider.get();
    }

    /**
     * Covers the single lifecycle binding; any other id throws AssertionError.
     */
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final SingletonCImpl singletonCImpl;

      private final ActivityRetainedCImpl activityRetainedCImpl;

      private final int id;

      SwitchingProvider(SingletonCImpl singletonCImpl,
          ActivityRetainedCImpl activityRetainedCImpl, int id) {
        this.singletonCImpl = singletonCImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        switch (id) {
          case 0: // dagger.hilt.android.ActivityRetainedLifecycle 
          // Delegates to the library's lifecycle module factory with no arguments.
          return (T) ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory.provideActivityRetainedLifecycle();

          default: throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * This is the per-activity component. Its helper methods create a new object on every call, and
   * only the fields assigned in initialize hold providers.
   *
   * One instance exists per activity being injected. It keeps references to the singleton and
   * activity-retained components so its factory methods can reach their providers.
   * Activity-level bindings are built here through the providers set up in initialize.
   *
   * Activity component: injects members into the app's activities and provides
   * view model, fragment and view builders.
   */
  private static final class ActivityCImpl extends EuclidApp_HiltComponents.ActivityC {
    /**
     * Source of the app-wide bindings used by every activity injection and factory here.
     */
    private final SingletonCImpl singletonCImpl;

    /**
     * Passed on to view-model, fragment and view builders.
     */
    private final ActivityRetainedCImpl activityRetainedCImpl;

    /**
     * This self-reference is handed to child builders and providers so they all share this
     * activity component.
     *
     * This is passed into every SwitchingProvider so that, when one is resolved, it can call
     * back into this component's factory methods and provider fields.
     *
     * This self-reference is passed into the fragment and view builders so their child
     * components can reach this activity component.
     *
     * Lets SwitchingProvider and the factories below reach this component through the same field
     * name they use for the other components.
     */
    private final ActivityCImpl activityCImpl = this;

    /**
     * The injected Activity, used by appUpdateManager(), webViewSubscriptionHeaderHandler(),
     * viewModelStoreOwner() and the subscription URL handler factory.
     */
    private final Activity activity;

    /**
     * A new module object per activity, created by ActivityCBuilder.
     */
    private final ActivityScopedModule activityScopedModule;

    /**
     * Case 0, SingleCheck; shared by ActivityCrosswords and CrosswordsFragment injections in this
     * activity.
     */
    Provider<CrosswordsDelegateAssistedFactory> crosswordsDelegateAssistedFactoryProvider;

    /**
     * Case 9, DoubleCheck; one SDK container per activity.
     */
    Provider<ENewspaperSdkContainer> eNewspaperSdkContainerProvider;

    /**
     * Case 7, SingleCheck; read by the wrapper at case 6.
     */
    Provider<PersonalizeModule.Factory> factoryProvider;

    /**
     * Case 8, SingleCheck; read by the wrapper at case 6.
     */
    Provider<WeatherModule.Factory> factoryProvider2;

    /**
     * Case 3, SingleCheck; passed into every AssistedFactoryProvider.
     */
    Provider<DiscoverModuleViewModel.HiltFactory> hiltFactoryProvider;

    /**
     * Case 4, SingleCheck; passed into every AssistedFactoryProvider.
     */
    Provider<NewsLetterModuleViewModel.HiltFactory> hiltFactoryProvider2;

    /**
     * Case 5, SingleCheck; passed into every AssistedFactoryProvider.
     */
    Provider<TwoUpModuleViewModel.HiltFactory> hiltFactoryProvider3;

    /**
     * Case 2, SingleCheck; injected into SectionNewsListFragment.
     */
    Provider<NewsListItemFactoryImpl.HiltFactory> hiltFactoryProvider4;

    /**
     * Case 6, DoubleCheck; wraps the two module factories above.
     */
    Provider<PersonalizeModuleFactoryWrapper> personalizeModuleFactoryWrapperProvider;

    /**
     * Case 1, SingleCheck; injected into ActivityVideo.
     */
    Provider<WindowInsetsListenerWithBackgroundColorFactory> windowInsetsListenerWithBackgroundColorFactoryProvider;

    /**
     * Stores the Activity and the module before initialize so the providers can reach them through
     * activityCImpl.
     */
    ActivityCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityScopedModule activityScopedModuleParam,
        Activity activityParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activity = activityParam;
      this.activityScopedModule = activityScopedModuleParam;
      // Must come after the field assignments; the providers read activityCImpl's fields at get()
      // time.
      initialize(activityScopedModuleParam, activityParam);

    }

    /**
     * New per call over the shared top-post repository.
     */
    GetPopularArticleIdsUsecase getPopularArticleIdsUsecase() {
      return new GetPopularArticleIdsUsecase(singletonCImpl.bindTopPostRepositoryProvider.get());
    }

    /**
     * New per call; used by ActivityArticle, SectionNewsListFragment and each PersonalizeModule
     * and WeatherModule.
     */
    GetPopularArticlesUseCase getPopularArticlesUseCase() {
      return new GetPopularArticlesUseCase(getPopularArticleIdsUsecase(), singletonCImpl.provideIOCoroutineDispatcherProvider.get(), singletonCImpl.provideMainCoroutineDispatcherProvider.get());
    }

    /**
     * Built from the Activity rather than the application Context, once per call.
     */
    AppUpdateManager appUpdateManager() {
      return ActivityScopedModule_Companion_ProvideAppUpdateManagerFactory.provideAppUpdateManager(activity);
    }

    /**
     * Built from the application Context; used by ActivityVideo and LivePostContentRetriever.
     */
    IsApiInProductionUseCase isApiInProductionUseCase() {
      return new IsApiInProductionUseCase(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));
    }

    /**
     * Needs the Activity, so each call builds a new handler bound to this activity.
     */
    WebViewSubscriptionHeaderHandler webViewSubscriptionHeaderHandler() {
      return ActivityScopedModule_Companion_ProvideWebViewSubscriptionHeaderHandlerFactory.provideWebViewSubscriptionHeaderHandler(singletonCImpl.appConfigRepository(), singletonCImpl.provideSubscriptionPreviewHandlerProvider.get(), activity);
    }

    /**
     * Built from the application Context; used by ActivityWeather.
     */
    INavModuleService iNavModuleService() {
      return ActivityScopedModule_Companion_ProvideNavModuleServiceFactory.provideNavModuleService(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));
    }

    /**
     * Twenty entries: the 17 unassisted view models of ViewModelCImpl plus the 3 with assisted
     * factories (SectionNewsListFragmentViewModel, SectionsFragmentViewModel,
     * WebViewScreenViewModel). Each value comes from that view model's KeyModule.provide().
     */
    ImmutableMap keySetMapOfClassOfAndBooleanBuilder() {
      ImmutableMap.Builder builder = ImmutableMap.builderWithExpectedSize(20);
      builder.put(ActivityNavigationViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, Boolean.valueOf(ActivityNavigationViewModel_HiltModules.KeyModule.provide()));
      builder.put(AssembledContentViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, Boolean.valueOf(AssembledContentViewModel_HiltModules.KeyModule.provide()));
      builder.put(CatchUpViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, Boolean.valueOf(CatchUpViewModel_HiltModules.KeyModule.provide()));
      builder.put(CaughtUpViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, Boolean.valueOf(CaughtUpViewModel_HiltModules.KeyModule.provide()));
      builder.put(CrosswordsFragmentViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, Boolean.valueOf(CrosswordsFragmentViewModel_HiltModules.KeyModule.provide()));
      builder.put(EEditionViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, Boolean.valueOf(EEditionViewModel_HiltModules.KeyModule.provide()));
      builder.put(FormerPrintUserMigration_FormerPrintOnboardingViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, Boolean.valueOf(FormerPrintUserMigration_FormerPrintOnboardingViewModel_HiltModules.KeyModule.provide()));
      builder.put(MyTopicsPagerFragmentViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, Boolean.valueOf(MyTopicsPagerFragmentViewModel_HiltModules.KeyModule.provide()));
      builder.put(NavigationViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, Boolean.valueOf(NavigationViewModel_HiltModules.KeyModule.provide()));
      builder.put(PlayFragmentViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, Boolean.valueOf(PlayFragmentViewModel_HiltModules.KeyModule.provide()));
      builder.put(PlaySubscriptionSelectionViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, Boolean.valueOf(PlaySubscriptionSelectionViewModel_HiltModules.KeyModule.provide()));
      builder.put(PlayWebViewViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, Boolean.valueOf(PlayWebViewViewModel_HiltModules.KeyModule.provide()));
      builder.put(ProfileIconViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, Boolean.valueOf(ProfileIconViewModel_HiltModules.KeyModule.provide()));
      builder.put(PublicationsViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, Boolean.valueOf(PublicationsViewModel_HiltModules.KeyModule.provide()));
      builder.put(RibbonViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, Boolean.valueOf(RibbonViewModel_HiltModules.KeyModule.provide()));
      builder.put(SectionNewsListFragmentViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, Boolean.valueOf(SectionNewsListFragmentViewModel_HiltModules.KeyModule.provide()));
      builder.put(SectionsFragmentViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, Boolean.valueOf(SectionsFragmentViewModel_HiltModules.KeyModule.provide()));
      builder.put(SettingsViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, Boolean.valueOf(SettingsViewModel_HiltModules.KeyModule.provide()));
      builder.put(SplashViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, Boolean.valueOf(SplashViewModel_HiltModules.KeyModule.provide()));
      builder.put(WebViewScreenViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, Boolean.valueOf(WebViewScreenViewModel_HiltModules.KeyModule.provide()));
      return builder.build();
    }

    /**
     * Derived from the Activity on each call; each NewsListItemFactoryImpl gets the activity as
     * its store owner.
     */
    ViewModelStoreOwner viewModelStoreOwner() {
      return ActivityScopedModule_Companion_ProvideViewModelStoreOwnerFactory.provideViewModelStoreOwner(activity);
    }

    /**
     * DiscoverContentRepositoryImpl is constructed inline, so each use case owns its repository.
     */
    GetDiscoverContentUseCase getDiscoverContentUseCase() {
      return new GetDiscoverContentUseCase(new DiscoverContentRepositoryImpl());
    }

    /**
     * Reads collapsed state through the shared preferences repository that its setter counterpart
     * writes to.
     */
    GetModuleCollapsedStateUseCase getModuleCollapsedStateUseCase() {
      return new GetModuleCollapsedStateUseCase(singletonCImpl.providePreferencesRepositoryProvider.get());
    }

    /**
     * Writes through the same shared preferences repository.
     */
    SetModuleCollapsedStateUseCase setModuleCollapsedStateUseCase() {
      return new SetModuleCollapsedStateUseCase(singletonCImpl.providePreferencesRepositoryProvider.get());
    }

    /**
     * New per call from the application Context and IO dispatcher.
     */
    NewsletterRepository newsletterRepository() {
      return new NewsletterRepository(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.provideIOCoroutineDispatcherProvider.get());
    }

    /**
     * Collects the three SingleCheck-cached module factories; the AssistedFactoryProvider wrapper
     * itself is new per call.
     */
    AssistedFactoryProvider assistedFactoryProvider() {
      return new AssistedFactoryProvider(hiltFactoryProvider.get(), hiltFactoryProvider2.get(), hiltFactoryProvider3.get());
    }

    /**
     * Wraps a new, unscoped ConfigurationRepository from the singleton component.
     */
    ModuleConfigRepositoryImpl moduleConfigRepositoryImpl() {
      return new ModuleConfigRepositoryImpl(singletonCImpl.configurationRepository());
    }

    /**
     * Same body as SingletonCImpl.launchCreateAccountUseCase.
     */
    LaunchCreateAccountUseCase launchCreateAccountUseCase() {
      return new LaunchCreateAccountUseCase(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));
    }

    /**
     * Same body as SingletonCImpl.launchLoginUseCase.
     */
    LaunchLoginUseCase launchLoginUseCase() {
      return new LaunchLoginUseCase(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));
    }

    /**
     * Eight arguments: the module, the Activity, two singletons, two use cases from this
     * component, and two constructed inline.
     */
    PlayWebViewSubscriptionUrlHandlerFactory playWebViewSubscriptionUrlHandlerFactory(
        ) {
      return ActivityScopedModule_ProvidePlayWebViewSubscriptionUrlHandlerFactoryFactory.providePlayWebViewSubscriptionUrlHandlerFactory(activityScopedModule, activity, singletonCImpl.playEmbeddedConfigProvider.get(), singletonCImpl.subscriptionRepositoryProvider.get(), launchCreateAccountUseCase(), launchLoginUseCase(), new LaunchSubscribeUseCase(), new LogoutUseCase());
    }

    /**
     * Ten providers. Factories use SingleCheck; the wrapper and the SDK container use DoubleCheck.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final ActivityScopedModule activityScopedModuleParam,
        final Activity activityParam) {
      this.crosswordsDelegateAssistedFactoryProvider = SingleCheck.provider(new SwitchingProvider<CrosswordsDelegateAssistedFactory>(singletonCImpl, activityRetainedCImpl, activityCImpl, 0));
      this.windowInsetsListenerWithBackgroundColorFactoryProvider = SingleCheck.provider(new SwitchingProvider<WindowInsetsListenerWithBackgroundColorFactory>(singletonCImpl, activityRetainedCImpl, activityCImpl, 1));
      this.hiltFactoryProvider = SingleCheck.provider(new SwitchingProvider<DiscoverModuleViewModel.HiltFactory>(singletonCImpl, activityRetainedCImpl, activityCImpl, 3));
      this.hiltFactoryProvider2 = SingleCheck.provider(new SwitchingProvider<NewsLetterModuleViewModel.HiltFactory>(singletonCImpl, activityRetainedCImpl, activityCImpl, 4));
      this.hiltFactoryProvider3 = SingleCheck.provider(new SwitchingProvider<TwoUpModuleViewModel.HiltFactory>(singletonCImpl, activityRetainedCImpl, activityCImpl, 5));
      this.hiltFactoryProvider4 = SingleCheck.provider(new SwitchingProvider<NewsListItemFactoryImpl.HiltFactory>(singletonCImpl, activityRetainedCImpl, activityCImpl, 2));
      this.factoryProvider = SingleCheck.provider(new SwitchingProvider<PersonalizeModule.Factory>(singletonCImpl, activityRetainedCImpl, activityCImpl, 7));
      this.factoryProvider2 = SingleCheck.provider(new SwitchingProvider<WeatherModule.Factory>(singletonCImpl, activityRetainedCImpl, activityCImpl, 8));
      // Case 6 reads factoryProvider and factoryProvider2 at get() time; both are assigned above.
      this.personalizeModuleFactoryWrapperProvider = DoubleCheck.provider(new SwitchingProvider<PersonalizeModuleFactoryWrapper>(singletonCImpl, activityRetainedCImpl, activityCImpl, 6));
      this.eNewspaperSdkContainerProvider = DoubleCheck.provider(new SwitchingProvider<ENewspaperSdkContainer>(singletonCImpl, activityRetainedCImpl, activityCImpl, 9));
    }

    @Override
    public void injectActivityCrosswords(ActivityCrosswords arg0) {
      // Forwards to the private injector, which sets one field.
      injectActivityCrosswords2(arg0);
    }

    @Override
    public void injectCommentActivity(CommentActivity arg0) {
      injectCommentActivity2(arg0);
    }

    @Override
    public void injectActivityAgeBlocker(ActivityAgeBlocker arg0) {
      injectActivityAgeBlocker2(arg0);
    }

    @Override
    public void injectActivityArticle(ActivityArticle arg0) {
      injectActivityArticle2(arg0);
    }

    @Override
    public void injectActivityShare(ActivityShare arg0) {
      injectActivityShare2(arg0);
    }

    @Override
    public void injectBaseActivity(BaseActivity arg0) {
      injectBaseActivity2(arg0);
    }

    @Override
    public void injectActivityDeepLink(ActivityDeepLink arg0) {
      injectActivityDeepLink2(arg0);
    }

    @Override
    public void injectActivityNavigation(ActivityNavigation arg0) {
      injectActivityNavigation2(arg0);
    }

    @Override
    public void injectActivityRemoteConfigQA(ActivityRemoteConfigQA arg0) {
      injectActivityRemoteConfigQA2(arg0);
    }

    @Override
    public void injectActivityTargetingQA(ActivityTargetingQA arg0) {
      injectActivityTargetingQA2(arg0);
    }

    @Override
    public void injectActivityLoading(ActivityLoading arg0) {
      injectActivityLoading2(arg0);
    }

    @Override
    public void injectActivityStandaloneNews(ActivityStandaloneNews arg0) {
      injectActivityStandaloneNews2(arg0);
    }

    @Override
    public void injectActivitySubscriptionSelection(ActivitySubscriptionSelection arg0) {
      injectActivitySubscriptionSelection2(arg0);
    }

    @Override
    public void injectActivityVideo(ActivityVideo arg0) {
      injectActivityVideo2(arg0);
    }

    @Override
    public void injectFrontAccessActivity(FrontAccessActivity arg0) {
      injectFrontAccessActivity2(arg0);
    }

    @Override
    public void injectActivityContactUs(ActivityContactUs arg0) {
      injectActivityContactUs2(arg0);
    }

    @Override
    public void injectActivityDownloadAllArticles(ActivityDownloadAllArticles arg0) {
      injectActivityDownloadAllArticles2(arg0);
    }

    @Override
    public void injectActivityLawyerese(ActivityLawyerese arg0) {
      injectActivityLawyerese2(arg0);
    }

    @Override
    public void injectActivityProfile(ActivityProfile arg0) {
      injectActivityProfile2(arg0);
    }

    @Override
    public void injectActivitySettingsWebViewAuth(ActivitySettingsWebViewAuth arg0) {
      injectActivitySettingsWebViewAuth2(arg0);
    }

    @Override
    public void injectActivitySubscriptionSupport(ActivitySubscriptionSupport arg0) {
      injectActivitySubscriptionSupport2(arg0);
    }

    @Override
    public void injectFaqActivity(FaqActivity arg0) {
      injectFaqActivity2(arg0);
    }

    @Override
    public void injectFeedbackActivity(FeedbackActivity arg0) {
      injectFeedbackActivity2(arg0);
    }

    @Override
    public void injectSettingsActivity(SettingsActivity arg0) {
      injectSettingsActivity2(arg0);
    }

    @Override
    public void injectActivityHomeScreenSelection(ActivityHomeScreenSelection arg0) {
      injectActivityHomeScreenSelection2(arg0);
    }

    @Override
    public void injectActivityAnalyticsLogger(ActivityAnalyticsLogger arg0) {
      injectActivityAnalyticsLogger2(arg0);
    }

    @Override
    public void injectActivityAppStateSetter(ActivityAppStateSetter arg0) {
      injectActivityAppStateSetter2(arg0);
    }

    @Override
    public void injectActivityLocationPicker(ActivityLocationPicker arg0) {
      injectActivityLocationPicker2(arg0);
    }

    @Override
    public void injectUrlsRecapActivity(UrlsRecapActivity arg0) {
      injectUrlsRecapActivity2(arg0);
    }

    @Override
    public void injectActivityWeatherLocations(ActivityWeatherLocations arg0) {
      injectActivityWeatherLocations2(arg0);
    }

    @Override
    public void injectActivityWeatherSearch(ActivityWeatherSearch arg0) {
      injectActivityWeatherSearch2(arg0);
    }

    @Override
    public void injectActivityWeather(ActivityWeather arg0) {
      injectActivityWeather2(arg0);
    }

    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      // Each call builds a new ViewModelCBuilder, paired with the twenty-entry key map.
      return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(getViewModelKeys(), new ViewModelCBuilder(singletonCImpl, activityRetainedCImpl));
    }

    @Override
    public Map<Class<?>, Boolean> getViewModelKeys() {
      // Rebuilds the key map on every call.
      return LazyClassKeyMap.of(keySetMapOfClassOfAndBooleanBuilder());
    }

    @Override
    public ViewModelComponentBuilder getViewModelComponentBuilder() {
      // New builder per call, sharing this activity's singleton and retained parents.
      return new ViewModelCBuilder(singletonCImpl, activityRetainedCImpl);
    }

    @Override
    public FragmentComponentBuilder fragmentComponentBuilder() {
      // New builder per call; fragments built from it share this activity component.
      return new FragmentCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl);
    }

    @Override
    public ViewComponentBuilder viewComponentBuilder() {
      // New builder per call; views built from it share this activity component.
      return new ViewCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl);
    }

    private ActivityCrosswords injectActivityCrosswords2(ActivityCrosswords instance) {
      // The SingleCheck-cached crossword factory, shared with CrosswordsFragment.
      ActivityCrosswords_MembersInjector.injectDelegateAssistedFactory(instance, crosswordsDelegateAssistedFactoryProvider.get());
      return instance;
    }

    private CommentActivity injectCommentActivity2(CommentActivity instance) {
      // One field, the shared preferences repository under the name prefences.
      CommentActivity_MembersInjector.injectPrefences(instance, singletonCImpl.providePreferencesRepositoryProvider.get());
      return instance;
    }

    private ActivityAgeBlocker injectActivityAgeBlocker2(ActivityAgeBlocker instance) {
      // One field, the shared analytics service.
      ActivityAgeBlocker_MembersInjector.injectSetAnalyticsService(instance, singletonCImpl.provideIAnalyticsServiceProvider.get());
      return instance;
    }

    /**
     * Sets the three BaseActivity fields first, then the activity's own field.
     */
    private ActivityArticle injectActivityArticle2(ActivityArticle instance) {
      BaseActivity_MembersInjector.injectPreferencesRepository(instance, singletonCImpl.providePreferencesRepositoryProvider.get());
      // A URL producer from the static Companion factory, called on each injection.
      BaseActivity_MembersInjector.injectWeatherUrlProducer(instance, ActivityScopedModule_Companion_ProvideWeatherUrlProducerFactory.provideWeatherUrlProducer());
      BaseActivity_MembersInjector.injectWindowInsetsListener(instance, singletonCImpl.windowInsetsListenerProvider.get());
      ActivityArticle_MembersInjector.injectGetPopularArticlesUseCase(instance, getPopularArticlesUseCase());
      return instance;
    }

    /**
     * BaseActivity fields, then the shared config loader.
     */
    private ActivityDeepLink injectActivityDeepLink2(ActivityDeepLink instance) {
      BaseActivity_MembersInjector.injectPreferencesRepository(instance, singletonCImpl.providePreferencesRepositoryProvider.get());
      BaseActivity_MembersInjector.injectWeatherUrlProducer(instance, ActivityScopedModule_Companion_ProvideWeatherUrlProducerFactory.provideWeatherUrlProducer());
      BaseActivity_MembersInjector.injectWindowInsetsListener(instance, singletonCImpl.windowInsetsListenerProvider.get());
      ActivityDeepLink_MembersInjector.injectConfigLoader(instance, singletonCImpl.provideConfigLoaderProvider.get());
      return instance;
    }

    /**
     * Ten fields. The app-update manager is built from this Activity, and the Flutter engine cache
     * utilities are wrapped in Optional.of, so the activity always receives a present value.
     */
    private ActivityNavigation injectActivityNavigation2(ActivityNavigation instance) {
      ActivityNavigation_MembersInjector.injectAppUpdateManager(instance, appUpdateManager());
      ActivityNavigation_MembersInjector.injectPreferencesRepository(instance, singletonCImpl.providePreferencesRepositoryProvider.get());
      ActivityNavigation_MembersInjector.injectWeatherUrlProducer(instance, ActivityScopedModule_Companion_ProvideWeatherUrlProducerFactory.provideWeatherUrlProducer());
      ActivityNavigation_MembersInjector.injectIAnalyticsService(instance, singletonCImpl.provideIAnalyticsServiceProvider.get());
      ActivityNavigation_MembersInjector.injectConfigLoader(instance, singletonCImpl.provideConfigLoaderProvider.get());
      ActivityNavigation_MembersInjector.injectWindowInsetsListener(instance, singletonCImpl.windowInsetsListenerProvider.get());
      ActivityNavigation_MembersInjector.injectGupLocalDataSource(instance, singletonCImpl.gupLocalDataSourceProvider.get());
      ActivityNavigation_MembersInjector.injectENewspaperSoLoader(instance, singletonCImpl.eNewspaperSoLoaderProvider.get());
      ActivityNavigation_MembersInjector.injectSubscriptionRepository(instance, singletonCImpl.subscriptionRepositoryProvider.get());
      // Optional.of throws NullPointerException if the factory returns null.
      ActivityNavigation_MembersInjector.injectFlutterEngineCacheUtils(instance, Optional.of(UsatFlutterCacheModule_ProvideFlutterEngineCacheUtilsFactory.provideFlutterEngineCacheUtils()));
      return instance;
    }

    /**
     * Five fields, including both the app configuration and the legacy configuration source.
     */
    private ActivityRemoteConfigQA injectActivityRemoteConfigQA2(ActivityRemoteConfigQA instance) {
      ActivityRemoteConfigQA_MembersInjector.injectAnalytics(instance, singletonCImpl.provideIAnalyticsServiceProvider.get());
      ActivityRemoteConfigQA_MembersInjector.injectPreferences(instance, singletonCImpl.providePreferencesRepositoryProvider.get());
      ActivityRemoteConfigQA_MembersInjector.injectAppConfig(instance, singletonCImpl.iApplicationConfiguration());
      ActivityRemoteConfigQA_MembersInjector.injectConfigLoader(instance, singletonCImpl.provideConfigLoaderProvider.get());
      ActivityRemoteConfigQA_MembersInjector.injectApplicationConfigurationLegacyDataSource(instance, singletonCImpl.provideApplicationConfigurationLegacyDataSourceProvider.get());
      return instance;
    }

    /**
     * Two shared fields: preferences and the config loader.
     */
    private ActivityTargetingQA injectActivityTargetingQA2(ActivityTargetingQA instance) {
      ActivityTargetingQA_MembersInjector.injectPreferences(instance, singletonCImpl.providePreferencesRepositoryProvider.get());
      ActivityTargetingQA_MembersInjector.injectConfigLoader(instance, singletonCImpl.provideConfigLoaderProvider.get());
      return instance;
    }

    /**
     * One field, the shared config loader.
     */
    private ActivityLoading injectActivityLoading2(ActivityLoading instance) {
      ActivityLoading_MembersInjector.injectConfigLoader(instance, singletonCImpl.provideConfigLoaderProvider.get());
      return instance;
    }

    /**
     * BaseActivity fields, then the shared config loader.
     */
    private ActivityShare injectActivityShare2(ActivityShare instance) {
      BaseActivity_MembersInjector.injectPreferencesRepository(instance, singletonCImpl.providePreferencesRepositoryProvider.get());
      BaseActivity_MembersInjector.injectWeatherUrlProducer(instance, ActivityScopedModule_Companion_ProvideWeatherUrlProducerFactory.provideWeatherUrlProducer());
      BaseActivity_MembersInjector.injectWindowInsetsListener(instance, singletonCImpl.windowInsetsListenerProvider.get());
      ActivityShare_MembersInjector.injectConfigLoader(instance, singletonCImpl.provideConfigLoaderProvider.get());
      return instance;
    }

    /**
     * BaseActivity fields, then the shared config loader.
     */
    private ActivityStandaloneNews injectActivityStandaloneNews2(ActivityStandaloneNews instance) {
      BaseActivity_MembersInjector.injectPreferencesRepository(instance, singletonCImpl.providePreferencesRepositoryProvider.get());
      BaseActivity_MembersInjector.injectWeatherUrlProducer(instance, ActivityScopedModule_Companion_ProvideWeatherUrlProducerFactory.provideWeatherUrlProducer());
      BaseActivity_MembersInjector.injectWindowInsetsListener(instance, singletonCImpl.windowInsetsListenerProvider.get());
      ActivityStandaloneNews_MembersInjector.injectConfigLoader(instance, singletonCImpl.provideConfigLoaderProvider.get());
      return instance;
    }

    /**
     * One field; unlike the BaseActivity subclasses it receives only the insets listener.
     */
    private ActivitySubscriptionSelection injectActivitySubscriptionSelection2(ActivitySubscriptionSelection instance) {
      ActivitySubscriptionSelection_MembersInjector.injectWindowInsetsListener(instance, singletonCImpl.windowInsetsListenerProvider.get());
      return instance;
    }

    /**
     * The three BaseActivity fields shared by its subclasses' injectors above.
     */
    private BaseActivity injectBaseActivity2(BaseActivity instance) {
      BaseActivity_MembersInjector.injectPreferencesRepository(instance, singletonCImpl.providePreferencesRepositoryProvider.get());
      BaseActivity_MembersInjector.injectWeatherUrlProducer(instance, ActivityScopedModule_Companion_ProvideWeatherUrlProducerFactory.provideWeatherUrlProducer());
      BaseActivity_MembersInjector.injectWindowInsetsListener(instance, singletonCImpl.windowInsetsListenerProvider.get());
      return instance;
    }

    /**
     * BaseActivity fields plus a cached background-color listener factory and a new
     * production-check use case.
     */
    private ActivityVideo injectActivityVideo2(ActivityVideo instance) {
      BaseActivity_MembersInjector.injectPreferencesRepository(instance, singletonCImpl.providePreferencesRepositoryProvider.get());
      BaseActivity_MembersInjector.injectWeatherUrlProducer(instance, ActivityScopedModule_Companion_ProvideWeatherUrlProducerFactory.provideWeatherUrlProducer());
      BaseActivity_MembersInjector.injectWindowInsetsListener(instance, singletonCImpl.windowInsetsListenerProvider.get());
      ActivityVideo_MembersInjector.injectWindowInsetsListenerWithBackgroundColorFactory(instance, windowInsetsListenerWithBackgroundColorFactoryProvider.get());
      ActivityVideo_MembersInjector.injectIsApiInProductionUseCase(instance, isApiInProductionUseCase());
      return instance;
    }

    /**
     * One field, the shared config loader.
     */
    private FrontAccessActivity injectFrontAccessActivity2(FrontAccessActivity instance) {
      FrontAccessActivity_MembersInjector.injectConfigLoader(instance, singletonCImpl.provideConfigLoaderProvider.get());
      return instance;
    }

    /**
     * Receives the SettingsActivity fields, then the ActivitySettingsWebViewAuth fields; the
     * header handler is built with this Activity.
     */
    private ActivityContactUs injectActivityContactUs2(ActivityContactUs instance) {
      SettingsActivity_MembersInjector.injectPreferences(instance, singletonCImpl.providePreferencesRepositoryProvider.get());
      SettingsActivity_MembersInjector.injectWindowInsetsListener(instance, singletonCImpl.windowInsetsListenerProvider.get());
      ActivitySettingsWebViewAuth_MembersInjector.injectAppConfig(instance, singletonCImpl.iApplicationConfiguration());
      ActivitySettingsWebViewAuth_MembersInjector.injectWebViewSubscriptionHeaderHandler(instance, webViewSubscriptionHeaderHandler());
      ActivitySettingsWebViewAuth_MembersInjector.injectGupLocalDataSource(instance, singletonCImpl.gupLocalDataSourceProvider.get());
      ActivitySettingsWebViewAuth_MembersInjector.injectUserAgentUseCase(instance, singletonCImpl.userAgentUseCase());
      return instance;
    }

    /**
     * SettingsActivity fields plus shared analytics and API environment.
     */
    private ActivityDownloadAllArticles injectActivityDownloadAllArticles2(ActivityDownloadAllArticles instance) {
      SettingsActivity_MembersInjector.injectPreferences(instance, singletonCImpl.providePreferencesRepositoryProvider.get());
      SettingsActivity_MembersInjector.injectWindowInsetsListener(instance, singletonCImpl.windowInsetsListenerProvider.get());
      ActivityDownloadAllArticles_MembersInjector.injectAnalytics(instance, singletonCImpl.provideIAnalyticsServiceProvider.get());
      ActivityDownloadAllArticles_MembersInjector.injectApiEnvironment(instance, singletonCImpl.provideApiEnvironmentManagerProvider.get());
      return instance;
    }

    /**
     * Same six fields as ActivityContactUs.
     */
    private ActivityLawyerese injectActivityLawyerese2(ActivityLawyerese instance) {
      SettingsActivity_MembersInjector.injectPreferences(instance, singletonCImpl.providePreferencesRepositoryProvider.get());
      SettingsActivity_MembersInjector.injectWindowInsetsListener(instance, singletonCImpl.windowInsetsListenerProvider.get());
      ActivitySettingsWebViewAuth_MembersInjector.injectAppConfig(instance, singletonCImpl.iApplicationConfiguration());
      ActivitySettingsWebViewAuth_MembersInjector.injectWebViewSubscriptionHeaderHandler(instance, webViewSubscriptionHeaderHandler());
      ActivitySettingsWebViewAuth_MembersInjector.injectGupLocalDataSource(instance, singletonCImpl.gupLocalDataSourceProvider.get());
      ActivitySettingsWebViewAuth_MembersInjector.injectUserAgentUseCase(instance, singletonCImpl.userAgentUseCase());
      return instance;
    }

    /**
     * Same six fields as ActivityContactUs.
     */
    private ActivityProfile injectActivityProfile2(ActivityProfile instance) {
      SettingsActivity_MembersInjector.injectPreferences(instance, singletonCImpl.providePreferencesRepositoryProvider.get());
      SettingsActivity_MembersInjector.injectWindowInsetsListener(instance, singletonCImpl.windowInsetsListenerProvider.get());
      ActivitySettingsWebViewAuth_MembersInjector.injectAppConfig(instance, singletonCImpl.iApplicationConfiguration());
      ActivitySettingsWebViewAuth_MembersInjector.injectWebViewSubscriptionHeaderHandler(instance, webViewSubscriptionHeaderHandler());
      ActivitySettingsWebViewAuth_MembersInjector.injectGupLocalDataSource(instance, singletonCImpl.gupLocalDataSourceProvider.get());
      ActivitySettingsWebViewAuth_MembersInjector.injectUserAgentUseCase(instance, singletonCImpl.userAgentUseCase());
      return instance;
    }

    /**
     * The six-field set that the web-view settings screens above repeat.
     */
    private ActivitySettingsWebViewAuth injectActivitySettingsWebViewAuth2(ActivitySettingsWebViewAuth instance) {
      SettingsActivity_MembersInjector.injectPreferences(instance, singletonCImpl.providePreferencesRepositoryProvider.get());
      SettingsActivity_MembersInjector.injectWindowInsetsListener(instance, singletonCImpl.windowInsetsListenerProvider.get());
      ActivitySettingsWebViewAuth_MembersInjector.injectAppConfig(instance, singletonCImpl.iApplicationConfiguration());
      ActivitySettingsWebViewAuth_MembersInjector.injectWebViewSubscriptionHeaderHandler(instance, webViewSubscriptionHeaderHandler());
      ActivitySettingsWebViewAuth_MembersInjector.injectGupLocalDataSource(instance, singletonCImpl.gupLocalDataSourceProvider.get());
      ActivitySettingsWebViewAuth_MembersInjector.injectUserAgentUseCase(instance, singletonCImpl.userAgentUseCase());
      return instance;
    }

    /**
     * Eight fields. iApplicationConfiguration() runs twice, once for each injector's appConfig
     * field.
     */
    private ActivitySubscriptionSupport injectActivitySubscriptionSupport2(ActivitySubscriptionSupport instance) {
      SettingsActivity_MembersInjector.injectPreferences(instance, singletonCImpl.providePreferencesRepositoryProvider.get());
      SettingsActivity_MembersInjector.injectWindowInsetsListener(instance, singletonCImpl.windowInsetsListenerProvider.get());
      ActivitySettingsWebViewAuth_MembersInjector.injectAppConfig(instance, singletonCImpl.iApplicationConfiguration());
      ActivitySettingsWebViewAuth_MembersInjector.injectWebViewSubscriptionHeaderHandler(instance, webViewSubscriptionHeaderHandler());
      ActivitySettingsWebViewAuth_MembersInjector.injectGupLocalDataSource(instance, singletonCImpl.gupLocalDataSourceProvider.get());
      ActivitySettingsWebViewAuth_MembersInjector.injectUserAgentUseCase(instance, singletonCImpl.userAgentUseCase());
      // A second, separate call to the module for this class's own appConfig field.
      ActivitySubscriptionSupport_MembersInjector.injectAppConfig(instance, singletonCImpl.iApplicationConfiguration());
      ActivitySubscriptionSupport_MembersInjector.injectLocalPropertiesConfiguration(instance, singletonCImpl.provideLocalPropertiesConfigurationProvider.get());
      return instance;
    }

    /**
     * Same six fields as ActivityContactUs.
     */
    private FaqActivity injectFaqActivity2(FaqActivity instance) {
      SettingsActivity_MembersInjector.injectPreferences(instance, singletonCImpl.providePreferencesRepositoryProvider.get());
      SettingsActivity_MembersInjector.injectWindowInsetsListener(instance, singletonCImpl.windowInsetsListenerProvider.get());
      ActivitySettingsWebViewAuth_MembersInjector.injectAppConfig(instance, singletonCImpl.iApplicationConfiguration());
      ActivitySettingsWebViewAuth_MembersInjector.injectWebViewSubscriptionHeaderHandler(instance, webViewSubscriptionHeaderHandler());
      ActivitySettingsWebViewAuth_MembersInjector.injectGupLocalDataSource(instance, singletonCImpl.gupLocalDataSourceProvider.get());
      ActivitySettingsWebViewAuth_MembersInjector.injectUserAgentUseCase(instance, singletonCImpl.userAgentUseCase());
      return instance;
    }

    /**
     * SettingsActivity fields plus analytics, app config and a new user-agent use case.
     */
    private FeedbackActivity injectFeedbackActivity2(FeedbackActivity instance) {
      SettingsActivity_MembersInjector.injectPreferences(instance, singletonCImpl.providePreferencesRepositoryProvider.get());
      SettingsActivity_MembersInjector.injectWindowInsetsListener(instance, singletonCImpl.windowInsetsListenerProvider.get());
      FeedbackActivity_MembersInjector.injectAnalytics(instance, singletonCImpl.provideIAnalyticsServiceProvider.get());
      FeedbackActivity_MembersInjector.injectAppConfig(instance, singletonCImpl.iApplicationConfiguration());
      FeedbackActivity_MembersInjector.injectUserAgentUseCase(instance, singletonCImpl.userAgentUseCase());
      return instance;
    }

    /**
     * Just the two SettingsActivity fields.
     */
    private SettingsActivity injectSettingsActivity2(SettingsActivity instance) {
      SettingsActivity_MembersInjector.injectPreferences(instance, singletonCImpl.providePreferencesRepositoryProvider.get());
      SettingsActivity_MembersInjector.injectWindowInsetsListener(instance, singletonCImpl.windowInsetsListenerProvider.get());
      return instance;
    }

    /**
     * SettingsActivity fields plus app configuration and analytics.
     */
    private ActivityHomeScreenSelection injectActivityHomeScreenSelection2(
        ActivityHomeScreenSelection instance) {
      SettingsActivity_MembersInjector.injectPreferences(instance, singletonCImpl.providePreferencesRepositoryProvider.get());
      SettingsActivity_MembersInjector.injectWindowInsetsListener(instance, singletonCImpl.windowInsetsListenerProvider.get());
      ActivityHomeScreenSelection_MembersInjector.injectConfigs(instance, singletonCImpl.iApplicationConfiguration());
      ActivityHomeScreenSelection_MembersInjector.injectAnalytics(instance, singletonCImpl.provideIAnalyticsServiceProvider.get());
      return instance;
    }

    /**
     * One field, the shared GA event logger (id 27).
     */
    private ActivityAnalyticsLogger injectActivityAnalyticsLogger2(ActivityAnalyticsLogger instance) {
      ActivityAnalyticsLogger_MembersInjector.injectAnalyticsEventLogger(instance, singletonCImpl.provideGaAnalyticsEventLoggerProvider.get());
      return instance;
    }

    /**
     * Preferences plus the reader-profile repository (id 38).
     */
    private ActivityAppStateSetter injectActivityAppStateSetter2(ActivityAppStateSetter instance) {
      ActivityAppStateSetter_MembersInjector.injectPreferences(instance, singletonCImpl.providePreferencesRepositoryProvider.get());
      ActivityAppStateSetter_MembersInjector.injectReaderProfileRepository(instance, singletonCImpl.provideReaderProfileRepositoryProvider.get());
      return instance;
    }

    /**
     * One field, the shared preferences repository.
     */
    private ActivityLocationPicker injectActivityLocationPicker2(ActivityLocationPicker instance) {
      ActivityLocationPicker_MembersInjector.injectPreferences(instance, singletonCImpl.providePreferencesRepositoryProvider.get());
      return instance;
    }

    /**
     * One field, the shared UrlsRepository.
     */
    private UrlsRecapActivity injectUrlsRecapActivity2(UrlsRecapActivity instance) {
      UrlsRecapActivity_MembersInjector.injectUrlsRepository(instance, singletonCImpl.urlsRepositoryProvider.get());
      return instance;
    }

    /**
     * Four fields; the section enum service comes from a static Companion factory.
     */
    private ActivityWeatherLocations injectActivityWeatherLocations2(
        ActivityWeatherLocations instance) {
      ActivityWeatherLocations_MembersInjector.injectAnalytics(instance, singletonCImpl.provideIAnalyticsServiceProvider.get());
      ActivityWeatherLocations_MembersInjector.injectSectionEnum(instance, ActivityScopedModule_Companion_ProvideSectionEnumServiceFactory.provideSectionEnumService());
      ActivityWeatherLocations_MembersInjector.injectPreferencesRepository(instance, singletonCImpl.providePreferencesRepositoryProvider.get());
      ActivityWeatherLocations_MembersInjector.injectWindowInsetsListener(instance, singletonCImpl.windowInsetsListenerProvider.get());
      return instance;
    }

    /**
     * Five fields, including a URL producer and a section enum service from static factories.
     */
    private ActivityWeatherSearch injectActivityWeatherSearch2(ActivityWeatherSearch instance) {
      ActivityWeatherSearch_MembersInjector.injectPreferencesRepository(instance, singletonCImpl.providePreferencesRepositoryProvider.get());
      ActivityWeatherSearch_MembersInjector.injectWeatherUrlProducer(instance, ActivityScopedModule_Companion_ProvideWeatherUrlProducerFactory.provideWeatherUrlProducer());
      ActivityWeatherSearch_MembersInjector.injectAnalytics(instance, singletonCImpl.provideIAnalyticsServiceProvider.get());
      ActivityWeatherSearch_MembersInjector.injectSectionEnum(instance, ActivityScopedModule_Companion_ProvideSectionEnumServiceFactory.provideSectionEnumService());
      ActivityWeatherSearch_MembersInjector.injectWindowInsetsListener(instance, singletonCImpl.windowInsetsListenerProvider.get());
      return instance;
    }

    /**
     * Seven fields: three app-wide, three from static Companion factories, and a navigation module
     * service built from the Context.
     */
    private ActivityWeather injectActivityWeather2(ActivityWeather instance) {
      ActivityWeather_MembersInjector.injectAnalytics(instance, singletonCImpl.provideIAnalyticsServiceProvider.get());
      ActivityWeather_MembersInjector.injectPreferencesRepository(instance, singletonCImpl.providePreferencesRepositoryProvider.get());
      ActivityWeather_MembersInjector.injectApplicationConfiguration(instance, singletonCImpl.iApplicationConfiguration());
      ActivityWeather_MembersInjector.injectDeeplinking(instance, ActivityScopedModule_Companion_ProvideDeeplinkingServiceFactory.provideDeeplinkingService());
      ActivityWeather_MembersInjector.injectSectionEnum(instance, ActivityScopedModule_Companion_ProvideSectionEnumServiceFactory.provideSectionEnumService());
      ActivityWeather_MembersInjector.injectNavigationModuleService(instance, iNavModuleService());
      ActivityWeather_MembersInjector.injectWeatherUrlProducer(instance, ActivityScopedModule_Companion_ProvideWeatherUrlProducerFactory.provideWeatherUrlProducer());
      return instance;
    }

    /**
     * Empty body: nothing is assigned on ActivityOnBoard.
     */
    @Override
    public void injectActivityOnBoard(ActivityOnBoard activityOnBoard) {
    }

    /**
     * Activity-level provider for ids 0 to 9; any other id throws AssertionError.
     */
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final SingletonCImpl singletonCImpl;

      private final ActivityRetainedCImpl activityRetainedCImpl;

      private final ActivityCImpl activityCImpl;

      /**
       * Selects the case in get(); fixed at construction.
       */
      private final int id;

      SwitchingProvider(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
          ActivityCImpl activityCImpl, int id) {
        this.singletonCImpl = singletonCImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.activityCImpl = activityCImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        // Unchecked casts, as in the other providers.
        switch (id) {
          case 0: // com.alravik.android.crosswords.ui.CrosswordsDelegateAssistedFactory 
          // Anonymous factory; host and data callback come from the caller.
          return (T) new CrosswordsDelegateAssistedFactory() {
            @Override
            public CrosswordsDelegate create(CrosswordsDelegate.Host host,
                CrosswordsDelegate.DataCallback dataCallback) {
              // Eight arguments: the two runtime ones first, then five singletons and a
              // BuildUserDataUrlUseCase constructed inline.
              return new CrosswordsDelegate(host, dataCallback, singletonCImpl.subscriptionRepositoryProvider.get(), singletonCImpl.provideIAnalyticsServiceProvider.get(), singletonCImpl.bindAnalyticsGatewayProvider.get(), singletonCImpl.gupRepositoryProvider.get(), singletonCImpl.provideBuildUserBaseUrlUseCaseProvider.get(), new BuildUserDataUrlUseCase());
            }
          };

          case 1: // com.alravik.android.utils.WindowInsetsListenerWithBackgroundColorFactory 
          // Anonymous factory taking an int color.
          return (T) new WindowInsetsListenerWithBackgroundColorFactory() {
            @Override
            public WindowInsetsListenerWithBackgroundColor create(int color) {
              // Each create() builds its own SystemInsetPadder, unlike the shared
              // WindowInsetsListener at singleton id 30.
              return new WindowInsetsListenerWithBackgroundColor(new SystemInsetPadder(), color);
            }
          };

          case 2: // com.alravik.android.news.features.base.news.listitems.NewsListItemFactoryImpl.HiltFactory 
          // Anonymous factory; the click listener comes from the fragment.
          return (T) new NewsListItemFactoryImpl.HiltFactory() {
            @Override
            public NewsListItemFactoryImpl create(
                SectionNewsListFragment.SectionNewsListClickListener newsListClickListener) {
              // Builds a new store owner and a new AssistedFactoryProvider per create(); the three
              // module factories inside are cached.
              return new NewsListItemFactoryImpl(activityCImpl.viewModelStoreOwner(), activityCImpl.assistedFactoryProvider(), newsListClickListener);
            }
          };

          case 3: // com.alravik.android.news.features.discover.DiscoverModuleViewModel.HiltFactory 
          // Anonymous factory with four runtime arguments.
          return (T) new DiscoverModuleViewModel.HiltFactory() {
            @Override
            public DiscoverModuleViewModel create(FrontModuleConfig frontModuleConfig,
                boolean isProduction, SizeClass sizeClass, String cst) {
              // Five graph values come first (three use cases built here, analytics, IO
              // dispatcher), then the four caller arguments.
              return new DiscoverModuleViewModel(activityCImpl.getDiscoverContentUseCase(), activityCImpl.getModuleCollapsedStateUseCase(), activityCImpl.setModuleCollapsedStateUseCase(), singletonCImpl.provideIAnalyticsServiceProvider.get(), singletonCImpl.provideIOCoroutineDispatcherProvider.get(), frontModuleConfig, isProduction, sizeClass, cst);
            }
          };

          case 4: // com.alravik.android.news.features.front.modules.newsletter.NewsLetterModuleViewModel.HiltFactory 
          // Anonymous factory with seven runtime arguments.
          return (T) new NewsLetterModuleViewModel.HiltFactory() {
            @Override
            public NewsLetterModuleViewModel create(FrontModuleConfig frontModuleConfig,
                List<NewsLetterConfig> newsLetterConfigs, String url, String frontName,
                boolean isAdaptive, SizeClass sizeClass, String cst) {
              // Three graph values (analytics, a new newsletter repository, IO dispatcher), then
              // seven caller arguments.
              return new NewsLetterModuleViewModel(singletonCImpl.provideIAnalyticsServiceProvider.get(), activityCImpl.newsletterRepository(), singletonCImpl.provideIOCoroutineDispatcherProvider.get(), frontModuleConfig, newsLetterConfigs, url, frontName, isAdaptive, sizeClass, cst);
            }
          };

          case 5: // com.alravik.android.news.features.front.modules.twoup.TwoUpModuleViewModel.HiltFactory 
          // Anonymous factory with five runtime arguments.
          return (T) new TwoUpModuleViewModel.HiltFactory() {
            @Override
            public TwoUpModuleViewModel create(FrontModuleConfig frontModuleConfig,
                List<? extends NewsListViewModel.NewsListItem> modules, String frontName,
                SizeClass sizeClass, String cst) {
              // Uses only the caller's arguments; nothing is taken from the graph.
              return new TwoUpModuleViewModel(frontModuleConfig, modules, frontName, sizeClass, cst);
            }
          };

          case 6: // com.alravik.android.news.features.front.modules.PersonalizeModuleFactoryWrapper 
          // Reads the two SingleCheck-cached module factories; being DoubleCheck-scoped, the
          // wrapper is built once per activity.
          return (T) new PersonalizeModuleFactoryWrapper(activityCImpl.factoryProvider.get(), activityCImpl.factoryProvider2.get());

          case 7: // com.alravik.android.news.features.front.modules.PersonalizeModule.Factory 
          // Anonymous factory with seven runtime arguments.
          return (T) new PersonalizeModule.Factory() {
            @Override
            public PersonalizeModule create(PersonalizeModuleConfig config,
                Set<String> feedContentIds, boolean refresh, boolean shimmer,
                String navModuleName, String cst, boolean isAdaptive) {
              // Fifteen arguments: seven from the caller, then eight from the graph, including a
              // new popular-articles use case and the shared topics cache.
              return new PersonalizeModule(config, feedContentIds, refresh, shimmer, navModuleName, cst, isAdaptive, singletonCImpl.provideRelatedContentRepositoryProvider.get(), singletonCImpl.provideIOCoroutineDispatcherProvider.get(), singletonCImpl.provideMainCoroutineDispatcherProvider.get(), activityCImpl.getPopularArticlesUseCase(), singletonCImpl.providePreferencesRepositoryProvider.get(), singletonCImpl.providesSynchronizationProcessListenerProvider.get(), ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.topicsCacheRepositoryProvider.get());
            }
          };

          case 8: // com.alravik.android.news.features.front.modules.weather.WeatherModule.Factory 
          // Same runtime arguments as PersonalizeModule.Factory.
          return (T) new WeatherModule.Factory() {
            @Override
            public WeatherModule create(PersonalizeModuleConfig config, Set<String> feedContentIds,
                boolean refresh, boolean shimmer, String navModuleName,
                String cst, boolean isAdaptive) {
              // Sixteen arguments: the PersonalizeModule set plus a weather URL producer from the
              // static Companion factory.
              return new WeatherModule(config, feedContentIds, refresh, shimmer, navModuleName, cst, isAdaptive, ActivityScopedModule_Companion_ProvideWeatherUrlProducerFactory.provideWeatherUrlProducer(), singletonCImpl.provideRelatedContentRepositoryProvider.get(), singletonCImpl.provideIOCoroutineDispatcherProvider.get(), singletonCImpl.provideMainCoroutineDispatcherProvider.get(), activityCImpl.getPopularArticlesUseCase(), singletonCImpl.providePreferencesRepositoryProvider.get(), singletonCImpl.providesSynchronizationProcessListenerProvider.get(), ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.topicsCacheRepositoryProvider.get());
            }
          };

          case 9: // com.alravik.android.news.features.e_edition.ENewspaperSdkContainer 
          // Built from the application Context, not the Activity.
          return (T) new ENewspaperSdkContainer(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          // Reached only with an id outside 0 to 9.
          default: throw new AssertionError(id);
        }
      }
    }
  }

  // Builder returned by activityComponentBuilder(); activity() must be called before build().
  private static final class ActivityCBuilder implements EuclidApp_HiltComponents.ActivityC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    /**
     * Stays null until activity() is called.
     */
    private Activity activity;

    private ActivityCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    @Override
    public ActivityCBuilder activity(Activity activity) {
      // Rejects a null Activity at once with NullPointerException.
      this.activity = Preconditions.checkNotNull(activity);
      return this;
    }

    @Override
    public EuclidApp_HiltComponents.ActivityC build() {
      // Throws IllegalStateException naming Activity when it was never set.
      Preconditions.checkBuilderRequirement(activity, Activity.class);
      // Creates a new ActivityScopedModule for every activity component.
      return new ActivityCImpl(singletonCImpl, activityRetainedCImpl, new ActivityScopedModule(), activity);
    }
  }
}
