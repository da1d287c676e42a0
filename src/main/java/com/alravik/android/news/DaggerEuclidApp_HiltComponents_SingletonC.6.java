package com.alravik.android.news;
import androidx.hilt.work.HiltWorkerFactory;
import androidx.hilt.work.WorkerFactoryModule_ProvideFactoryFactory;
import com.alravik.android.configuration.ApplicationConfigurationLegacyDataSource;
import com.alravik.android.configuration.IConfigurationRepository;
import com.alravik.android.configuration.di.ConfigurationSingletonModule;
import com.alravik.android.content.IAnalyticsService;
import com.alravik.android.content.utils.prefs.PreferencesSourceModule;
import com.alravik.android.core.di.CoroutinesModule;
import com.alravik.android.core_networking.ContentRetrieverSetupWrapper;
import com.alravik.android.euclid_repository.IApiEnvironment;
import com.alravik.android.euclid_repository.IPreferencesRepository;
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
import com.alravik.android.news.features.base.view.RibbonRepository;
import com.alravik.android.news.features.configuration.AppConfigTasks;
import com.alravik.android.news.features.configuration.ConfigLoader;
import com.alravik.android.news.features.e_edition.ENewspaperSoLoader;
import com.alravik.android.news.features.e_edition.ENewspaperWebViewHolder;
import com.alravik.android.news.features.front.utils.BreakingNewsModule;
import com.alravik.android.news.features.manage_publications.data.IPublicationRepository;
import com.alravik.android.news.features.manage_publications.domain.GetLocalPublicationsUseCase;
import com.alravik.android.news.features.manage_publications.domain.GetSelectedLocalPublicationUseCase;
import com.alravik.android.news.features.notifications.AlertTagsRepository;
import com.alravik.android.news.features.notifications.NotificationModalLifeCycleCallbacks;
import com.alravik.android.news.features.notifications.NotificationReceiver;
import com.alravik.android.news.features.notifications.NotificationReceiver_MembersInjector;
import com.alravik.android.news.features.notifications.UrbanAirshipController;
import com.alravik.android.news.utils.GupBucketSyncApiService;
import com.alravik.android.subscriptions.SubscriptionRepository;
import com.alravik.android.subscriptions.data.GupLocalDataSource;
import com.google.common.collect.ImmutableSet;
import com.prideria.play.DeveloperSettingsRepository;
import com.prideria.play.analytics.PlayAdjustTracker;
import com.prideria.play.config.data.AppConfigurationFallbackDataSource;
import com.prideria.play.config.data.AppConfigurationRemoteDataSource;
import com.prideria.play.config.data.AppConfigurationService;
import com.prideria.play.config.data.PlayAppConfigurationRepositoryImpl;
import com.prideria.play.settings.SettingsVisibilityConfig;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.internal.DoubleCheck;
import dagger.internal.Provider;
import java.util.Set;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.MainCoroutineDispatcher;
import kotlinx.serialization.json.Json;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class DaggerEuclidApp_HiltComponents_SingletonC {
  private static final class SingletonCImpl extends EuclidApp_HiltComponents.SingletonC {

    /**
     * Handed to nested providers and child-component builders so that they resolve singleton
     * bindings through this same component instance.
     */
    private final SingletonCImpl singletonCImpl = this;

    Provider<AnalyticsUtility> analyticsUtilityProvider;

    Provider<AppConfigTasks> appConfigTasksProvider;

    Provider<AnalyticsGateway> bindAnalyticsGatewayProvider;

    Provider<IPublicationRepository> bindPublicationRepositoryProvider;

    Provider<SessionTracker> bindSessionTrackerProvider;

    Provider<UrbanAirshipController> bindUrbanAirshipControllerProvider;

    Provider<ContentRetrieverSetupWrapper> contentRetrieverSetupWrapperProvider;

    Provider<ENewspaperSoLoader> eNewspaperSoLoaderProvider;

    Provider<IConfigurationRepository> getIConfigurationRepositoryProvider;

    Provider<GupBucketSyncApiService> gupBucketSyncApiServiceProvider;

    Provider<GupLocalDataSource> gupLocalDataSourceProvider;

    Provider<AlertTagsRepository> provideAlertTagsRepositoryProvider;

    Provider<IApiEnvironment> provideApiEnvironmentManagerProvider;

    Provider<ApplicationConfigurationLegacyDataSource> provideApplicationConfigurationLegacyDataSourceProvider;

    Provider<ConfigLoader> provideConfigLoaderProvider;

    Provider<CoroutineDispatcher> provideDefaultCoroutineDispatcherProvider;

    Provider<GaAnalyticsEventLogger> provideGaAnalyticsEventLoggerProvider;

    Provider<IAnalyticsService> provideIAnalyticsServiceProvider;

    Provider<MainCoroutineDispatcher> provideMainCoroutineDispatcherProvider;

    Provider<IPreferencesRepository> providePreferencesRepositoryProvider;

    Provider<SubscriptionRepository> subscriptionRepositoryProvider;

    Provider<ENewspaperWebViewHolder> eNewspaperWebViewHolderProvider;

    Provider<PlayAdjustTracker> providePlayAdjustTrackerProvider;

    Provider<DeveloperSettingsRepository> developerSettingsRepositoryProvider;

    Provider<RibbonRepository> ribbonRepositoryProvider;

    Provider<SettingsVisibilityConfig> settingsVisibilityConfigProvider;

    Provider<OkHttpClient> provideOkHttpClientProvider;

    Provider<Json> provideJsonProvider;

    Provider<String> provideAppConfigurationBaseUrlProvider;

    Provider<Retrofit> provideRetrofitProvider;

    Provider<AppConfigurationService> provideAppConfigurationServiceProvider;

    Provider<AppConfigurationRemoteDataSource> appConfigurationRemoteDataSourceProvider;

    Provider<AppConfigurationFallbackDataSource> appConfigurationFallbackDataSourceProvider;

    Provider<PlayAppConfigurationRepositoryImpl> playAppConfigurationRepositoryImplProvider;

    /**
     * Assigns the remaining singleton providers. Each provider only stores an id, so nothing is
     * built here. A provider's get() may read another of these fields, so it must not be called
     * before that field is set. The order below sets the OkHttp client, Json and base URL (77–79)
     * before Retrofit (76), then the service (75), the remote source (74) and the fallback source
     * (80), and finally the repository (73).
     */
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
      // DoubleCheck memoizes the wrapped provider. The first get() builds the value, and every
      // later call, from any thread, returns that same instance, which makes each of these
      // bindings a singleton of this component.
      this.eNewspaperWebViewHolderProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 68));
      this.providePlayAdjustTrackerProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 69));
      this.developerSettingsRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 70));
      this.ribbonRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 71));
      this.settingsVisibilityConfigProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 72));
      this.provideOkHttpClientProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 77));
      this.provideJsonProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 78));
      this.provideAppConfigurationBaseUrlProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 79));
      this.provideRetrofitProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 76));
      this.provideAppConfigurationServiceProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 75));
      this.appConfigurationRemoteDataSourceProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 74));
      this.appConfigurationFallbackDataSourceProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 80));
      this.playAppConfigurationRepositoryImplProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 73));
    }

    /**
     * No fields are set on euclidApp here. The application reaches its dependencies through the
     * accessor methods of this component.
     */
    @Override
    public void injectEuclidApp(EuclidApp euclidApp) {
    }

    /**
     * A new builder is returned on each call. It keeps a reference to this component, so retained
     * components built from it share the singleton instances held here.
     */
    @Override
    public ActivityRetainedComponentBuilder retainedComponentBuilder() {
      return new ActivityRetainedCBuilder(singletonCImpl);
    }

    @Override
    public ServiceComponentBuilder serviceComponentBuilder() {
      return new ServiceCBuilder(singletonCImpl);
    }

    /**
     * Returns an empty immutable set, so no value is contributed for this flag.
     */
    @Override
    public Set<Boolean> getDisableFragmentGetContextFix() {
      return ImmutableSet.<Boolean>of();
    }

    @Override
    public ConfigLoader configLoader() {
      return provideConfigLoaderProvider.get();
    }

    /**
     * Builds a new HiltWorkerFactory on every call from the current map of assisted worker
     * factories. Callers that need a single instance must keep it themselves.
     */
    @Override
    public HiltWorkerFactory hiltWorkerFactory() {
      return WorkerFactoryModule_ProvideFactoryFactory.provideFactory(mapOfStringAndProviderOfWorkerAssistedFactoryOf());
    }

    @Override
    public ENewspaperSoLoader soLoader() {
      return eNewspaperSoLoaderProvider.get();
    }

    @Override
    public IConfigurationRepository getConfigurationRepository() {
      return getIConfigurationRepositoryProvider.get();
    }

    @Override
    public IPublicationRepository getPublicationRepository() {
      return bindPublicationRepositoryProvider.get();
    }

    @Override
    public GupLocalDataSource getGupLocalDataSource() {
      return gupLocalDataSourceProvider.get();
    }

    @Override
    public AnalyticsUtility analyticsUtility() {
      return analyticsUtilityProvider.get();
    }

    /**
     * Delegates to the private helper, which performs the actual member assignment on the
     * receiver.
     */
    @Override
    public void injectNotificationReceiver(NotificationReceiver notificationReceiver) {
      injectNotificationReceiver2(notificationReceiver);
    }

    @Override
    public IApiEnvironment getApiEnvironment() {
      return provideApiEnvironmentManagerProvider.get();
    }

    @Override
    public ApplicationConfigurationLegacyDataSource getApplicationConfigurationLegacyDataSource() {
      return provideApplicationConfigurationLegacyDataSourceProvider.get();
    }

    @Override
    public IAnalyticsService provideAnalyticsService() {
      return provideIAnalyticsServiceProvider.get();
    }

    @Override
    public ContentRetrieverSetupWrapper contentRetrieverSetupWrapper() {
      return contentRetrieverSetupWrapperProvider.get();
    }

    /**
     * Not memoized: each call creates a new callbacks object. Its four dependencies come from
     * DoubleCheck providers, so they are shared singletons across all such objects.
     */
    @Override
    public NotificationModalLifeCycleCallbacks getNotificationModalCallbacks() {
      return new NotificationModalLifeCycleCallbacks(getIConfigurationRepositoryProvider.get(), provideAlertTagsRepositoryProvider.get(), provideDefaultCoroutineDispatcherProvider.get(), provideMainCoroutineDispatcherProvider.get());
    }

    @Override
    public SessionTracker getSessionTracker() {
      return bindSessionTrackerProvider.get();
    }

    @Override
    public SubscriptionRepository getSubscriptionRepository() {
      return subscriptionRepositoryProvider.get();
    }

    @Override
    public GupBucketSyncApiService gupBucketSyncApiService() {
      return gupBucketSyncApiServiceProvider.get();
    }

    @Override
    public IPreferencesRepository getPreferencesRepository() {
      return providePreferencesRepositoryProvider.get();
    }

    @Override
    public AppConfigTasks appConfigTasks() {
      return appConfigTasksProvider.get();
    }

    @Override
    public AnalyticsGateway getAnalytics() {
      return bindAnalyticsGatewayProvider.get();
    }

    @Override
    public UrbanAirshipController getUrbanAirshipController() {
      return bindUrbanAirshipControllerProvider.get();
    }

    /**
     * Each call returns a new use case. The repository passed in is the shared singleton from
     * bindPublicationRepositoryProvider.
     */
    @Override
    public GetLocalPublicationsUseCase getLocalPublicationsUseCase() {
      return new GetLocalPublicationsUseCase(bindPublicationRepositoryProvider.get(), getLocalPublicationsLimitUseCase());
    }

    /**
     * Each call builds its own GetLocalPublicationsUseCase through getLocalPublicationsUseCase(),
     * so two calls never share that inner object. They do share the singleton repository.
     */
    @Override
    public GetSelectedLocalPublicationUseCase getSelectedLocalPublicationUseCase() {
      return new GetSelectedLocalPublicationUseCase(bindPublicationRepositoryProvider.get(), getLocalPublicationsUseCase());
    }

    @Override
    public GaAnalyticsEventLogger getAnalyticsLogger() {
      return provideGaAnalyticsEventLoggerProvider.get();
    }

    /**
     * Sets only the GupBucketSyncApiService member. The same instance is returned so the call can
     * be chained. The service comes from a memoized provider, so every receiver gets the same
     * service object.
     */
    private NotificationReceiver injectNotificationReceiver2(NotificationReceiver instance) {
      NotificationReceiver_MembersInjector.injectGupBucketSyncApiService(instance, gupBucketSyncApiServiceProvider.get());
      return instance;
    }

    /**
     * One provider class serves every binding. The id chosen at construction decides which object
     * get() builds, so ids must stay unique per binding, and an id's meaning must not change
     * without updating every place that creates it.
     */
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final SingletonCImpl singletonCImpl;

      private final int id;

      SwitchingProvider(SingletonCImpl singletonCImpl, int id) {
        this.singletonCImpl = singletonCImpl;
        this.id = id;
      }

    }
  }
}
