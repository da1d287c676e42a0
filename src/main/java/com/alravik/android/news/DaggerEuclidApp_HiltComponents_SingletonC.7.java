package com.alravik.android.news;
import android.content.Context;
import androidx.work.WorkerParameters;
import com.alravik.android.configuration.ApplicationConfigurationLegacyDataSource;
import com.alravik.android.configuration.ConfigurationApplicationModule_Companion_ProvideApplicationConfigurationLegacyDataSourceFactory;
import com.alravik.android.configuration.ConfigurationRepository;
import com.alravik.android.configuration.di.ConfigurationSingletonModule;
import com.alravik.android.configuration.di.ConfigurationSingletonModule_ProvideAtomsConfigFactory;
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
import com.alravik.android.crosswords.utils.CrosswordDataRepository;
import com.alravik.android.euclid_repository.IApiEnvironment;
import com.alravik.android.euclid_repository.IPreferencesRepository;
import com.alravik.android.euclid_repository.parsely.base.remote.ParseLyApi;
import com.alravik.android.euclid_repository.parsely.base.remote.ParseLyItemRemoteMapper;
import com.alravik.android.euclid_repository.parsely.related.RelatedIdsRemoteSource;
import com.alravik.android.euclid_repository.parsely.topposts.TopPostRepository;
import com.alravik.android.euclid_repository.parsely.topposts.remote.ITopPostRemoteSource;
import com.alravik.android.euclid_repository.tracking.AppSessionTracker;
import com.alravik.android.news.core.analytics.di.AnalyticsGatewayModule;
import com.alravik.android.news.core.analytics.di.AnalyticsGatewayModule_BindAnalyticsGatewayFactory;
import com.alravik.android.news.core.analytics.di.AnalyticsGatewayModule_ProvideGaAnalyticsEventLoggerFactory;
import com.alravik.android.news.data.repository.TopicsCacheRepository;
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
import com.alravik.android.news.features.base.analytics.AnalyticsUtility;
import com.alravik.android.news.features.base.news.FragmentStateRepository;
import com.alravik.android.news.features.base.news.modules.data.PersonalizeModuleConfigRepository;
import com.alravik.android.news.features.base.view.RibbonRepository;
import com.alravik.android.news.features.configuration.AppConfigTasks;
import com.alravik.android.news.features.configuration.ConfigLoader;
import com.alravik.android.news.features.configuration.ConfigLoaderWorker;
import com.alravik.android.news.features.configuration.ConfigLoaderWorker_AssistedFactory;
import com.alravik.android.news.features.configuration.EuclidConfigLoader;
import com.alravik.android.news.features.document_cloud.EuclidDocumentCloudRepository;
import com.alravik.android.news.features.document_cloud.PdfImageDataSource;
import com.alravik.android.news.features.document_cloud.TempDownloadDataSource;
import com.alravik.android.news.features.e_edition.ENewspaperSoLoader;
import com.alravik.android.news.features.e_edition.ENewspaperWebViewHolder;
import com.alravik.android.news.features.front.ScreenRepository;
import com.alravik.android.news.features.front.utils.BreakingNewsModule;
import com.alravik.android.news.features.front.utils.BreakingNewsModule_ProvideBreakingNewsFactory;
import com.alravik.android.news.features.manage_publications.data.IPublicationRepository;
import com.alravik.android.news.features.manage_publications.data.PublicationDataSource;
import com.alravik.android.news.features.manage_publications.data.PublicationLegacyLocalDataSource;
import com.alravik.android.news.features.manage_publications.data.PublicationRepository;
import com.alravik.android.news.features.notifications.AlravikNewsUAController;
import com.alravik.android.news.features.notifications.RemoteMessageHandler;
import com.alravik.android.news.features.play.PlayEmbeddedConfigProvider;
import com.alravik.android.news.settings.test_options.urls_recap.UrlsRepository;
import com.alravik.android.news.utils.GupBucketSyncApiService;
import com.alravik.android.subscriptions.GupUserLegacyRemoteDataSource;
import com.alravik.android.subscriptions.SubscriptionRepository;
import com.alravik.android.subscriptions.data.GupLocalDataSource;
import com.alravik.android.subscriptions.di.SubscriptionModule_Companion_GetLegacySubscriptionDataSourceFactory;
import com.alravik.android.subscriptions.di.SubscriptionModule_Companion_ProvideGeneralServiceFactory;
import com.alravik.android.subscriptions.domain.BuildUserBaseUrlUseCase;
import com.alravik.android.subscriptions.domain.BuildUserDataUrlUseCase;
import com.alravik.android.subscriptions.domain.GupRepository;
import com.alravik.android.utils.FlutterRouteRepository;
import com.alravik.android.utils.SystemInsetPadder;
import com.alravik.android.utils.WindowInsetsListener;
import com.prideria.play.ConnectivityMonitor;
import com.prideria.play.DeveloperSettingsRepository;
import com.prideria.play.campaign.ExtractCampaignUseCase;
import com.prideria.play.config.data.AppConfigurationFallbackDataSource;
import com.prideria.play.config.data.AppConfigurationRemoteDataSource;
import com.prideria.play.config.data.AppConfigurationService;
import com.prideria.play.config.data.PlayAppConfigurationRepositoryImpl;
import com.prideria.play.deeplink.PlayDeepLinkHandler;
import com.prideria.play.di.PlayNetworkingModule_ProvideAppConfigurationBaseUrlFactory;
import com.prideria.play.di.PlayNetworkingModule_ProvideAppConfigurationServiceFactory;
import com.prideria.play.di.PlayNetworkingModule_ProvideJsonFactory;
import com.prideria.play.di.PlayNetworkingModule_ProvideOkHttpClientFactory;
import com.prideria.play.di.PlayNetworkingModule_ProvideRetrofitFactory;
import com.prideria.play.settings.SettingsVisibilityConfig;
import com.prideria.play.startup.domain.PlayAppReadiness;
import com.prideria.play.storage.PlayPreferencesStore;
import com.prideria.play.user.UserInformation;
import com.prideria.play.user.data.GupSessionSourceImpl;
import com.prideria.play.user.data.PlayUserService;
import com.prideria.play.user.data.UserProfileRepositoryImpl;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.MainCoroutineDispatcher;
import kotlinx.serialization.json.Json;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

/**
 * Holds the application-wide object graph; the work is done in the nested SingletonCImpl.
 */
public final class DaggerEuclidApp_HiltComponents_SingletonC {
  /**
   * Every Context handed out by this component comes from applicationContextModule, except the
   * worker context passed into the ConfigLoaderWorker factory. Objects built here can therefore
   * hold their context for as long as the component lives.
   */
  private static final class SingletonCImpl extends EuclidApp_HiltComponents.SingletonC {
    /**
     * Called again in each case that needs a Context, instead of being read once into a field.
     */
    private final ApplicationContextModule applicationContextModule;

    /**
     * Self-reference, so code in this class and in SwitchingProvider reaches members the same way,
     * through a field named singletonCImpl.
     */
    private final SingletonCImpl singletonCImpl = this;

    /**
     * Module instances are kept as fields because their provide methods take the module as an
     * argument each time a case runs.
     */
    private final ConfigurationSingletonModule configurationSingletonModule;

    private final AnalyticsGatewayModule analyticsGatewayModule;

    private final BreakingNewsModule breakingNewsModule;

    private final ContentRetrieverModule contentRetrieverModule;

    private final CoroutinesModule coroutinesModule;

    private final ParseLyModule parseLyModule;

    private final PreferencesSourceModule preferencesSourceModule;

    private final RelatedContentModule relatedContentModule;

    private final SingleInstanceServicesModule singleInstanceServicesModule;

    private final SingletonUtilsModule singletonUtilsModule;

    /**
     * These provider fields are not final and are not set where they are declared. Each one must
     * be assigned before any SwitchingProvider case that reads it runs, or that get() call throws
     * NullPointerException.
     */
    Provider<AppConfigurationFallbackDataSource> appConfigurationFallbackDataSourceProvider;

    Provider<AppConfigurationRemoteDataSource> appConfigurationRemoteDataSourceProvider;

    Provider<PublicationDataSource> bindPublicationDataSourceProvider;

    Provider<IPublicationRepository> bindPublicationRepositoryProvider;

    Provider<GupLocalDataSource> gupLocalDataSourceProvider;

    Provider<GupRepository> gupRepositoryProvider;

    Provider<GupSessionSourceImpl> gupSessionSourceImplProvider;

    Provider<PdfImageDataSource> pdfImageDataSourceProvider;

    Provider<PlayAppReadiness> playAppReadinessProvider;

    Provider<PlayEmbeddedConfigProvider> playEmbeddedConfigProvider;

    Provider<PlayPreferencesStore> playPreferencesStoreProvider;

    Provider<PlayUserService> playUserServiceProvider;

    Provider<IApiEnvironment> provideApiEnvironmentManagerProvider;

    /**
     * This plain String feeds both the Retrofit builder (case 76) and
     * PlayAppConfigurationRepositoryImpl (case 73). Reading it through this one provider keeps the
     * two pointed at the same base URL.
     */
    Provider<String> provideAppConfigurationBaseUrlProvider;

    Provider<AppConfigurationService> provideAppConfigurationServiceProvider;

    Provider<ApplicationConfigurationLegacyDataSource> provideApplicationConfigurationLegacyDataSourceProvider;

    Provider<BuildUserBaseUrlUseCase> provideBuildUserBaseUrlUseCaseProvider;

    Provider<ConfigLoader> provideConfigLoaderProvider;

    Provider<ContentRetrieverData> provideContentRetrieverDataProvider;

    /**
     * This field and provideMainCoroutineScopeProvider have the same type, so only the name tells
     * them apart. Swapping them still compiles but changes which scope the work runs in.
     */
    Provider<CoroutineScope> provideCoroutineScopeProvider;

    Provider<CoroutineDispatcher> provideIOCoroutineDispatcherProvider;

    Provider<Json> provideJsonProvider;

    Provider<MainCoroutineDispatcher> provideMainCoroutineDispatcherProvider;

    Provider<CoroutineScope> provideMainCoroutineScopeProvider;

    Provider<OkHttpClient> provideOkHttpClientProvider;

    Provider<ParseLyApi> provideParseLyApiProvider;

    Provider<ParseLyItemRemoteMapper> provideParseLyItemRemoteMapperProvider;

    /**
     * Like the two scopes, there are two Retrofit providers. This one backs ParseLyApi (case 33),
     * and provideRetrofitProvider backs AppConfigurationService (case 75). They have the same type
     * but are not interchangeable.
     */
    Provider<Retrofit> provideParseLyRetrofitProvider;

    Provider<IPreferencesRepository> providePreferencesRepositoryProvider;

    Provider<RelatedIdsRemoteSource> provideRelatedIdsRemoteSourceProvider;

    Provider<Retrofit> provideRetrofitProvider;

    Provider<ITopPostRemoteSource> provideTopPostRemoteSourceProvider;

    Provider<RemoteMessageHandler> remoteMessageHandlerProvider;

    Provider<SubscriptionRepository> subscriptionRepositoryProvider;

    Provider<TempDownloadDataSource> tempDownloadDataSourceProvider;

    Provider<UserProfileRepositoryImpl> userProfileRepositoryImplProvider;

    // Builds the binding selected by id.
    private static final class SwitchingProvider<T> implements Provider<T> {
      /**
       * Dispatches a single Provider implementation by id, so one class covers every binding
       * below.
       */
      private final SingletonCImpl singletonCImpl;

      private final int id;

      /**
       * id must match one of the case labels, and T must match what that case returns. The cast to
       * T is unchecked, so a mismatch is not caught here; it surfaces as a ClassCastException
       * where the caller uses the result.
       */
      SwitchingProvider(SingletonCImpl singletonCImpl, int id) {
        this.singletonCImpl = singletonCImpl;
        this.id = id;
      }

      /**
       * Each call runs the selected case again. Nothing in this method caches the result, so a
       * case that calls new yields a fresh object per call.
       */
      @Override
      public T get() {
        // Dependencies are read through the component's provider fields. Evaluating a case
        // therefore calls get() on each of them first, in argument order, and may build whole
        // chains before the outer constructor runs.
        switch (id) {
          case 0: // com.alravik.android.subscriptions.SubscriptionRepository 
          // GupUserLegacyRemoteDataSource is built inline, so each SubscriptionRepository gets its
          // own. GupLocalDataSource and the scope go through provider fields instead.
          return (T) new SubscriptionRepository(singletonCImpl.gupUserLegacyLocalDataSource(), new GupUserLegacyRemoteDataSource(), SubscriptionModule_Companion_GetLegacySubscriptionDataSourceFactory.getLegacySubscriptionDataSource(), singletonCImpl.gupLocalDataSourceProvider.get(), singletonCImpl.provideCoroutineScopeProvider.get());

          case 1: // com.alravik.android.subscriptions.data.GupLocalDataSource 
          return (T) new GupLocalDataSource(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 2:
          // This scope goes to most of the objects below (subscription, configuration, Gup,
          // analytics gateway, fragment state, deep links). In this switch, only
          // EuclidConfigLoader also takes the main scope from case 11.
          return (T) CoroutinesModule_ProvideCoroutineScopeFactory.provideCoroutineScope(singletonCImpl.coroutinesModule);

          case 3:
          return (T) AppAnalyticsModule_Companion_ProvideIAnalyticsServiceFactory.provideIAnalyticsService(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 4: // com.alravik.android.configuration.ConfigurationRepository 
          return (T) new ConfigurationRepository(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.provideCoroutineScopeProvider.get(), singletonCImpl.provideConfigLoaderProvider.get());

          case 5:
          // Argument order matters here. The constructor takes two CoroutineScope values and two
          // dispatchers that differ only by position: the IO pair comes first and the main pair
          // second. Swapping them compiles but moves work between threads.
          return (T) new EuclidConfigLoader(singletonCImpl.gupRepositoryProvider.get(), singletonCImpl.provideBuildUserBaseUrlUseCaseProvider.get(), new BuildUserDataUrlUseCase(), singletonCImpl.provideApplicationConfigurationLegacyDataSourceProvider.get(), singletonCImpl.provideCoroutineScopeProvider.get(), singletonCImpl.provideIOCoroutineDispatcherProvider.get(), singletonCImpl.provideMainCoroutineScopeProvider.get(), singletonCImpl.provideMainCoroutineDispatcherProvider.get(), ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 6: // com.alravik.android.subscriptions.domain.GupRepository 
          // Reads GupLocalDataSource through the same provider as SubscriptionRepository in case
          // 0.
          return (T) new GupRepository(singletonCImpl.gupLocalDataSourceProvider.get(), singletonCImpl.gupRemoteDataSource(), singletonCImpl.provideCoroutineScopeProvider.get(), singletonCImpl.provideIOCoroutineDispatcherProvider.get());

          case 7: // com.alravik.android.subscriptions.domain.BuildUserBaseUrlUseCase 
          return (T) SingleInstanceServicesModule_ProvideBuildUserBaseUrlUseCaseFactory.provideBuildUserBaseUrlUseCase(singletonCImpl.singleInstanceServicesModule, ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 8:
          return (T) CoroutinesModule_ProvideIOCoroutineDispatcherFactory.provideIOCoroutineDispatcher(singletonCImpl.coroutinesModule);

          case 9: // com.alravik.android.configuration.ApplicationConfigurationLegacyDataSource 
          return (T) ConfigurationApplicationModule_Companion_ProvideApplicationConfigurationLegacyDataSourceFactory.provideApplicationConfigurationLegacyDataSource(singletonCImpl.provideCoroutineScopeProvider.get(), singletonCImpl.provideMainCoroutineDispatcherProvider.get());

          case 10:
          return (T) CoroutinesModule_ProvideMainCoroutineDispatcherFactory.provideMainCoroutineDispatcher(singletonCImpl.coroutinesModule);

          case 11:
          return (T) CoroutinesModule_ProvideMainCoroutineScopeFactory.provideMainCoroutineScope(singletonCImpl.coroutinesModule);

          case 12:
          return (T) SingleInstanceServicesModule_ProvideAlertTagsRepositoryFactory.provideAlertTagsRepository(singletonCImpl.singleInstanceServicesModule);

          case 13:
          return (T) CoroutinesModule_ProvideDefaultCoroutineDispatcherFactory.provideDefaultCoroutineDispatcher(singletonCImpl.coroutinesModule);

          case 14: // com.alravik.android.euclid_repository.tracking.AppSessionTracker 
          return (T) new AppSessionTracker(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 15:
          // appConfigRepository() is a component method, not a provider field, so it is called
          // every time this case runs.
          return (T) new GupBucketSyncApiService(singletonCImpl.providePreferencesRepositoryProvider.get(), singletonCImpl.appConfigRepository(), ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 16: // com.alravik.android.euclid_repository.IPreferencesRepository 
          return (T) SingleInstanceServicesModule_ProvidePreferencesRepositoryFactory.providePreferencesRepository(singletonCImpl.singleInstanceServicesModule, ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 17:
          return (T) new ContentRetrieverSetupWrapper(singletonCImpl.provideContentRetrieverDataProvider.get());

          case 18:
          // userAgentUseCase() is also passed to ENewspaperWebViewHolder in case 68. Both calls go
          // through the component method rather than a shared field.
          return (T) ContentRetrieverModule_ProvideContentRetrieverDataFactory.provideContentRetrieverData(singletonCImpl.contentRetrieverModule, singletonCImpl.userAgentUseCase(), ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 19: // com.alravik.android.news.features.configuration.AppConfigTasks 
          // Shares the Gup repository and the base URL use case with EuclidConfigLoader (case 5)
          // through the same provider fields.
          return (T) new AppConfigTasks(singletonCImpl.gupRepositoryProvider.get(), singletonCImpl.bindPublicationRepositoryProvider.get(), singletonCImpl.provideBuildUserBaseUrlUseCaseProvider.get());

          case 20:
          return (T) new PublicationRepository(singletonCImpl.bindPublicationDataSourceProvider.get());

          case 21:
          return (T) new PublicationLegacyLocalDataSource(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 22: // com.alravik.android.news.features.configuration.ConfigLoaderWorker_AssistedFactory 
          // This case returns the factory, not a worker. The config loader, message handler and
          // main dispatcher are fetched inside create, so they are read again for every worker
          // made, not once when the factory is built.
          return (T) new ConfigLoaderWorker_AssistedFactory() {
            @Override
            public ConfigLoaderWorker create(Context context, WorkerParameters workerParameters) {
              // context and workerParameters come from whoever starts the worker; every other
              // argument comes from the graph.
              return new ConfigLoaderWorker(singletonCImpl.provideConfigLoaderProvider.get(), singletonCImpl.remoteMessageHandlerProvider.get(), context, workerParameters, singletonCImpl.provideMainCoroutineDispatcherProvider.get());
            }
          };

          case 23: // com.alravik.android.news.features.notifications.RemoteMessageHandler 
          return (T) new RemoteMessageHandler(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 24: // com.alravik.android.news.features.e_edition.ENewspaperSoLoader 
          return (T) new ENewspaperSoLoader(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 25: // com.alravik.android.news.features.base.analytics.AnalyticsUtility 
          return (T) new AnalyticsUtility(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 26:
          return (T) AnalyticsGatewayModule_BindAnalyticsGatewayFactory.bindAnalyticsGateway(singletonCImpl.analyticsGatewayModule, ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.provideCoroutineScopeProvider.get());

          case 27:
          return (T) AnalyticsGatewayModule_ProvideGaAnalyticsEventLoggerFactory.provideGaAnalyticsEventLogger(singletonCImpl.analyticsGatewayModule);

          case 28: // com.alravik.android.news.features.notifications.AlravikNewsUAController 
          return (T) new AlravikNewsUAController(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 29:
          // Uses the same iApplicationConfiguration() component method as TopPostRepository in
          // case 31. That method is called once per case run.
          return (T) SingleInstanceServicesModule_ProvideApiEnvironmentManagerFactory.provideApiEnvironmentManager(singletonCImpl.singleInstanceServicesModule, singletonCImpl.providePreferencesRepositoryProvider.get(), singletonCImpl.iApplicationConfiguration());

          case 30:
          // SystemInsetPadder is built inline, so each listener owns its own padder.
          return (T) new WindowInsetsListener(new SystemInsetPadder());

          case 31: // com.alravik.android.euclid_repository.parsely.topposts.TopPostRepository 
          return (T) new TopPostRepository(singletonCImpl.provideTopPostRemoteSourceProvider.get(), singletonCImpl.iApplicationConfiguration());

          case 32:
          // Uses the same ParseLy API and item mapper providers as the related ids source in case
          // 43.
          return (T) TopPostsModule_Companion_ProvideTopPostRemoteSourceFactory.provideTopPostRemoteSource(singletonCImpl.provideParseLyApiProvider.get(), singletonCImpl.provideParseLyItemRemoteMapperProvider.get());

          case 33: // com.alravik.android.euclid_repository.parsely.base.remote.ParseLyApi 
          return (T) ParseLyModule_ProvideParseLyApiFactory.provideParseLyApi(singletonCImpl.parseLyModule, singletonCImpl.provideParseLyRetrofitProvider.get());

          case 34:
          // Takes no graph inputs; everything comes from parseLyModule.
          return (T) ParseLyModule_ProvideParseLyRetrofitFactory.provideParseLyRetrofit(singletonCImpl.parseLyModule);

          case 35: // com.alravik.android.euclid_repository.parsely.base.remote.ParseLyItemRemoteMapper 
          return (T) ParseLyModule_ProvideParseLyItemRemoteMapperFactory.provideParseLyItemRemoteMapper(singletonCImpl.parseLyModule);

          case 36:
          return (T) SingleInstanceServicesModule_ProvideSubscriptionPreviewHandlerFactory.provideSubscriptionPreviewHandler(singletonCImpl.singleInstanceServicesModule);

          case 37:
          return (T) SingleInstanceServicesModule_ProvideLocalPropertiesConfigurationFactory.provideLocalPropertiesConfiguration(singletonCImpl.singleInstanceServicesModule, ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 38:
          return (T) SingleInstanceServicesModule_ProvideReaderProfileRepositoryFactory.provideReaderProfileRepository(singletonCImpl.singleInstanceServicesModule, singletonCImpl.providePreferencesRepositoryProvider.get());

          case 39:
          return (T) new UrlsRepository();

          case 40:
          return (T) new CrosswordDataRepository();

          case 41: // com.alravik.android.utils.FlutterRouteRepository 
          return (T) new FlutterRouteRepository();

          case 42:
          // Needs the related ids source from case 43 and the API environment from case 29, so
          // building it also builds the ParseLy Retrofit chain and the preferences repository.
          return (T) RelatedContentModule_ProvideRelatedContentRepositoryFactory.provideRelatedContentRepository(singletonCImpl.relatedContentModule, singletonCImpl.provideRelatedIdsRemoteSourceProvider.get(), singletonCImpl.provideApiEnvironmentManagerProvider.get());

          case 43:
          return (T) RelatedContentModule_ProvideRelatedIdsRemoteSourceFactory.provideRelatedIdsRemoteSource(singletonCImpl.relatedContentModule, singletonCImpl.provideParseLyApiProvider.get(), singletonCImpl.provideParseLyItemRemoteMapperProvider.get());

          case 44:
          return (T) SingletonUtilsModule_ProvideCalendarDateTimeUtilityKyFactory.provideCalendarDateTimeUtilityKy(singletonCImpl.singletonUtilsModule);

          case 45:
          return (T) PreferencesSourceModule_ProvideStringListPreferenceLocalSourceFactory.provideStringListPreferenceLocalSource(singletonCImpl.preferencesSourceModule, ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.provideIOCoroutineDispatcherProvider.get());

          case 46:
          return (T) SingleInstanceServicesModule_ProvidesSynchronizationProcessListenerFactory.providesSynchronizationProcessListener(singletonCImpl.singleInstanceServicesModule);

          case 47: // com.alravik.android.news.features.base.news.FragmentStateRepository 
          return (T) new FragmentStateRepository(singletonCImpl.fragmentStateCleaner(), singletonCImpl.provideCoroutineScopeProvider.get());

          case 48: // com.alravik.android.news.features.base.news.modules.data.PersonalizeModuleConfigRepository 
          return (T) new PersonalizeModuleConfigRepository(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 49: // com.alravik.android.news.data.repository.TopicsCacheRepository 
          return (T) new TopicsCacheRepository();

          case 50: // com.alravik.android.news.features.play.PlayEmbeddedConfigProvider 
          return (T) new PlayEmbeddedConfigProvider(singletonCImpl.appConfigRepository());

          case 51:
          return (T) new UserInformation(singletonCImpl.userProfileRepositoryImplProvider.get());

          case 52: // com.prideria.play.user.data.UserProfileRepositoryImpl 
          // The argument order is readiness, embedded config, Gup session, user service, scope, IO
          // dispatcher. The Gup session itself needs SubscriptionRepository, so building this also
          // resolves the subscription chain from case 0.
          return (T) new UserProfileRepositoryImpl(singletonCImpl.playAppReadinessProvider.get(), singletonCImpl.playEmbeddedConfigProvider.get(), singletonCImpl.gupSessionSourceImplProvider.get(), singletonCImpl.playUserServiceProvider.get(), singletonCImpl.provideCoroutineScopeProvider.get(), singletonCImpl.provideIOCoroutineDispatcherProvider.get());

          case 53:
          return (T) new PlayAppReadiness();

          case 54: // com.prideria.play.user.data.GupSessionSourceImpl 
          // Takes SubscriptionRepository through its provider, the same one
          // ENewspaperWebViewHolder and PlayDeepLinkHandler read.
          return (T) new GupSessionSourceImpl(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.subscriptionRepositoryProvider.get());

          case 55: // com.prideria.play.user.data.PlayUserService 
          return (T) new PlayUserService(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 56: // com.prideria.play.deeplink.PlayDeepLinkHandler 
          // ExtractCampaignUseCase is built inline for each handler. The campaign, login and
          // create-account use cases come from component methods called at this point.
          return (T) new PlayDeepLinkHandler(new ExtractCampaignUseCase(), singletonCImpl.campaignTrackingUseCase(), singletonCImpl.launchLoginUseCase(), singletonCImpl.launchCreateAccountUseCase(), singletonCImpl.subscriptionRepositoryProvider.get(), singletonCImpl.provideCoroutineScopeProvider.get());

          case 57: // com.prideria.play.storage.PlayPreferencesStore 
          return (T) new PlayPreferencesStore(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 58:
          return (T) PlayEmbeddedModule_Companion_ProvidePlayAnalyticsTrackerFactory.providePlayAnalyticsTracker();

          case 59: // com.prideria.play.ConnectivityMonitor 
          return (T) new ConnectivityMonitor(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 60:
          return (T) AppAnalyticsModule_Companion_ProvideParselyUtilityFactory.provideParselyUtility();

          case 61:
          return (T) ConfigurationSingletonModule_ProvideAtomsConfigFactory.provideAtomsConfig(singletonCImpl.configurationSingletonModule);

          case 62: // com.alravik.android.news.features.document_cloud.EuclidDocumentCloudRepository 
          // The general service comes from a static factory with no graph inputs. Only the PDF
          // image source goes through a provider.
          return (T) new EuclidDocumentCloudRepository(singletonCImpl.pdfImageDataSourceProvider.get(), SubscriptionModule_Companion_ProvideGeneralServiceFactory.provideGeneralService());

          case 63: // com.alravik.android.news.features.document_cloud.PdfImageDataSource 
          // Depends on TempDownloadDataSource (case 64), so both are built when this case runs
          // first.
          return (T) new PdfImageDataSource(singletonCImpl.tempDownloadDataSourceProvider.get(), ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 64: // com.alravik.android.news.features.document_cloud.TempDownloadDataSource 
          return (T) new TempDownloadDataSource(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 65:
          return (T) SingleInstanceServicesModule_ProvideStoreDataFactory.provideStoreData(singletonCImpl.singleInstanceServicesModule, ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 66:
          // breakingNewsRemoteDataSource() is a component method called on each run of this case,
          // next to the shared preferences repository.
          return (T) BreakingNewsModule_ProvideBreakingNewsFactory.provideBreakingNews(singletonCImpl.breakingNewsModule, singletonCImpl.providePreferencesRepositoryProvider.get(), singletonCImpl.breakingNewsRemoteDataSource());

          case 67: // com.alravik.android.news.features.front.ScreenRepository 
          return (T) new ScreenRepository();

          case 68: // com.alravik.android.news.features.e_edition.ENewspaperWebViewHolder 
          return (T) new ENewspaperWebViewHolder(singletonCImpl.subscriptionRepositoryProvider.get(), singletonCImpl.getEEditionUrlUseCase(), singletonCImpl.userAgentUseCase(), ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 69:
          return (T) PlayEmbeddedModule_Companion_ProvidePlayAdjustTrackerFactory.providePlayAdjustTracker();

          case 70: // com.prideria.play.DeveloperSettingsRepository 
          return (T) new DeveloperSettingsRepository(singletonCImpl.playPreferencesStoreProvider.get());

          case 71: // com.alravik.android.news.features.base.view.RibbonRepository 
          return (T) new RibbonRepository();

          case 72: // com.prideria.play.settings.SettingsVisibilityConfig 
          return (T) new SettingsVisibilityConfig();

          case 73: // com.prideria.play.config.data.PlayAppConfigurationRepositoryImpl 
          // The remote source, fallback source and base URL each come from their own provider. The
          // remote side resolves through the chain service -> Retrofit -> OkHttp client, Json and
          // base URL (cases 74 to 79).
          return (T) new PlayAppConfigurationRepositoryImpl(singletonCImpl.appConfigurationRemoteDataSourceProvider.get(), singletonCImpl.appConfigurationFallbackDataSourceProvider.get(), singletonCImpl.provideAppConfigurationBaseUrlProvider.get(), ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.getTestConfigFilenameUseCase());

          case 74: // com.prideria.play.config.data.AppConfigurationRemoteDataSource 
          return (T) new AppConfigurationRemoteDataSource(singletonCImpl.provideAppConfigurationServiceProvider.get(), singletonCImpl.provideIOCoroutineDispatcherProvider.get());

          case 75: // com.prideria.play.config.data.AppConfigurationService 
          return (T) PlayNetworkingModule_ProvideAppConfigurationServiceFactory.provideAppConfigurationService(singletonCImpl.provideRetrofitProvider.get());

          case 76:
          // The Json provider here is the same one AppConfigurationFallbackDataSource reads in
          // case 80. The base URL provider is also shared with case 73.
          return (T) PlayNetworkingModule_ProvideRetrofitFactory.provideRetrofit(singletonCImpl.provideOkHttpClientProvider.get(), singletonCImpl.provideJsonProvider.get(), singletonCImpl.provideAppConfigurationBaseUrlProvider.get());

          case 77:
          // Takes no graph inputs, so this client is only reachable from the configuration
          // Retrofit in case 76.
          return (T) PlayNetworkingModule_ProvideOkHttpClientFactory.provideOkHttpClient();

          case 78: // kotlinx.serialization.json.Json 
          return (T) PlayNetworkingModule_ProvideJsonFactory.provideJson();

          case 79:
          return (T) PlayNetworkingModule_ProvideAppConfigurationBaseUrlFactory.provideAppConfigurationBaseUrl();

          case 80: // com.prideria.play.config.data.AppConfigurationFallbackDataSource 
          // Takes Json and the IO dispatcher through the same providers as the remote
          // configuration path.
          return (T) new AppConfigurationFallbackDataSource(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.provideJsonProvider.get(), singletonCImpl.provideIOCoroutineDispatcherProvider.get());

          // Reached only for an id with no matching case. The id is carried in the AssertionError
          // so the faulty wiring can be traced.
          default: throw new AssertionError(id);
        }
      }
    }
  }
}
