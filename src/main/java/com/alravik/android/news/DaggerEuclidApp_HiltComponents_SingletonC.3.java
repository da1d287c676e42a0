package com.alravik.android.news;
import android.view.View;
import com.alravik.android.configuration.ConfigurationRepository;
import com.alravik.android.configuration.IConfigurationRepository;
import com.alravik.android.content.news.articles.entities.LiveStoryArticle;
import com.alravik.android.core_networking.ContentRetrieverSetupWrapper;
import com.alravik.android.crosswords.utils.CrosswordDataRepository;
import com.alravik.android.euclid_repository.parsely.topposts.ITopPostRepository;
import com.alravik.android.euclid_repository.tracking.AppSessionTracker;
import com.alravik.android.euclid_repository.tracking.SessionTracker;
import com.alravik.android.news.core.analytics.AnalyticsGateway;
import com.alravik.android.news.di.ActivityScopedModule_Companion_ProvideHideAdViewFactory;
import com.alravik.android.news.di.ActivityScopedModule_Companion_ProvideReportingServiceFactory;
import com.alravik.android.news.features.article.contributors.ContributorsDisplayUseCase;
import com.alravik.android.news.features.article.livepost.LivePostContentRetriever;
import com.alravik.android.news.features.article.view.ArticleView;
import com.alravik.android.news.features.article.view.ArticleView_MembersInjector;
import com.alravik.android.news.features.base.PromoViewContainer;
import com.alravik.android.news.features.base.PromoViewContainer_MembersInjector;
import com.alravik.android.news.features.base.analytics.AnalyticsUtility;
import com.alravik.android.news.features.base.news.FragmentStateRepository;
import com.alravik.android.news.features.base.news.modules.data.PersonalizeModuleConfigRepository;
import com.alravik.android.news.features.base.view.FollowTopicButton;
import com.alravik.android.news.features.base.view.FollowTopicButton_MembersInjector;
import com.alravik.android.news.features.base.view.FollowTopicView;
import com.alravik.android.news.features.base.view.FollowTopicView_MembersInjector;
import com.alravik.android.news.features.base.view.FrontOembed;
import com.alravik.android.news.features.base.view.FrontOembed_MembersInjector;
import com.alravik.android.news.features.base.view.LocalFrontRibbon;
import com.alravik.android.news.features.base.view.LocalFrontRibbon_MembersInjector;
import com.alravik.android.news.features.base.view.LocalPromoView;
import com.alravik.android.news.features.base.view.LocalPromoView_MembersInjector;
import com.alravik.android.news.features.base.view.OembedView;
import com.alravik.android.news.features.base.view.OembedView_MembersInjector;
import com.alravik.android.news.features.configuration.AppConfigTasks;
import com.alravik.android.news.features.configuration.ConfigLoaderWorker_AssistedFactory;
import com.alravik.android.news.features.configuration.EuclidConfigLoader;
import com.alravik.android.news.features.document_cloud.EuclidDocumentCloudRepository;
import com.alravik.android.news.features.document_cloud.PdfImageDataSource;
import com.alravik.android.news.features.e_edition.ENewspaperSoLoader;
import com.alravik.android.news.features.e_edition.ENewspaperWebViewHolder;
import com.alravik.android.news.features.front.view.WeatherContentView;
import com.alravik.android.news.features.front.view.WeatherContentView_MembersInjector;
import com.alravik.android.news.features.manage_publications.PublicationsView;
import com.alravik.android.news.features.manage_publications.PublicationsView_MembersInjector;
import com.alravik.android.news.features.manage_publications.data.IPublicationRepository;
import com.alravik.android.news.features.manage_publications.data.PublicationDataSource;
import com.alravik.android.news.features.my_topics.FollowedTopicsView;
import com.alravik.android.news.features.my_topics.FollowedTopicsView_MembersInjector;
import com.alravik.android.news.features.my_topics.ManageFollowTopicsActivity;
import com.alravik.android.news.features.my_topics.TopicButtonInteractionController;
import com.alravik.android.news.features.my_topics.TopicButtonInteractionControllerAssistedFactory;
import com.alravik.android.news.features.notifications.AlravikNewsUAController;
import com.alravik.android.news.features.notifications.UrbanAirshipController;
import com.alravik.android.news.features.play.PlayEmbeddedConfigProvider;
import com.alravik.android.news.features.sections.SectionsView;
import com.alravik.android.news.features.sections.SectionsView_MembersInjector;
import com.alravik.android.news.features.settings.SettingsView;
import com.alravik.android.news.features.settings.SettingsView_MembersInjector;
import com.alravik.android.news.features.sports_scores.BoxScoresView;
import com.alravik.android.news.features.sports_scores.BoxScoresView_MembersInjector;
import com.alravik.android.news.utils.GupBucketSyncApiService;
import com.alravik.android.subscriptions.data.GupLocalDataSource;
import com.alravik.android.subscriptions.domain.GupRepository;
import com.alravik.android.utils.FlutterRouteRepository;
import com.alravik.android.weather.views.WeatherMultiLocationView;
import com.alravik.android.weather.views.WeatherMultiLocationView_MembersInjector;
import com.alravik.android.weather.views.WeatherRadarView;
import com.alravik.android.weather.views.WeatherRadarView_MembersInjector;
import com.prideria.play.ConnectivityMonitor;
import com.prideria.play.DeveloperSettingsRepository;
import com.prideria.play.config.data.AppConfigurationFallbackDataSource;
import com.prideria.play.config.data.AppConfigurationRemoteDataSource;
import com.prideria.play.config.data.PlayAppConfigurationRepositoryImpl;
import com.prideria.play.deeplink.PlayDeepLinkHandler;
import com.prideria.play.startup.domain.PlayAppReadiness;
import com.prideria.play.user.data.GupSessionSourceImpl;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Root holder for the application's dependency graph and its nested scoped components. Objects
 * flow one way: views read from activity and singleton components, never the reverse.
 */
public final class DaggerEuclidApp_HiltComponents_SingletonC {

    /**
     * Component for a single View. It keeps references to its singleton, retained-activity and
     * activity parents so each inject method can pull bindings of wider scope. Every injectX entry
     * point forwards to a private injectX2 that sets the fields and returns the same instance.
     */
    private static final class ViewCImpl extends EuclidApp_HiltComponents.ViewC {

        private final SingletonCImpl singletonCImpl;

        private final ActivityRetainedCImpl activityRetainedCImpl;

        private final ActivityCImpl activityCImpl;

        /**
         * Self-reference so SwitchingProvider instances can be handed this component alongside the
         * parent components.
         */
        private final ViewCImpl viewCImpl = this;

        /**
         * Obtained on every ArticleView and FollowTopicButton injection. With the
         * SwitchingProvider below, id 0 yields a new factory object on each get().
         */
        Provider<TopicButtonInteractionControllerAssistedFactory> topicButtonInteractionControllerAssistedFactoryProvider;

        /**
         * Id 1 in SwitchingProvider. Each factory it yields builds retrievers bound to the
         * activity component that owns this view component.
         */
        Provider<LivePostContentRetriever.LivePostContentRetrieverAssistedFactory> livePostContentRetrieverAssistedFactoryProvider;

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
         * Members are set one call at a time in this order. If any provider throws, the view keeps
         * the fields already set and the rest stay unset. ContributorsDisplayUseCase is
         * constructed here, so each ArticleView gets its own. The provideXProvider fields are
         * shared through singletonCImpl.
         */
        private ArticleView injectArticleView2(ArticleView instance) {
            ArticleView_MembersInjector.injectWatchMarketAccessUseCase(instance, watchMarketAccessUseCase());
            ArticleView_MembersInjector.injectMoreLikeThisParseLyUseCase(instance, moreLikeThisParseLyUseCase());
            ArticleView_MembersInjector.injectTrainParselyProfileUseCase(instance, trainParselyProfileUseCase());
            ArticleView_MembersInjector.injectContributorsDisplayUseCase(instance, new ContributorsDisplayUseCase());
            // Both assisted factories come from this view component, not the singleton. Their
            // create methods fill in the non-assisted arguments from the component graph.
            ArticleView_MembersInjector.injectTopicButtonInteractionControllerAssistedFactory(instance, topicButtonInteractionControllerAssistedFactoryProvider.get());
            ArticleView_MembersInjector.injectLivePostContentRetrieverAssistedFactory(instance, livePostContentRetrieverAssistedFactoryProvider.get());
            ArticleView_MembersInjector.injectAnalyticsService(instance, singletonCImpl.provideIAnalyticsServiceProvider.get());
            ArticleView_MembersInjector.injectSubscriptionRepository(instance, singletonCImpl.subscriptionRepositoryProvider.get());
            ArticleView_MembersInjector.injectBackgroundDispatcher(instance, singletonCImpl.provideIOCoroutineDispatcherProvider.get());
            ArticleView_MembersInjector.injectAlertTagsRepository(instance, singletonCImpl.provideAlertTagsRepositoryProvider.get());
            ArticleView_MembersInjector.injectUserAgentUseCase(instance, singletonCImpl.userAgentUseCase());
            return instance;
        }

        /**
         * The subscription header handler comes from the activity component. It is therefore tied
         * to the activity this view was built in, unlike the other members, which come from the
         * singleton.
         */
        private PromoViewContainer injectPromoViewContainer2(PromoViewContainer instance) {
            PromoViewContainer_MembersInjector.injectTrainParselyProfileUseCase(instance, trainParselyProfileUseCase());
            PromoViewContainer_MembersInjector.injectGupLocalDataSource(instance, singletonCImpl.gupLocalDataSourceProvider.get());
            PromoViewContainer_MembersInjector.injectWebViewSubscriptionHeaderHandler(instance, activityCImpl.webViewSubscriptionHeaderHandler());
            PromoViewContainer_MembersInjector.injectUrlsRepository(instance, singletonCImpl.urlsRepositoryProvider.get());
            PromoViewContainer_MembersInjector.injectUserAgentUseCase(instance, singletonCImpl.userAgentUseCase());
            return instance;
        }

        private FollowTopicButton injectFollowTopicButton2(FollowTopicButton instance) {
            FollowTopicButton_MembersInjector.injectTopicButtonInteractionControllerAssistedFactory(instance, topicButtonInteractionControllerAssistedFactoryProvider.get());
            return instance;
        }

        private FollowTopicView injectFollowTopicView2(FollowTopicView instance) {
            FollowTopicView_MembersInjector.injectGupBucketSyncApiService(instance, singletonCImpl.gupBucketSyncApiServiceProvider.get());
            return instance;
        }

        private FrontOembed injectFrontOembed2(FrontOembed instance) {
            FrontOembed_MembersInjector.injectUserAgentUseCase(instance, singletonCImpl.userAgentUseCase());
            return instance;
        }

        /**
         * Four publication members are set together. The repository is a singleton provider, while
         * the three use cases come from singletonCImpl methods called on each injection.
         */
        private LocalFrontRibbon injectLocalFrontRibbon2(LocalFrontRibbon instance) {
            LocalFrontRibbon_MembersInjector.injectPublicationRepository(instance, singletonCImpl.bindPublicationRepositoryProvider.get());
            LocalFrontRibbon_MembersInjector.injectPublicationsUseCase(instance, singletonCImpl.getLocalPublicationsUseCase());
            LocalFrontRibbon_MembersInjector.injectPublicationsLimitUseCase(instance, singletonCImpl.getLocalPublicationsLimitUseCase());
            LocalFrontRibbon_MembersInjector.injectSelectedLocalPublicationUseCase(instance, singletonCImpl.getSelectedLocalPublicationUseCase());
            return instance;
        }

        private LocalPromoView injectLocalPromoView2(LocalPromoView instance) {
            LocalPromoView_MembersInjector.injectConfigurationRepository(instance, singletonCImpl.getIConfigurationRepositoryProvider.get());
            return instance;
        }

        private OembedView injectOembedView2(OembedView instance) {
            OembedView_MembersInjector.injectAnalyticsService(instance, singletonCImpl.provideIAnalyticsServiceProvider.get());
            OembedView_MembersInjector.injectUserAgentUseCase(instance, singletonCImpl.userAgentUseCase());
            OembedView_MembersInjector.injectDocumentCloudRepository(instance, singletonCImpl.euclidDocumentCloudRepositoryProvider.get());
            return instance;
        }

        private WeatherContentView injectWeatherContentView2(WeatherContentView instance) {
            WeatherContentView_MembersInjector.injectPreferencesRepo(instance, singletonCImpl.providePreferencesRepositoryProvider.get());
            return instance;
        }

        private PublicationsView injectPublicationsView2(PublicationsView instance) {
            PublicationsView_MembersInjector.injectPublicationRepository(instance, singletonCImpl.bindPublicationRepositoryProvider.get());
            PublicationsView_MembersInjector.injectConfigurationRepository(instance, singletonCImpl.getIConfigurationRepositoryProvider.get());
            return instance;
        }

        private FollowedTopicsView injectFollowedTopicsView2(FollowedTopicsView instance) {
            FollowedTopicsView_MembersInjector.injectGupBucketSyncApiService(instance, singletonCImpl.gupBucketSyncApiServiceProvider.get());
            return instance;
        }

        private SectionsView injectSectionsView2(SectionsView instance) {
            SectionsView_MembersInjector.injectENewspaperSoLoader(instance, singletonCImpl.eNewspaperSoLoaderProvider.get());
            return instance;
        }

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

        private BoxScoresView injectBoxScoresView2(BoxScoresView instance) {
            BoxScoresView_MembersInjector.injectUrlsRepository(instance, singletonCImpl.urlsRepositoryProvider.get());
            BoxScoresView_MembersInjector.injectUserAgentUseCase(instance, singletonCImpl.userAgentUseCase());
            return instance;
        }

        /**
         * The hide-ad dialog and reporting service are obtained by calling the static module
         * factory methods directly, with no provider field. Each injection calls those factory
         * methods again.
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
            WeatherRadarView_MembersInjector.injectStoreData(instance, singletonCImpl.provideStoreDataProvider.get());
            return instance;
        }

        /**
         * One Provider class that serves several bindings, chosen by id. This avoids a separate
         * Provider class per binding. The id must match the T this provider was typed with. The
         * unchecked cast in get() is not checked here, so a wrong id surfaces as
         * ClassCastException where the caller uses the value.
         */
        private static final class SwitchingProvider<T> implements Provider<T> {
            private final SingletonCImpl singletonCImpl;

            private final ActivityRetainedCImpl activityRetainedCImpl;

            private final ActivityCImpl activityCImpl;

            private final ViewCImpl viewCImpl;

            /**
             * Selects the branch in get(). Only 0 and 1 are valid.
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

            /**
             * No caching happens here. Each call runs the matching branch and returns a new
             * anonymous factory object.
             */
            @SuppressWarnings({"unchecked", "rawtypes"})
            @Override
            public T get() {
                switch (id) {
                    case 0: // com.alravik.android.news.features.my_topics.TopicButtonInteractionControllerAssistedFactory
                    return (T) new TopicButtonInteractionControllerAssistedFactory() {
                        // Callers pass the topic id, display name, listener and sync flag. The
                        // bucket sync service and the application Context are added from the
                        // singleton component on every create call.
                        @Override
                        public TopicButtonInteractionController create(String topicId,
                                String topicDisplayName,
                                ManageFollowTopicsActivity.OnTopicFollowListener onTopicFollowListener,
                                boolean isGupSyncEnabled) {
                            // The application Context is passed, not the view's or activity's, so
                            // a controller can outlive the view without holding onto it.
                            return new TopicButtonInteractionController(singletonCImpl.gupBucketSyncApiServiceProvider.get(), topicId, topicDisplayName, onTopicFollowListener, isGupSyncEnabled, ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));
                        }
                    };

                    case 1: // com.alravik.android.news.features.article.livepost.LivePostContentRetriever.LivePostContentRetrieverAssistedFactory
                    return (T) new LivePostContentRetriever.LivePostContentRetrieverAssistedFactory() {
                        // The production-API check comes from the activity component. Every
                        // retriever made by this factory uses the activity that created the
                        // enclosing view component.
                        @Override
                        public LivePostContentRetriever create(LiveStoryArticle liveStoryArticle) {
                            return new LivePostContentRetriever(activityCImpl.isApiInProductionUseCase(), liveStoryArticle);
                        }
                    };

                    // Reached only for an id outside 0 and 1. The id is carried in the error to
                    // show which binding was asked for.
                    default: throw new AssertionError(id);
                }
            }
        }
    }

    /**
     * Collects the one required input, the View, before a ViewCImpl can be made. The parent
     * components are fixed when the builder is created. Each build() makes a new ViewCImpl, so
     * views do not share a view component.
     */
    private static final class ViewCBuilder implements EuclidApp_HiltComponents.ViewC.Builder {
        private final SingletonCImpl singletonCImpl;

        private final ActivityRetainedCImpl activityRetainedCImpl;

        private final ActivityCImpl activityCImpl;

        private View view;

        private ViewCBuilder(SingletonCImpl singletonCImpl,
                ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl) {
            this.singletonCImpl = singletonCImpl;
            this.activityRetainedCImpl = activityRetainedCImpl;
            this.activityCImpl = activityCImpl;
        }

        /**
         * Rejects null immediately with a NullPointerException, rather than failing later in
         * build().
         */
        @Override
        public ViewCBuilder view(View view) {
            this.view = Preconditions.checkNotNull(view);
            return this;
        }

        @Override
        public EuclidApp_HiltComponents.ViewC build() {
            // Throws IllegalStateException naming View if view(...) was never called. A builder
            // cannot produce a component without its View.
            Preconditions.checkBuilderRequirement(view, View.class);
            return new ViewCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, view);
        }
    }

    /**
     * Application-wide component. The provider fields are package-private and non-final so nested
     * components such as ViewCImpl can read them directly, for example
     * singletonCImpl.gupBucketSyncApiServiceProvider. Every field a view injection touches must be
     * assigned before that injection runs, or the read fails with NullPointerException.
     */
    private static final class SingletonCImpl extends EuclidApp_HiltComponents.SingletonC {

        Provider<AnalyticsUtility> analyticsUtilityProvider;

        Provider<AppConfigTasks> appConfigTasksProvider;

        Provider<AppConfigurationFallbackDataSource> appConfigurationFallbackDataSourceProvider;

        Provider<AppConfigurationRemoteDataSource> appConfigurationRemoteDataSourceProvider;

        Provider<AppSessionTracker> appSessionTrackerProvider;

        Provider<AnalyticsGateway> bindAnalyticsGatewayProvider;

        Provider<PublicationDataSource> bindPublicationDataSourceProvider;

        /**
         * Read by both LocalFrontRibbon and PublicationsView. The two views get the object this
         * provider returns, typed as the IPublicationRepository interface.
         */
        Provider<IPublicationRepository> bindPublicationRepositoryProvider;

        Provider<SessionTracker> bindSessionTrackerProvider;

        Provider<ITopPostRepository> bindTopPostRepositoryProvider;

        Provider<UrbanAirshipController> bindUrbanAirshipControllerProvider;

        Provider<ConfigLoaderWorker_AssistedFactory> configLoaderWorker_AssistedFactoryProvider;

        Provider<ConfigurationRepository> configurationRepositoryProvider;

        Provider<ConnectivityMonitor> connectivityMonitorProvider;

        Provider<ContentRetrieverSetupWrapper> contentRetrieverSetupWrapperProvider;

        Provider<CrosswordDataRepository> crosswordDataRepositoryProvider;

        Provider<DeveloperSettingsRepository> developerSettingsRepositoryProvider;

        Provider<ENewspaperSoLoader> eNewspaperSoLoaderProvider;

        Provider<ENewspaperWebViewHolder> eNewspaperWebViewHolderProvider;

        Provider<EuclidConfigLoader> euclidConfigLoaderProvider;

        Provider<EuclidDocumentCloudRepository> euclidDocumentCloudRepositoryProvider;

        Provider<FlutterRouteRepository> flutterRouteRepositoryProvider;

        Provider<FragmentStateRepository> fragmentStateRepositoryProvider;

        Provider<AlravikNewsUAController> alravikNewsUAControllerProvider;

        /**
         * Read by LocalPromoView and PublicationsView through the IConfigurationRepository
         * interface. A separate configurationRepositoryProvider field exists for the concrete
         * ConfigurationRepository type.
         */
        Provider<IConfigurationRepository> getIConfigurationRepositoryProvider;

        /**
         * Used by FollowTopicView, FollowedTopicsView and every TopicButtonInteractionController
         * that the id 0 factory creates.
         */
        Provider<GupBucketSyncApiService> gupBucketSyncApiServiceProvider;

        /**
         * Injected into both PromoViewContainer and SettingsView.
         */
        Provider<GupLocalDataSource> gupLocalDataSourceProvider;

        Provider<GupRepository> gupRepositoryProvider;

        Provider<GupSessionSourceImpl> gupSessionSourceImplProvider;

        Provider<PdfImageDataSource> pdfImageDataSourceProvider;

        Provider<PersonalizeModuleConfigRepository> personalizeModuleConfigRepositoryProvider;

        Provider<PlayAppConfigurationRepositoryImpl> playAppConfigurationRepositoryImplProvider;

        Provider<PlayAppReadiness> playAppReadinessProvider;

        Provider<PlayDeepLinkHandler> playDeepLinkHandlerProvider;

        /**
         * The field name drops the "Provider" suffix used elsewhere, because the bound type
         * PlayEmbeddedConfigProvider already ends in Provider.
         */
        Provider<PlayEmbeddedConfigProvider> playEmbeddedConfigProvider;
    }
}
