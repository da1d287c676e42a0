package com.alravik.android.news;
import com.alravik.android.configuration.ApplicationConfigurationLegacyDataSource;
import com.alravik.android.configuration.ConfigurationRepository;
import com.alravik.android.configuration.IConfigurationRepository;
import com.alravik.android.configuration.ILocalPropertiesConfiguration;
import com.alravik.android.configuration.di.ConfigurationSingletonModule;
import com.alravik.android.content.IAnalyticsService;
import com.alravik.android.content.utils.prefs.PreferencesSourceModule;
import com.alravik.android.core.di.CoroutinesModule;
import com.alravik.android.core_networking.ContentRetrieverData;
import com.alravik.android.core_networking.ContentRetrieverSetupWrapper;
import com.alravik.android.crosswords.utils.CrosswordDataRepository;
import com.alravik.android.euclid_repository.IApiEnvironment;
import com.alravik.android.euclid_repository.IPreferencesRepository;
import com.alravik.android.euclid_repository.IReaderProfileRepository;
import com.alravik.android.euclid_repository.parsely.base.remote.ParseLyApi;
import com.alravik.android.euclid_repository.parsely.base.remote.ParseLyItemRemoteMapper;
import com.alravik.android.euclid_repository.parsely.related.RelatedIdsRemoteSource;
import com.alravik.android.euclid_repository.parsely.topposts.ITopPostRepository;
import com.alravik.android.euclid_repository.parsely.topposts.TopPostRepository;
import com.alravik.android.euclid_repository.parsely.topposts.remote.ITopPostRemoteSource;
import com.alravik.android.euclid_repository.tracking.AppSessionTracker;
import com.alravik.android.euclid_repository.tracking.SessionTracker;
import com.alravik.android.news.core.analytics.AnalyticsGateway;
import com.alravik.android.news.core.analytics.GaAnalyticsEventLogger;
import com.alravik.android.news.core.analytics.di.AnalyticsGatewayModule;
import com.alravik.android.news.di.ContentRetrieverModule;
import com.alravik.android.news.di.ParseLyModule;
import com.alravik.android.news.di.SingleInstanceServicesModule;
import com.alravik.android.news.di.SingletonUtilsModule;
import com.alravik.android.news.di.repository.RelatedContentModule;
import com.alravik.android.news.features.base.analytics.AnalyticsUtility;
import com.alravik.android.news.features.base.news.FragmentStateRepository;
import com.alravik.android.news.features.base.news.modules.data.PersonalizeModuleConfigRepository;
import com.alravik.android.news.features.configuration.AppConfigTasks;
import com.alravik.android.news.features.configuration.ConfigLoader;
import com.alravik.android.news.features.configuration.ConfigLoaderWorker_AssistedFactory;
import com.alravik.android.news.features.configuration.EuclidConfigLoader;
import com.alravik.android.news.features.document_cloud.EuclidDocumentCloudRepository;
import com.alravik.android.news.features.document_cloud.PdfImageDataSource;
import com.alravik.android.news.features.e_edition.ENewspaperSoLoader;
import com.alravik.android.news.features.front.utils.BreakingNewsModule;
import com.alravik.android.news.features.manage_publications.data.IPublicationRepository;
import com.alravik.android.news.features.manage_publications.data.PublicationDataSource;
import com.alravik.android.news.features.manage_publications.data.PublicationLegacyLocalDataSource;
import com.alravik.android.news.features.manage_publications.data.PublicationRepository;
import com.alravik.android.news.features.notifications.AlertTagsRepository;
import com.alravik.android.news.features.notifications.AlravikNewsUAController;
import com.alravik.android.news.features.notifications.RemoteMessageHandler;
import com.alravik.android.news.features.notifications.UrbanAirshipController;
import com.alravik.android.news.features.play.PlayEmbeddedConfigProvider;
import com.alravik.android.news.settings.test_options.urls_recap.UrlsRepository;
import com.alravik.android.news.utils.GupBucketSyncApiService;
import com.alravik.android.subscriptions.SubscriptionRepository;
import com.alravik.android.subscriptions.data.GupLocalDataSource;
import com.alravik.android.subscriptions.domain.BuildUserBaseUrlUseCase;
import com.alravik.android.subscriptions.domain.GupRepository;
import com.alravik.android.utils.FlutterRouteRepository;
import com.alravik.android.utils.SubscriptionPreviewHandler;
import com.alravik.android.utils.WindowInsetsListener;
import com.prideria.play.ConnectivityMonitor;
import com.prideria.play.deeplink.PlayDeepLinkHandler;
import com.prideria.play.startup.domain.PlayAppReadiness;
import com.prideria.play.storage.PlayPreferencesStore;
import com.prideria.play.user.data.GupSessionSourceImpl;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.internal.DoubleCheck;
import dagger.internal.Provider;
import dagger.internal.SingleCheck;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.MainCoroutineDispatcher;

import retrofit2.Retrofit;

public final class DaggerEuclidApp_HiltComponents_SingletonC {

  private static final class SingletonCImpl extends EuclidApp_HiltComponents.SingletonC {
    /**
     * Every SwitchingProvider gets this self-reference. At get() time it can then reach whichever
     * provider fields its binding needs, so those fields must already be assigned.
     */
    private final SingletonCImpl singletonCImpl = this;

    Provider<GupLocalDataSource> gupLocalDataSourceProvider;

    /**
     * This field and provideMainCoroutineScopeProvider share the type CoroutineScope. Only their
     * ids (2 and 11) tell them apart, so swapping the two fields still compiles.
     */
    Provider<CoroutineScope> provideCoroutineScopeProvider;

    Provider<SubscriptionRepository> subscriptionRepositoryProvider;

    Provider<IAnalyticsService> provideIAnalyticsServiceProvider;

    Provider<BuildUserBaseUrlUseCase> provideBuildUserBaseUrlUseCaseProvider;

    /**
     * This field and provideDefaultCoroutineDispatcherProvider are both CoroutineDispatcher. Only
     * ids 8 and 13 separate them, so they are easy to confuse.
     */
    Provider<CoroutineDispatcher> provideIOCoroutineDispatcherProvider;

    Provider<GupRepository> gupRepositoryProvider;

    Provider<MainCoroutineDispatcher> provideMainCoroutineDispatcherProvider;

    Provider<ApplicationConfigurationLegacyDataSource> provideApplicationConfigurationLegacyDataSourceProvider;

    Provider<CoroutineScope> provideMainCoroutineScopeProvider;

    Provider<EuclidConfigLoader> euclidConfigLoaderProvider;

    Provider<ConfigLoader> provideConfigLoaderProvider;

    Provider<ConfigurationRepository> configurationRepositoryProvider;

    Provider<IConfigurationRepository> getIConfigurationRepositoryProvider;

    Provider<AlertTagsRepository> provideAlertTagsRepositoryProvider;

    Provider<CoroutineDispatcher> provideDefaultCoroutineDispatcherProvider;

    Provider<AppSessionTracker> appSessionTrackerProvider;

    Provider<SessionTracker> bindSessionTrackerProvider;

    Provider<IPreferencesRepository> providePreferencesRepositoryProvider;

    Provider<GupBucketSyncApiService> gupBucketSyncApiServiceProvider;

    Provider<ContentRetrieverData> provideContentRetrieverDataProvider;

    Provider<ContentRetrieverSetupWrapper> contentRetrieverSetupWrapperProvider;

    Provider<PublicationDataSource> bindPublicationDataSourceProvider;

    Provider<PublicationLegacyLocalDataSource> publicationLegacyLocalDataSourceProvider;

    Provider<PublicationRepository> publicationRepositoryProvider;

    Provider<IPublicationRepository> bindPublicationRepositoryProvider;

    Provider<AppConfigTasks> appConfigTasksProvider;

    Provider<RemoteMessageHandler> remoteMessageHandlerProvider;

    Provider<ConfigLoaderWorker_AssistedFactory> configLoaderWorker_AssistedFactoryProvider;

    Provider<ENewspaperSoLoader> eNewspaperSoLoaderProvider;

    Provider<AnalyticsUtility> analyticsUtilityProvider;

    Provider<AnalyticsGateway> bindAnalyticsGatewayProvider;

    Provider<GaAnalyticsEventLogger> provideGaAnalyticsEventLoggerProvider;

    Provider<AlravikNewsUAController> alravikNewsUAControllerProvider;

    Provider<UrbanAirshipController> bindUrbanAirshipControllerProvider;

    Provider<IApiEnvironment> provideApiEnvironmentManagerProvider;

    Provider<WindowInsetsListener> windowInsetsListenerProvider;

    Provider<Retrofit> provideParseLyRetrofitProvider;

    Provider<ParseLyApi> provideParseLyApiProvider;

    Provider<ParseLyItemRemoteMapper> provideParseLyItemRemoteMapperProvider;

    Provider<ITopPostRemoteSource> provideTopPostRemoteSourceProvider;

    Provider<TopPostRepository> topPostRepositoryProvider;

    Provider<ITopPostRepository> bindTopPostRepositoryProvider;

    Provider<SubscriptionPreviewHandler> provideSubscriptionPreviewHandlerProvider;

    Provider<ILocalPropertiesConfiguration> provideLocalPropertiesConfigurationProvider;

    Provider<IReaderProfileRepository> provideReaderProfileRepositoryProvider;

    Provider<UrlsRepository> urlsRepositoryProvider;

    Provider<CrosswordDataRepository> crosswordDataRepositoryProvider;

    Provider<FlutterRouteRepository> flutterRouteRepositoryProvider;

    Provider<RelatedIdsRemoteSource> provideRelatedIdsRemoteSourceProvider;

    Provider<FragmentStateRepository> fragmentStateRepositoryProvider;

    Provider<PersonalizeModuleConfigRepository> personalizeModuleConfigRepositoryProvider;

    Provider<PlayEmbeddedConfigProvider> playEmbeddedConfigProvider;

    Provider<PlayAppReadiness> playAppReadinessProvider;

    Provider<GupSessionSourceImpl> gupSessionSourceImplProvider;

    Provider<PlayPreferencesStore> playPreferencesStoreProvider;

    Provider<PlayDeepLinkHandler> playDeepLinkHandlerProvider;

    Provider<ConnectivityMonitor> connectivityMonitorProvider;

    Provider<EuclidDocumentCloudRepository> euclidDocumentCloudRepositoryProvider;

    Provider<PdfImageDataSource> pdfImageDataSourceProvider;

    /**
     * Fills the provider fields in three steps: initialize, then initialize2, then initialize3. A
     * SwitchingProvider builds nothing when created, so within one step the assignment order does
     * not follow dependency order. Every field must still be set before the first get() on any of
     * them.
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
      // The second argument is the binding id that tells the SwitchingProvider what to build. Each
      // id appears once in these methods. Reusing or swapping one still compiles, because both
      // casts and raw types hide the mismatch.
      this.gupLocalDataSourceProvider = DoubleCheck.provider(new SwitchingProvider<GupLocalDataSource>(singletonCImpl, 1));
      this.provideCoroutineScopeProvider = DoubleCheck.provider(new SwitchingProvider<CoroutineScope>(singletonCImpl, 2));
      // Id 0 is assigned after ids 1 and 2. The ids follow no assignment order and need not be
      // contiguous with their neighbours.
      this.subscriptionRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<SubscriptionRepository>(singletonCImpl, 0));
      this.provideIAnalyticsServiceProvider = DoubleCheck.provider(new SwitchingProvider<IAnalyticsService>(singletonCImpl, 3));
      this.provideBuildUserBaseUrlUseCaseProvider = DoubleCheck.provider(new SwitchingProvider<BuildUserBaseUrlUseCase>(singletonCImpl, 7));
      this.provideIOCoroutineDispatcherProvider = DoubleCheck.provider(new SwitchingProvider<CoroutineDispatcher>(singletonCImpl, 8));
      this.gupRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<GupRepository>(singletonCImpl, 6));
      this.provideMainCoroutineDispatcherProvider = DoubleCheck.provider(new SwitchingProvider<MainCoroutineDispatcher>(singletonCImpl, 10));
      this.provideApplicationConfigurationLegacyDataSourceProvider = DoubleCheck.provider(new SwitchingProvider<ApplicationConfigurationLegacyDataSource>(singletonCImpl, 9));
      this.provideMainCoroutineScopeProvider = DoubleCheck.provider(new SwitchingProvider<CoroutineScope>(singletonCImpl, 11));
      // This provider is deliberately left unwrapped. Each direct get() on it builds a new
      // EuclidConfigLoader. Only provideConfigLoaderProvider, which wraps it, hands out one shared
      // instance.
      this.euclidConfigLoaderProvider = new SwitchingProvider<EuclidConfigLoader>(singletonCImpl, 5);
      // The raw Provider cast lets a Provider<EuclidConfigLoader> stand in for a
      // Provider<ConfigLoader>. Java generics are invariant, so the call would not compile
      // otherwise. @SuppressWarnings on the method covers the resulting unchecked conversion.
      this.provideConfigLoaderProvider = DoubleCheck.provider((Provider) euclidConfigLoaderProvider);
      // As with the config loader, ConfigurationRepository itself is unscoped. Only
      // getIConfigurationRepositoryProvider, the interface binding, caches one instance.
      this.configurationRepositoryProvider = new SwitchingProvider<ConfigurationRepository>(singletonCImpl, 4);
      this.getIConfigurationRepositoryProvider = DoubleCheck.provider((Provider) configurationRepositoryProvider);
      this.provideAlertTagsRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<AlertTagsRepository>(singletonCImpl, 12));
      this.provideDefaultCoroutineDispatcherProvider = DoubleCheck.provider(new SwitchingProvider<CoroutineDispatcher>(singletonCImpl, 13));
      // The unwrapped AppSessionTracker provider creates a fresh tracker on each get(). The shared
      // one comes only through bindSessionTrackerProvider.
      this.appSessionTrackerProvider = new SwitchingProvider<AppSessionTracker>(singletonCImpl, 14);
      this.bindSessionTrackerProvider = DoubleCheck.provider((Provider) appSessionTrackerProvider);
      this.providePreferencesRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<IPreferencesRepository>(singletonCImpl, 16));
      this.gupBucketSyncApiServiceProvider = DoubleCheck.provider(new SwitchingProvider<GupBucketSyncApiService>(singletonCImpl, 15));
      this.provideContentRetrieverDataProvider = DoubleCheck.provider(new SwitchingProvider<ContentRetrieverData>(singletonCImpl, 18));
      this.contentRetrieverSetupWrapperProvider = DoubleCheck.provider(new SwitchingProvider<ContentRetrieverSetupWrapper>(singletonCImpl, 17));
      // The concrete local data source must be assigned before the next line wraps it as the
      // PublicationDataSource binding.
      this.publicationLegacyLocalDataSourceProvider = new SwitchingProvider<PublicationLegacyLocalDataSource>(singletonCImpl, 21);
      this.bindPublicationDataSourceProvider = DoubleCheck.provider((Provider) publicationLegacyLocalDataSourceProvider);
      // This provider is wrapped only in initialize2. Until that runs,
      // bindPublicationRepositoryProvider stays null.
      this.publicationRepositoryProvider = new SwitchingProvider<PublicationRepository>(singletonCImpl, 20);
    }

    /**
     * This method depends on fields set in initialize and must run after it.
     */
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
      // This reads publicationRepositoryProvider, which is set at the end of initialize.
      // initialize must therefore run before initialize2, or DoubleCheck.provider would be handed
      // null.
      this.bindPublicationRepositoryProvider = DoubleCheck.provider((Provider) publicationRepositoryProvider);
      this.appConfigTasksProvider = DoubleCheck.provider(new SwitchingProvider<AppConfigTasks>(singletonCImpl, 19));
      this.remoteMessageHandlerProvider = DoubleCheck.provider(new SwitchingProvider<RemoteMessageHandler>(singletonCImpl, 23));
      // SingleCheck caches its first result without locking. Concurrent first calls can each build
      // a ConfigLoaderWorker_AssistedFactory and receive different ones, so this only fits a
      // binding where more than one instance is harmless. The DoubleCheck providers elsewhere
      // build exactly one.
      this.configLoaderWorker_AssistedFactoryProvider = SingleCheck.provider(new SwitchingProvider<ConfigLoaderWorker_AssistedFactory>(singletonCImpl, 22));
      this.eNewspaperSoLoaderProvider = DoubleCheck.provider(new SwitchingProvider<ENewspaperSoLoader>(singletonCImpl, 24));
      this.analyticsUtilityProvider = DoubleCheck.provider(new SwitchingProvider<AnalyticsUtility>(singletonCImpl, 25));
      this.bindAnalyticsGatewayProvider = DoubleCheck.provider(new SwitchingProvider<AnalyticsGateway>(singletonCImpl, 26));
      this.provideGaAnalyticsEventLoggerProvider = DoubleCheck.provider(new SwitchingProvider<GaAnalyticsEventLogger>(singletonCImpl, 27));
      // Each get() on this unwrapped provider creates a new AlravikNewsUAController.
      // bindUrbanAirshipControllerProvider, on the next line, holds the single shared one.
      this.alravikNewsUAControllerProvider = new SwitchingProvider<AlravikNewsUAController>(singletonCImpl, 28);
      this.bindUrbanAirshipControllerProvider = DoubleCheck.provider((Provider) alravikNewsUAControllerProvider);
      this.provideApiEnvironmentManagerProvider = DoubleCheck.provider(new SwitchingProvider<IApiEnvironment>(singletonCImpl, 29));
      this.windowInsetsListenerProvider = DoubleCheck.provider(new SwitchingProvider<WindowInsetsListener>(singletonCImpl, 30));
      this.provideParseLyRetrofitProvider = DoubleCheck.provider(new SwitchingProvider<Retrofit>(singletonCImpl, 34));
      this.provideParseLyApiProvider = DoubleCheck.provider(new SwitchingProvider<ParseLyApi>(singletonCImpl, 33));
      this.provideParseLyItemRemoteMapperProvider = DoubleCheck.provider(new SwitchingProvider<ParseLyItemRemoteMapper>(singletonCImpl, 35));
      this.provideTopPostRemoteSourceProvider = DoubleCheck.provider(new SwitchingProvider<ITopPostRemoteSource>(singletonCImpl, 32));
      // TopPostRepository is cached only through bindTopPostRepositoryProvider. A direct get()
      // here builds a new repository each time.
      this.topPostRepositoryProvider = new SwitchingProvider<TopPostRepository>(singletonCImpl, 31);
      this.bindTopPostRepositoryProvider = DoubleCheck.provider((Provider) topPostRepositoryProvider);
      this.provideSubscriptionPreviewHandlerProvider = DoubleCheck.provider(new SwitchingProvider<SubscriptionPreviewHandler>(singletonCImpl, 36));
      this.provideLocalPropertiesConfigurationProvider = DoubleCheck.provider(new SwitchingProvider<ILocalPropertiesConfiguration>(singletonCImpl, 37));
      this.provideReaderProfileRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<IReaderProfileRepository>(singletonCImpl, 38));
      this.urlsRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<UrlsRepository>(singletonCImpl, 39));
      this.crosswordDataRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<CrosswordDataRepository>(singletonCImpl, 40));
      this.flutterRouteRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<FlutterRouteRepository>(singletonCImpl, 41));
      this.provideRelatedIdsRemoteSourceProvider = DoubleCheck.provider(new SwitchingProvider<RelatedIdsRemoteSource>(singletonCImpl, 43));
    }

    /**
     * This method must run after initialize and initialize2. Its fields are set last, so none of
     * them can be used before all three methods have completed.
     */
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
      // A SwitchingProvider with no type argument yields a raw Provider. The element type is then
      // unchecked at compile time, and a wrong id only fails when the object is used.
      this.provideRelatedContentRepositoryProvider = DoubleCheck.provider(new SwitchingProvider(singletonCImpl, 42));
      this.provideCalendarDateTimeUtilityKyProvider = DoubleCheck.provider(new SwitchingProvider(singletonCImpl, 44));
      this.provideStringListPreferenceLocalSourceProvider = DoubleCheck.provider(new SwitchingProvider(singletonCImpl, 45));
      this.providesSynchronizationProcessListenerProvider = DoubleCheck.provider(new SwitchingProvider(singletonCImpl, 46));
      this.fragmentStateRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<FragmentStateRepository>(singletonCImpl, 47));
      this.personalizeModuleConfigRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<PersonalizeModuleConfigRepository>(singletonCImpl, 48));
      this.topicsCacheRepositoryProvider = DoubleCheck.provider(new SwitchingProvider(singletonCImpl, 49));
      this.playEmbeddedConfigProvider = DoubleCheck.provider(new SwitchingProvider<PlayEmbeddedConfigProvider>(singletonCImpl, 50));
      this.playAppReadinessProvider = DoubleCheck.provider(new SwitchingProvider<PlayAppReadiness>(singletonCImpl, 53));
      this.gupSessionSourceImplProvider = DoubleCheck.provider(new SwitchingProvider<GupSessionSourceImpl>(singletonCImpl, 54));
      this.playUserServiceProvider = DoubleCheck.provider(new SwitchingProvider(singletonCImpl, 55));
      // The ids here run 55, 52, 51. DoubleCheck defers every build until get(), so assigning a
      // field before or after a neighbouring binding with a higher or lower id changes nothing.
      this.userProfileRepositoryImplProvider = DoubleCheck.provider(new SwitchingProvider(singletonCImpl, 52));
      this.userInformationProvider = DoubleCheck.provider(new SwitchingProvider(singletonCImpl, 51));
      this.playPreferencesStoreProvider = DoubleCheck.provider(new SwitchingProvider<PlayPreferencesStore>(singletonCImpl, 57));
      this.providePlayAnalyticsTrackerProvider = DoubleCheck.provider(new SwitchingProvider(singletonCImpl, 58));
      this.playDeepLinkHandlerProvider = DoubleCheck.provider(new SwitchingProvider<PlayDeepLinkHandler>(singletonCImpl, 56));
      this.connectivityMonitorProvider = DoubleCheck.provider(new SwitchingProvider<ConnectivityMonitor>(singletonCImpl, 59));
      this.provideParselyUtilityProvider = DoubleCheck.provider(new SwitchingProvider(singletonCImpl, 60));
      this.provideAtomsConfigProvider = DoubleCheck.provider(new SwitchingProvider(singletonCImpl, 61));
      this.tempDownloadDataSourceProvider = DoubleCheck.provider(new SwitchingProvider(singletonCImpl, 64));
      this.pdfImageDataSourceProvider = DoubleCheck.provider(new SwitchingProvider<PdfImageDataSource>(singletonCImpl, 63));
      // pdfImageDataSourceProvider and tempDownloadDataSourceProvider are set just above this
      // line. As with every field in these methods, all of them must be assigned before any get()
      // is called.
      this.euclidDocumentCloudRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<EuclidDocumentCloudRepository>(singletonCImpl, 62));
      this.provideStoreDataProvider = DoubleCheck.provider(new SwitchingProvider(singletonCImpl, 65));
      this.provideBreakingNewsProvider = DoubleCheck.provider(new SwitchingProvider(singletonCImpl, 66));
      this.screenRepositoryProvider = DoubleCheck.provider(new SwitchingProvider(singletonCImpl, 67));
    }
  }
}
