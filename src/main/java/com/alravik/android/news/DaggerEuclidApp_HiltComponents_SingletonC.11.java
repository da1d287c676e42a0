package com.alravik.android.news;

import com.alravik.android.crosswords.ui.CrosswordsDelegateAssistedFactory;
import com.alravik.android.crosswords.ui.activity.ActivityCrosswords;
import com.alravik.android.crosswords.ui.activity.ActivityCrosswords_MembersInjector;
import com.alravik.android.news.comments.CommentActivity;
import com.alravik.android.news.comments.CommentActivity_MembersInjector;
import com.alravik.android.news.core.ui.ActivityAgeBlocker;
import com.alravik.android.news.core.ui.ActivityAgeBlocker_MembersInjector;
import com.alravik.android.news.di.ActivityScopedModule_Companion_ProvideWeatherUrlProducerFactory;
import com.alravik.android.news.features.article.ActivityArticle;
import com.alravik.android.news.features.article.ActivityArticle_MembersInjector;
import com.alravik.android.news.features.base.ActivityShare;
import com.alravik.android.news.features.base.ActivityShare_MembersInjector;
import com.alravik.android.news.features.base.BaseActivity;
import com.alravik.android.news.features.base.BaseActivity_MembersInjector;
import com.alravik.android.news.features.deeplinks.ActivityDeepLink;
import com.alravik.android.news.features.deeplinks.ActivityDeepLink_MembersInjector;
import com.alravik.android.news.features.front.ActivityNavigation;
import com.alravik.android.news.features.front.ActivityNavigation_MembersInjector;
import com.alravik.android.news.features.settings.test_options.ActivityRemoteConfigQA;
import com.alravik.android.news.features.settings.test_options.ActivityRemoteConfigQA_MembersInjector;
import com.alravik.android.news.features.settings.test_options.ActivityTargetingQA;
import com.alravik.android.news.features.settings.test_options.ActivityTargetingQA_MembersInjector;
import com.alravik.android.news.features.splash.ActivityLoading;
import com.alravik.android.news.features.splash.ActivityLoading_MembersInjector;
import com.alravik.android.news.features.standalone.ActivityStandaloneNews;
import com.alravik.android.news.features.standalone.ActivityStandaloneNews_MembersInjector;
import com.alravik.android.news.features.subscription_selection.ActivitySubscriptionSelection;
import com.alravik.android.news.features.subscription_selection.ActivitySubscriptionSelection_MembersInjector;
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
import com.alravik.android.news.settings.FaqActivity;
import com.alravik.android.news.settings.FeedbackActivity;
import com.alravik.android.news.settings.SettingsActivity;
import com.alravik.android.news.settings.SettingsActivity_MembersInjector;
import com.alravik.android.news.settings.home_selection.ActivityHomeScreenSelection;
import com.alravik.android.news.settings.test_options.ActivityAnalyticsLogger;
import com.alravik.android.news.settings.test_options.ActivityAppStateSetter;
import com.alravik.android.news.settings.test_options.ActivityLocationPicker;
import com.alravik.android.news.settings.test_options.urls_recap.UrlsRecapActivity;
import com.alravik.android.utils.WindowInsetsListenerWithBackgroundColorFactory;
import com.alravik.android.weather.ActivityWeather;
import com.alravik.android.weather.ActivityWeatherLocations;
import com.alravik.android.weather.ActivityWeatherSearch;
import com.prideria.android.news.UsatFlutterCacheModule_ProvideFlutterEngineCacheUtilsFactory;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.internal.LazyClassKeyMap;
import dagger.internal.Provider;
import java.util.Map;
import java.util.Optional;

/**
 * Holds the Hilt component implementations for the app. Only the activity-level component appears
 * here.
 */
public final class DaggerEuclidApp_HiltComponents_SingletonC {

    /**
     * Activity component: injects members into the app's activities and provides
     * view model, fragment and view builders.
     */
    private static final class ActivityCImpl extends EuclidApp_HiltComponents.ActivityC {
        /**
         * Must be assigned before injectActivityCrosswords2 runs, because that method calls get()
         * on it. If it is still null, injection fails with a NullPointerException.
         */
        Provider<CrosswordsDelegateAssistedFactory> crosswordsDelegateAssistedFactoryProvider;

        /**
         * Must be assigned before injectActivityVideo2 runs, for the same reason as the crosswords
         * provider above.
         */
        Provider<WindowInsetsListenerWithBackgroundColorFactory> windowInsetsListenerWithBackgroundColorFactoryProvider;

        /**
         * Parent component that supplies most shared dependencies through its provider fields.
         */
        private final SingletonCImpl singletonCImpl;

        /**
         * Parent component passed along to the view-model, fragment and view builders.
         */
        private final ActivityRetainedCImpl activityRetainedCImpl;

        /**
         * This self-reference is passed into the fragment and view builders so their child
         * components can reach this activity component.
         */
        private final ActivityCImpl activityCImpl = this;

        /**
         * Every public inject override forwards to a private method of the same name with the
         * suffix 2. The returned instance is the argument itself, and the override discards it.
         */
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
            // A new factory and a new ViewModelCBuilder are created on every call, and
            // getViewModelKeys is evaluated again each time, so nothing here is cached between
            // calls.
            return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(getViewModelKeys(), new ViewModelCBuilder(singletonCImpl, activityRetainedCImpl));
        }

        @Override
        public Map<Class<?>, Boolean> getViewModelKeys() {
            // A new LazyClassKeyMap wrapper is built on each call from the key-set builder.
            return LazyClassKeyMap.of(keySetMapOfClassOfAndBooleanBuilder());
        }

        @Override
        public ViewModelComponentBuilder getViewModelComponentBuilder() {
            // Returns a fresh builder tied to the singleton and activity-retained components. This
            // activity component is not passed, unlike the fragment and view builders.
            return new ViewModelCBuilder(singletonCImpl, activityRetainedCImpl);
        }

        @Override
        public FragmentComponentBuilder fragmentComponentBuilder() {
            // Each call yields a new builder carrying all three enclosing components. Fragments
            // built from it share this activity component.
            return new FragmentCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl);
        }

        @Override
        public ViewComponentBuilder viewComponentBuilder() {
            // Each call yields a new builder carrying all three enclosing components, as with
            // fragments.
            return new ViewCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl);
        }

        private ActivityCrosswords injectActivityCrosswords2(ActivityCrosswords instance) {
            // get() is called once per injection. Whether the same factory is returned each time
            // depends on the provider's scoping.
            ActivityCrosswords_MembersInjector.injectDelegateAssistedFactory(instance, crosswordsDelegateAssistedFactoryProvider.get());
            return instance;
        }

        private CommentActivity injectCommentActivity2(CommentActivity instance) {
            CommentActivity_MembersInjector.injectPrefences(instance, singletonCImpl.providePreferencesRepositoryProvider.get());
            return instance;
        }

        private ActivityAgeBlocker injectActivityAgeBlocker2(ActivityAgeBlocker instance) {
            // The analytics service is applied through an injected setter-style member rather than
            // a plain field.
            ActivityAgeBlocker_MembersInjector.injectSetAnalyticsService(instance, singletonCImpl.provideIAnalyticsServiceProvider.get());
            return instance;
        }

        /**
         * Members declared on BaseActivity are set first, then ActivityArticle's own. The same
         * base-first order holds in every method below that uses BaseActivity_MembersInjector, so
         * a subclass's own injected members can rely on the base ones already being set.
         */
        private ActivityArticle injectActivityArticle2(ActivityArticle instance) {
            BaseActivity_MembersInjector.injectPreferencesRepository(instance, singletonCImpl.providePreferencesRepositoryProvider.get());
            // The weather URL producer comes from the module's static provide method on every
            // injection rather than from a held Provider.
            BaseActivity_MembersInjector.injectWeatherUrlProducer(instance, ActivityScopedModule_Companion_ProvideWeatherUrlProducerFactory.provideWeatherUrlProducer());
            BaseActivity_MembersInjector.injectWindowInsetsListener(instance, singletonCImpl.windowInsetsListenerProvider.get());
            ActivityArticle_MembersInjector.injectGetPopularArticlesUseCase(instance, getPopularArticlesUseCase());
            return instance;
        }

        private ActivityDeepLink injectActivityDeepLink2(ActivityDeepLink instance) {
            BaseActivity_MembersInjector.injectPreferencesRepository(instance, singletonCImpl.providePreferencesRepositoryProvider.get());
            BaseActivity_MembersInjector.injectWeatherUrlProducer(instance, ActivityScopedModule_Companion_ProvideWeatherUrlProducerFactory.provideWeatherUrlProducer());
            BaseActivity_MembersInjector.injectWindowInsetsListener(instance, singletonCImpl.windowInsetsListenerProvider.get());
            ActivityDeepLink_MembersInjector.injectConfigLoader(instance, singletonCImpl.provideConfigLoaderProvider.get());
            return instance;
        }

        private ActivityNavigation injectActivityNavigation2(ActivityNavigation instance) {
            // The update manager comes from a method on this component rather than a singleton
            // provider.
            ActivityNavigation_MembersInjector.injectAppUpdateManager(instance, appUpdateManager());
            ActivityNavigation_MembersInjector.injectPreferencesRepository(instance, singletonCImpl.providePreferencesRepositoryProvider.get());
            // ActivityNavigation gets preferences, weather URL producer and insets listener
            // through its own injector, not BaseActivity_MembersInjector. The base-first order
            // used elsewhere does not apply here.
            ActivityNavigation_MembersInjector.injectWeatherUrlProducer(instance, ActivityScopedModule_Companion_ProvideWeatherUrlProducerFactory.provideWeatherUrlProducer());
            ActivityNavigation_MembersInjector.injectIAnalyticsService(instance, singletonCImpl.provideIAnalyticsServiceProvider.get());
            ActivityNavigation_MembersInjector.injectConfigLoader(instance, singletonCImpl.provideConfigLoaderProvider.get());
            ActivityNavigation_MembersInjector.injectWindowInsetsListener(instance, singletonCImpl.windowInsetsListenerProvider.get());
            ActivityNavigation_MembersInjector.injectGupLocalDataSource(instance, singletonCImpl.gupLocalDataSourceProvider.get());
            ActivityNavigation_MembersInjector.injectENewspaperSoLoader(instance, singletonCImpl.eNewspaperSoLoaderProvider.get());
            ActivityNavigation_MembersInjector.injectSubscriptionRepository(instance, singletonCImpl.subscriptionRepositoryProvider.get());
            // Optional.of throws a NullPointerException if the cache utilities provider returns
            // null. The Optional handed to the activity is therefore always present here, never
            // empty.
            ActivityNavigation_MembersInjector.injectFlutterEngineCacheUtils(instance, Optional.of(UsatFlutterCacheModule_ProvideFlutterEngineCacheUtilsFactory.provideFlutterEngineCacheUtils()));
            return instance;
        }

        private ActivityRemoteConfigQA injectActivityRemoteConfigQA2(ActivityRemoteConfigQA instance) {
            ActivityRemoteConfigQA_MembersInjector.injectAnalytics(instance, singletonCImpl.provideIAnalyticsServiceProvider.get());
            ActivityRemoteConfigQA_MembersInjector.injectPreferences(instance, singletonCImpl.providePreferencesRepositoryProvider.get());
            // App configuration is obtained through a method on the singleton component, not a
            // Provider's get(). The same holds for the settings web-view activities below.
            ActivityRemoteConfigQA_MembersInjector.injectAppConfig(instance, singletonCImpl.iApplicationConfiguration());
            ActivityRemoteConfigQA_MembersInjector.injectConfigLoader(instance, singletonCImpl.provideConfigLoaderProvider.get());
            ActivityRemoteConfigQA_MembersInjector.injectApplicationConfigurationLegacyDataSource(instance, singletonCImpl.provideApplicationConfigurationLegacyDataSourceProvider.get());
            return instance;
        }

        private ActivityTargetingQA injectActivityTargetingQA2(ActivityTargetingQA instance) {
            ActivityTargetingQA_MembersInjector.injectPreferences(instance, singletonCImpl.providePreferencesRepositoryProvider.get());
            ActivityTargetingQA_MembersInjector.injectConfigLoader(instance, singletonCImpl.provideConfigLoaderProvider.get());
            return instance;
        }

        private ActivityLoading injectActivityLoading2(ActivityLoading instance) {
            ActivityLoading_MembersInjector.injectConfigLoader(instance, singletonCImpl.provideConfigLoaderProvider.get());
            return instance;
        }

        private ActivityShare injectActivityShare2(ActivityShare instance) {
            BaseActivity_MembersInjector.injectPreferencesRepository(instance, singletonCImpl.providePreferencesRepositoryProvider.get());
            BaseActivity_MembersInjector.injectWeatherUrlProducer(instance, ActivityScopedModule_Companion_ProvideWeatherUrlProducerFactory.provideWeatherUrlProducer());
            BaseActivity_MembersInjector.injectWindowInsetsListener(instance, singletonCImpl.windowInsetsListenerProvider.get());
            ActivityShare_MembersInjector.injectConfigLoader(instance, singletonCImpl.provideConfigLoaderProvider.get());
            return instance;
        }

        private ActivityStandaloneNews injectActivityStandaloneNews2(ActivityStandaloneNews instance) {
            BaseActivity_MembersInjector.injectPreferencesRepository(instance, singletonCImpl.providePreferencesRepositoryProvider.get());
            BaseActivity_MembersInjector.injectWeatherUrlProducer(instance, ActivityScopedModule_Companion_ProvideWeatherUrlProducerFactory.provideWeatherUrlProducer());
            BaseActivity_MembersInjector.injectWindowInsetsListener(instance, singletonCImpl.windowInsetsListenerProvider.get());
            ActivityStandaloneNews_MembersInjector.injectConfigLoader(instance, singletonCImpl.provideConfigLoaderProvider.get());
            return instance;
        }

        /**
         * This activity receives only the insets listener. Preferences, config loader and
         * analytics are never injected here.
         */
        private ActivitySubscriptionSelection injectActivitySubscriptionSelection2(ActivitySubscriptionSelection instance) {
            ActivitySubscriptionSelection_MembersInjector.injectWindowInsetsListener(instance, singletonCImpl.windowInsetsListenerProvider.get());
            return instance;
        }

        /**
         * These are the three members shared by every BaseActivity-derived activity in this
         * component. Keep this list in step with the base calls in the article, deep-link, share,
         * standalone-news and video methods.
         */
        private BaseActivity injectBaseActivity2(BaseActivity instance) {
            BaseActivity_MembersInjector.injectPreferencesRepository(instance, singletonCImpl.providePreferencesRepositoryProvider.get());
            BaseActivity_MembersInjector.injectWeatherUrlProducer(instance, ActivityScopedModule_Companion_ProvideWeatherUrlProducerFactory.provideWeatherUrlProducer());
            BaseActivity_MembersInjector.injectWindowInsetsListener(instance, singletonCImpl.windowInsetsListenerProvider.get());
            return instance;
        }

        private ActivityVideo injectActivityVideo2(ActivityVideo instance) {
            BaseActivity_MembersInjector.injectPreferencesRepository(instance, singletonCImpl.providePreferencesRepositoryProvider.get());
            BaseActivity_MembersInjector.injectWeatherUrlProducer(instance, ActivityScopedModule_Companion_ProvideWeatherUrlProducerFactory.provideWeatherUrlProducer());
            BaseActivity_MembersInjector.injectWindowInsetsListener(instance, singletonCImpl.windowInsetsListenerProvider.get());
            // The video activity receives both the plain insets listener from the base and the
            // background-colour listener factory from this component's own provider.
            ActivityVideo_MembersInjector.injectWindowInsetsListenerWithBackgroundColorFactory(instance, windowInsetsListenerWithBackgroundColorFactoryProvider.get());
            ActivityVideo_MembersInjector.injectIsApiInProductionUseCase(instance, isApiInProductionUseCase());
            return instance;
        }

        private FrontAccessActivity injectFrontAccessActivity2(FrontAccessActivity instance) {
            FrontAccessActivity_MembersInjector.injectConfigLoader(instance, singletonCImpl.provideConfigLoaderProvider.get());
            return instance;
        }

        /**
         * ActivityContactUs goes through the SettingsActivity injector and then the
         * ActivitySettingsWebViewAuth injector, in that order. The lawyerese, profile and
         * web-view-auth methods below repeat these six calls exactly. A member added to either
         * base type must be added to all four.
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

        private ActivityDownloadAllArticles injectActivityDownloadAllArticles2(ActivityDownloadAllArticles instance) {
            // Download-all-articles shares the SettingsActivity base members with the web-view
            // settings activities, but takes analytics and API environment instead of the web-view
            // members.
            SettingsActivity_MembersInjector.injectPreferences(instance, singletonCImpl.providePreferencesRepositoryProvider.get());
            SettingsActivity_MembersInjector.injectWindowInsetsListener(instance, singletonCImpl.windowInsetsListenerProvider.get());
            ActivityDownloadAllArticles_MembersInjector.injectAnalytics(instance, singletonCImpl.provideIAnalyticsServiceProvider.get());
            ActivityDownloadAllArticles_MembersInjector.injectApiEnvironment(instance, singletonCImpl.provideApiEnvironmentManagerProvider.get());
            return instance;
        }

        private ActivityLawyerese injectActivityLawyerese2(ActivityLawyerese instance) {
            SettingsActivity_MembersInjector.injectPreferences(instance, singletonCImpl.providePreferencesRepositoryProvider.get());
            SettingsActivity_MembersInjector.injectWindowInsetsListener(instance, singletonCImpl.windowInsetsListenerProvider.get());
            ActivitySettingsWebViewAuth_MembersInjector.injectAppConfig(instance, singletonCImpl.iApplicationConfiguration());
            ActivitySettingsWebViewAuth_MembersInjector.injectWebViewSubscriptionHeaderHandler(instance, webViewSubscriptionHeaderHandler());
            ActivitySettingsWebViewAuth_MembersInjector.injectGupLocalDataSource(instance, singletonCImpl.gupLocalDataSourceProvider.get());
            ActivitySettingsWebViewAuth_MembersInjector.injectUserAgentUseCase(instance, singletonCImpl.userAgentUseCase());
            return instance;
        }

        private ActivityProfile injectActivityProfile2(ActivityProfile instance) {
            SettingsActivity_MembersInjector.injectPreferences(instance, singletonCImpl.providePreferencesRepositoryProvider.get());
            SettingsActivity_MembersInjector.injectWindowInsetsListener(instance, singletonCImpl.windowInsetsListenerProvider.get());
            ActivitySettingsWebViewAuth_MembersInjector.injectAppConfig(instance, singletonCImpl.iApplicationConfiguration());
            ActivitySettingsWebViewAuth_MembersInjector.injectWebViewSubscriptionHeaderHandler(instance, webViewSubscriptionHeaderHandler());
            ActivitySettingsWebViewAuth_MembersInjector.injectGupLocalDataSource(instance, singletonCImpl.gupLocalDataSourceProvider.get());
            ActivitySettingsWebViewAuth_MembersInjector.injectUserAgentUseCase(instance, singletonCImpl.userAgentUseCase());
            return instance;
        }

        private ActivitySettingsWebViewAuth injectActivitySettingsWebViewAuth2(ActivitySettingsWebViewAuth instance) {
            SettingsActivity_MembersInjector.injectPreferences(instance, singletonCImpl.providePreferencesRepositoryProvider.get());
            SettingsActivity_MembersInjector.injectWindowInsetsListener(instance, singletonCImpl.windowInsetsListenerProvider.get());
            ActivitySettingsWebViewAuth_MembersInjector.injectAppConfig(instance, singletonCImpl.iApplicationConfiguration());
            ActivitySettingsWebViewAuth_MembersInjector.injectWebViewSubscriptionHeaderHandler(instance, webViewSubscriptionHeaderHandler());
            ActivitySettingsWebViewAuth_MembersInjector.injectGupLocalDataSource(instance, singletonCImpl.gupLocalDataSourceProvider.get());
            ActivitySettingsWebViewAuth_MembersInjector.injectUserAgentUseCase(instance, singletonCImpl.userAgentUseCase());
            return instance;
        }
    }
}
