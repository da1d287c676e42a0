package com.alravik.android.news;

import androidx.hilt.work.WorkerAssistedFactory;
import androidx.work.ListenableWorker;
import com.alravik.android.configuration.ApplicationConfigurationLegacyDataSource;
import com.alravik.android.configuration.ConfigurationRepository;
import com.alravik.android.configuration.IApplicationConfiguration;
import com.alravik.android.configuration.IConfigurationRepository;
import com.alravik.android.configuration.ILocalPropertiesConfiguration;
import com.alravik.android.configuration.IStoreData;
import com.alravik.android.configuration.di.ConfigurationSingletonModule;
import com.alravik.android.configuration.entities.AtomsConfig;
import com.alravik.android.content.IAnalyticsService;
import com.alravik.android.content.utils.prefs.IPreferenceLocalSource;
import com.alravik.android.content.utils.prefs.PreferencesSourceModule;
import com.alravik.android.core.di.CoroutinesModule;
import com.alravik.android.core_networking.ContentRetrieverData;
import com.alravik.android.euclid_repository.IApiEnvironment;
import com.alravik.android.euclid_repository.IPreferencesRepository;
import com.alravik.android.euclid_repository.IReaderProfileRepository;
import com.alravik.android.euclid_repository.parsely.base.remote.ParseLyApi;
import com.alravik.android.euclid_repository.parsely.base.remote.ParseLyItemRemoteMapper;
import com.alravik.android.euclid_repository.parsely.related.RelatedContentRepository;
import com.alravik.android.euclid_repository.parsely.related.RelatedIdsRemoteSource;
import com.alravik.android.euclid_repository.parsely.topposts.TopPostRepository;
import com.alravik.android.euclid_repository.parsely.topposts.remote.ITopPostRemoteSource;
import com.alravik.android.news.core.analytics.GaAnalyticsEventLogger;
import com.alravik.android.news.core.analytics.di.AnalyticsGatewayModule;
import com.alravik.android.news.data.repository.TopicsCacheRepository;
import com.alravik.android.news.di.ContentRetrieverModule;
import com.alravik.android.news.di.ParseLyModule;
import com.alravik.android.news.di.SingleInstanceServicesModule;
import com.alravik.android.news.di.SingleInstanceServicesModule_ProvideAppConfigFactory;
import com.alravik.android.news.di.SingletonUtilsModule;
import com.alravik.android.news.di.repository.RelatedContentModule;
import com.alravik.android.news.features.base.news.FragmentStateCleaner;
import com.alravik.android.news.features.base.synchronization.ISynchronizationProcessListener;
import com.alravik.android.news.features.base.view.RibbonRepository;
import com.alravik.android.news.features.configuration.AppConfigRepository;
import com.alravik.android.news.features.configuration.ConfigLoader;
import com.alravik.android.news.features.configuration.ConfigLoaderWorker_AssistedFactory;
import com.alravik.android.news.features.document_cloud.TempDownloadDataSource;
import com.alravik.android.news.features.e_edition.GetEEditionUrlUseCase;
import com.alravik.android.news.features.front.ScreenRepository;
import com.alravik.android.news.features.front.utils.BreakingNews;
import com.alravik.android.news.features.front.utils.BreakingNewsModule;
import com.alravik.android.news.features.front.utils.BreakingNewsModule_ProvideBreakingNewsRemoteDataSourceFactory;
import com.alravik.android.news.features.front.utils.BreakingNewsRemoteDataSource;
import com.alravik.android.news.features.manage_publications.data.PublicationLegacyLocalDataSource;
import com.alravik.android.news.features.manage_publications.data.PublicationRepository;
import com.alravik.android.news.features.manage_publications.domain.GetLocalPublicationsLimitUseCase;
import com.alravik.android.news.features.notifications.AlertTagsRepository;
import com.alravik.android.news.features.notifications.RemoteMessageHandler;
import com.alravik.android.news.features.play.PlayEmbeddedUrlUseCase;
import com.alravik.android.news.settings.test_options.urls_recap.UrlsRepository;
import com.alravik.android.news.utils.EuclidGetUserAgentDataUseCase;
import com.alravik.android.news.utils.IsGupInProductionUseCase;
import com.alravik.android.subscriptions.LaunchCreateAccountUseCase;
import com.alravik.android.subscriptions.LaunchLoginUseCase;
import com.alravik.android.subscriptions.SubscriptionRepository;
import com.alravik.android.subscriptions.data.GupRemoteDataSource;
import com.alravik.android.subscriptions.data.GupUserLegacyLocalDataSource;
import com.alravik.android.subscriptions.di.SubscriptionModule_Companion_ProvideGeneralServiceFactory;
import com.alravik.android.subscriptions.di.SubscriptionModule_Companion_ProvideObjectMapperFactory;
import com.alravik.android.subscriptions.domain.BuildUserBaseUrlUseCase;
import com.alravik.android.subscriptions.domain.BuildUserDataUrlUseCase;
import com.alravik.android.utils.CalendarDateTimeUtilityKt;
import com.alravik.android.utils.IParselyUtility;
import com.alravik.android.utils.SubscriptionPreviewHandler;
import com.alravik.android.utils.UserAgentUseCase;
import com.alravik.android.utils.WindowInsetsListener;
import com.google.common.collect.ImmutableMap;
import com.prideria.play.DeveloperSettingsRepository;
import com.prideria.play.analytics.PlayAdjustTracker;
import com.prideria.play.analytics.PlayAnalyticsTracker;
import com.prideria.play.campaign.CampaignPreferencesUseCase;
import com.prideria.play.campaign.CampaignTrackingUseCase;
import com.prideria.play.config.data.AppConfigurationService;
import com.prideria.play.settings.GetTestConfigFilenameUseCase;
import com.prideria.play.settings.SettingsVisibilityConfig;
import com.prideria.play.storage.PlayPreferencesStore;
import com.prideria.play.user.UserInformation;
import com.prideria.play.user.data.PlayUserService;
import com.prideria.play.user.data.UserProfileRepositoryImpl;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.Provider;

import java.util.List;
import java.util.Map;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.MainCoroutineDispatcher;
import kotlinx.serialization.json.Json;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class DaggerEuclidApp_HiltComponents_SingletonC {
  /**
   * Singleton-level component. It keeps the module instances it was built with plus one provider
   * field per binding it exposes as a Provider. The methods below build a fresh object on every
   * call, with no caching at this level.
   */
  private static final class SingletonCImpl extends EuclidApp_HiltComponents.SingletonC {
    private final ApplicationContextModule applicationContextModule;

    private final CoroutinesModule coroutinesModule;

    private final SingleInstanceServicesModule singleInstanceServicesModule;

    private final ContentRetrieverModule contentRetrieverModule;

    private final AnalyticsGatewayModule analyticsGatewayModule;

    private final ParseLyModule parseLyModule;

    private final RelatedContentModule relatedContentModule;

    private final SingletonUtilsModule singletonUtilsModule;

    private final PreferencesSourceModule preferencesSourceModule;

    private final ConfigurationSingletonModule configurationSingletonModule;

    private final BreakingNewsModule breakingNewsModule;

    /**
     * This alias to this instance lets provider objects built in the initialize steps reach back
     * into the component.
     */
    private final SingletonCImpl singletonCImpl = this;

    /**
     * The provider fields stay null until the constructor's initialize steps have assigned them.
     */
    Provider<ConfigLoaderWorker_AssistedFactory> configLoaderWorker_AssistedFactoryProvider;

    Provider<Json> provideJsonProvider;

    Provider<PlayPreferencesStore> playPreferencesStoreProvider;

    Provider<DeveloperSettingsRepository> developerSettingsRepositoryProvider;

    Provider<IPreferencesRepository> providePreferencesRepositoryProvider;

    Provider<UserInformation> userInformationProvider;

    Provider<IReaderProfileRepository> provideReaderProfileRepositoryProvider;

    Provider<PlayUserService> playUserServiceProvider;

    Provider<UserProfileRepositoryImpl> userProfileRepositoryImplProvider;

    Provider<IConfigurationRepository> getIConfigurationRepositoryProvider;

    Provider<IApiEnvironment> provideApiEnvironmentManagerProvider;

    Provider<CoroutineDispatcher> provideDefaultCoroutineDispatcherProvider;

    Provider<MainCoroutineDispatcher> provideMainCoroutineDispatcherProvider;

    Provider<CoroutineScope> provideMainCoroutineScopeProvider;

    Provider<CoroutineScope> provideCoroutineScopeProvider;

    Provider<IParselyUtility> provideParselyUtilityProvider;

    Provider<ParseLyItemRemoteMapper> provideParseLyItemRemoteMapperProvider;

    Provider<OkHttpClient> provideOkHttpClientProvider;

    Provider<Retrofit> provideRetrofitProvider;

    Provider<RelatedIdsRemoteSource> provideRelatedIdsRemoteSourceProvider;

    Provider<ParseLyApi> provideParseLyApiProvider;

    Provider<Retrofit> provideParseLyRetrofitProvider;

    Provider<ITopPostRemoteSource> provideTopPostRemoteSourceProvider;

    Provider<CalendarDateTimeUtilityKt> provideCalendarDateTimeUtilityKyProvider;

    Provider<ConfigLoader> provideConfigLoaderProvider;

    Provider<IStoreData> provideStoreDataProvider;

    Provider<String> provideAppConfigurationBaseUrlProvider;

    Provider<ILocalPropertiesConfiguration> provideLocalPropertiesConfigurationProvider;

    Provider<AtomsConfig> provideAtomsConfigProvider;

    Provider<ApplicationConfigurationLegacyDataSource> provideApplicationConfigurationLegacyDataSourceProvider;

    Provider<GaAnalyticsEventLogger> provideGaAnalyticsEventLoggerProvider;

    Provider<PlayAdjustTracker> providePlayAdjustTrackerProvider;

    Provider<PlayAnalyticsTracker> providePlayAnalyticsTrackerProvider;

    Provider<IAnalyticsService> provideIAnalyticsServiceProvider;

    Provider<WindowInsetsListener> windowInsetsListenerProvider;

    Provider<SubscriptionPreviewHandler> provideSubscriptionPreviewHandlerProvider;

    Provider<TopPostRepository> topPostRepositoryProvider;

    Provider<RelatedContentRepository> provideRelatedContentRepositoryProvider;

    Provider<BreakingNews> provideBreakingNewsProvider;

    Provider<PublicationLegacyLocalDataSource> publicationLegacyLocalDataSourceProvider;

    Provider<PublicationRepository> publicationRepositoryProvider;

    Provider<RemoteMessageHandler> remoteMessageHandlerProvider;

    Provider<RibbonRepository> ribbonRepositoryProvider;

    Provider<ScreenRepository> screenRepositoryProvider;

    Provider<ISynchronizationProcessListener> providesSynchronizationProcessListenerProvider;

    Provider<TopicsCacheRepository> topicsCacheRepositoryProvider;

    Provider<ContentRetrieverData> provideContentRetrieverDataProvider;

    Provider<SubscriptionRepository> subscriptionRepositoryProvider;

    Provider<BuildUserBaseUrlUseCase> provideBuildUserBaseUrlUseCaseProvider;

    Provider<SettingsVisibilityConfig> settingsVisibilityConfigProvider;

    Provider<UrlsRepository> urlsRepositoryProvider;

    Provider<TempDownloadDataSource> tempDownloadDataSourceProvider;

    Provider<AppConfigurationService> provideAppConfigurationServiceProvider;

    Provider<AlertTagsRepository> provideAlertTagsRepositoryProvider;

    Provider<CoroutineDispatcher> provideIOCoroutineDispatcherProvider;

    Provider<IPreferenceLocalSource<List<String>>> provideStringListPreferenceLocalSourceProvider;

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
      // The module fields are assigned before the initialize steps so that any factory method
      // below that is called during initialization finds its module already set.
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

      // The four steps run in this fixed order, and each fills a share of the provider fields. Any
      // field read before the step that assigns it is still null, so a provider created in one
      // step may only use fields set in the same step or an earlier one.
      initialize(analyticsGatewayModuleParam, applicationContextModuleParam, breakingNewsModuleParam, configurationSingletonModuleParam, contentRetrieverModuleParam, coroutinesModuleParam, parseLyModuleParam, preferencesSourceModuleParam, relatedContentModuleParam, singleInstanceServicesModuleParam, singletonUtilsModuleParam);
      initialize2(analyticsGatewayModuleParam, applicationContextModuleParam, breakingNewsModuleParam, configurationSingletonModuleParam, contentRetrieverModuleParam, coroutinesModuleParam, parseLyModuleParam, preferencesSourceModuleParam, relatedContentModuleParam, singleInstanceServicesModuleParam, singletonUtilsModuleParam);
      initialize3(analyticsGatewayModuleParam, applicationContextModuleParam, breakingNewsModuleParam, configurationSingletonModuleParam, contentRetrieverModuleParam, coroutinesModuleParam, parseLyModuleParam, preferencesSourceModuleParam, relatedContentModuleParam, singleInstanceServicesModuleParam, singletonUtilsModuleParam);
      initialize4(analyticsGatewayModuleParam, applicationContextModuleParam, breakingNewsModuleParam, configurationSingletonModuleParam, contentRetrieverModuleParam, coroutinesModuleParam, parseLyModuleParam, preferencesSourceModuleParam, relatedContentModuleParam, singleInstanceServicesModuleParam, singletonUtilsModuleParam);

    }

    GupUserLegacyLocalDataSource gupUserLegacyLocalDataSource() {
      return new GupUserLegacyLocalDataSource(ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule));
    }

    /**
     * This builds a new data source on every call. Only the base-URL use case comes from a
     * provider; the data-URL use case is a fresh instance each time, and the general service and
     * object mapper come from static factory methods that need no module instance.
     */
    GupRemoteDataSource gupRemoteDataSource() {
      return new GupRemoteDataSource(provideBuildUserBaseUrlUseCaseProvider.get(), new BuildUserDataUrlUseCase(), SubscriptionModule_Companion_ProvideGeneralServiceFactory.provideGeneralService(), SubscriptionModule_Companion_ProvideObjectMapperFactory.provideObjectMapper());
    }

    /**
     * This always returns a new repository. Each caller below (fragmentStateCleaner,
     * getEEditionUrlUseCase, playEmbeddedUrlUseCase) therefore gets its own instance rather than a
     * shared one.
     */
    AppConfigRepository appConfigRepository() {
      return new AppConfigRepository(ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule));
    }

    UserAgentUseCase userAgentUseCase() {
      return new UserAgentUseCase(new EuclidGetUserAgentDataUseCase());
    }

    Map<String, javax.inject.Provider<WorkerAssistedFactory<? extends ListenableWorker>>> mapOfStringAndProviderOfWorkerAssistedFactoryOf(
        ) {
      // The key must equal the worker's fully qualified class name, because the Hilt worker
      // factory looks workers up by that name. If ConfigLoaderWorker is renamed or moved, this
      // string has to change with it, or the worker is no longer built through injection. The raw
      // cast is needed because Java generics are invariant: a
      // Provider<ConfigLoaderWorker_AssistedFactory> is not a Provider<WorkerAssistedFactory<?
      // extends ListenableWorker>>. The map is immutable and holds exactly one entry.
      return ImmutableMap.<String, javax.inject.Provider<WorkerAssistedFactory<? extends ListenableWorker>>>of("com.alravik.android.news.features.configuration.ConfigLoaderWorker", (Provider) configLoaderWorker_AssistedFactoryProvider);
    }

    /**
     * The configuration repository is read through its provider on each call. Whether that yields
     * the same instance each time depends on how the provider was set up, not on this method.
     */
    GetLocalPublicationsLimitUseCase getLocalPublicationsLimitUseCase() {
      return new GetLocalPublicationsLimitUseCase(getIConfigurationRepositoryProvider.get());
    }

    /**
     * The module's factory method runs again on every call, so any reuse of the configuration
     * object is up to the module.
     */
    IApplicationConfiguration iApplicationConfiguration() {
      return SingleInstanceServicesModule_ProvideAppConfigFactory.provideAppConfig(singleInstanceServicesModule, ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule));
    }

    /**
     * This resolves the scope and config loader providers at call time. Calling it before the
     * initialize steps have assigned those fields would hit a null provider.
     */
    ConfigurationRepository configurationRepository() {
      return new ConfigurationRepository(ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule), provideCoroutineScopeProvider.get(), provideConfigLoaderProvider.get());
    }

    /**
     * This wraps a newly built AppConfigRepository. Two cleaners never share a repository.
     */
    FragmentStateCleaner fragmentStateCleaner() {
      return new FragmentStateCleaner(appConfigRepository());
    }

    CampaignPreferencesUseCase campaignPreferencesUseCase() {
      return new CampaignPreferencesUseCase(playPreferencesStoreProvider.get());
    }

    /**
     * A new CampaignPreferencesUseCase is built for each tracking use case, while the preference
     * store and analytics tracker both come from providers.
     */
    CampaignTrackingUseCase campaignTrackingUseCase() {
      return new CampaignTrackingUseCase(campaignPreferencesUseCase(), providePlayAnalyticsTrackerProvider.get());
    }

    LaunchLoginUseCase launchLoginUseCase() {
      return new LaunchLoginUseCase(ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule));
    }

    LaunchCreateAccountUseCase launchCreateAccountUseCase() {
      return new LaunchCreateAccountUseCase(ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule));
    }

    /**
     * The module's factory is given the API environment resolved at call time. A change in which
     * environment the provider returns is only seen by data sources built after that change.
     */
    BreakingNewsRemoteDataSource breakingNewsRemoteDataSource() {
      return BreakingNewsModule_ProvideBreakingNewsRemoteDataSourceFactory.provideBreakingNewsRemoteDataSource(breakingNewsModule, provideApiEnvironmentManagerProvider.get());
    }

    /**
     * This combines a fresh AppConfigRepository with the preferences repository taken from its
     * provider.
     */
    GetEEditionUrlUseCase getEEditionUrlUseCase() {
      return new GetEEditionUrlUseCase(appConfigRepository(), providePreferencesRepositoryProvider.get());
    }

    GetTestConfigFilenameUseCase getTestConfigFilenameUseCase() {
      return new GetTestConfigFilenameUseCase(developerSettingsRepositoryProvider.get());
    }

    /**
     * This is built anew each call. It reads production state only through the preferences
     * repository passed in here.
     */
    IsGupInProductionUseCase isGupInProductionUseCase() {
      return new IsGupInProductionUseCase(providePreferencesRepositoryProvider.get());
    }

    /**
     * Each call builds its own AppConfigRepository and IsGupInProductionUseCase, so two
     * PlayEmbeddedUrlUseCase instances share neither of them. The context comes from the
     * application context module, not from an activity.
     */
    PlayEmbeddedUrlUseCase playEmbeddedUrlUseCase() {
      return new PlayEmbeddedUrlUseCase(appConfigRepository(), isGupInProductionUseCase(), ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule));
    }
  }
}
