package com.alravik.android.news;

import android.app.Activity;
import com.alravik.android.configuration.entities.FrontModuleConfig;
import com.alravik.android.configuration.impl.NewsLetterConfig;
import com.alravik.android.crosswords.ui.CrosswordsDelegate;
import com.alravik.android.crosswords.ui.CrosswordsDelegateAssistedFactory;
import com.alravik.android.news.core.ui.SizeClass;
import com.alravik.android.news.di.ActivityScopedModule_Companion_ProvideDeeplinkingServiceFactory;
import com.alravik.android.news.di.ActivityScopedModule_Companion_ProvideSectionEnumServiceFactory;
import com.alravik.android.news.di.ActivityScopedModule_Companion_ProvideWeatherUrlProducerFactory;
import com.alravik.android.news.features.base.news.NewsListViewModel;
import com.alravik.android.news.features.base.news.SectionNewsListFragment;
import com.alravik.android.news.features.base.news.listitems.NewsListItemFactoryImpl;
import com.alravik.android.news.features.configuration.impl.PersonalizeModuleConfig;
import com.alravik.android.news.features.discover.DiscoverModuleViewModel;
import com.alravik.android.news.features.e_edition.ENewspaperSdkContainer;
import com.alravik.android.news.features.front.modules.PersonalizeModule;
import com.alravik.android.news.features.front.modules.PersonalizeModuleFactoryWrapper;
import com.alravik.android.news.features.front.modules.newsletter.NewsLetterModuleViewModel;
import com.alravik.android.news.features.front.modules.twoup.TwoUpModuleViewModel;
import com.alravik.android.news.features.front.modules.weather.WeatherModule;
import com.alravik.android.news.features.onboarding.ActivityOnBoard;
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
import com.alravik.android.subscriptions.domain.BuildUserDataUrlUseCase;
import com.alravik.android.utils.SystemInsetPadder;
import com.alravik.android.utils.WindowInsetsListenerWithBackgroundColor;
import com.alravik.android.utils.WindowInsetsListenerWithBackgroundColorFactory;
import com.alravik.android.weather.ActivityWeather;
import com.alravik.android.weather.ActivityWeatherLocations;
import com.alravik.android.weather.ActivityWeatherLocations_MembersInjector;
import com.alravik.android.weather.ActivityWeatherSearch;
import com.alravik.android.weather.ActivityWeatherSearch_MembersInjector;
import com.alravik.android.weather.ActivityWeather_MembersInjector;
import com.prideria.play.di.ActivityScopedModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import java.util.List;
import java.util.Set;

public final class DaggerEuclidApp_HiltComponents_SingletonC {

  /**
   * Builds one activity component for a single Activity. The singleton and retained components are
   * fixed at construction, so every component it builds shares them.
   */
  private static final class ActivityCBuilder implements EuclidApp_HiltComponents.ActivityC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    /**
     * Stays null until activity(Activity) is called, and build() refuses to run while it is null.
     */
    private Activity activity;

    private ActivityCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    @Override
    public ActivityCBuilder activity(Activity activity) {
      // A null activity fails here with a NullPointerException, so a bad argument surfaces at the
      // call site rather than later in build().
      this.activity = Preconditions.checkNotNull(activity);
      return this;
    }

    @Override
    public EuclidApp_HiltComponents.ActivityC build() {
      // Throws IllegalStateException if activity(Activity) was never called.
      Preconditions.checkBuilderRequirement(activity, Activity.class);
      // Each build() makes a fresh ActivityScopedModule. Calling build() twice gives two
      // independent components for the same activity.
      return new ActivityCImpl(singletonCImpl, activityRetainedCImpl, new ActivityScopedModule(), activity);
    }
  }

  private static final class ActivityCImpl extends EuclidApp_HiltComponents.ActivityC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    /**
     * Lets SwitchingProvider and the factories below reach this component through the same field
     * name they use for the other components.
     */
    private final ActivityCImpl activityCImpl = this;

    /**
     * Resolved by id 6 at get() time. It must hold a provider before then, or that call fails with
     * a NullPointerException.
     */
    Provider<PersonalizeModule.Factory> factoryProvider;

    /**
     * Same rule as factoryProvider: id 6 dereferences it on each get().
     */
    Provider<WeatherModule.Factory> factoryProvider2;

    /**
     * Fields are set in a fixed order: SettingsActivity_MembersInjector first, then
     * ActivitySettingsWebViewAuth_MembersInjector, then
     * ActivitySubscriptionSupport_MembersInjector. The two injectAppConfig calls fill separate
     * fields, and each calls iApplicationConfiguration() on its own.
     */
    private ActivitySubscriptionSupport injectActivitySubscriptionSupport2(ActivitySubscriptionSupport instance) {
      SettingsActivity_MembersInjector.injectPreferences(instance, singletonCImpl.providePreferencesRepositoryProvider.get());
      SettingsActivity_MembersInjector.injectWindowInsetsListener(instance, singletonCImpl.windowInsetsListenerProvider.get());
      ActivitySettingsWebViewAuth_MembersInjector.injectAppConfig(instance, singletonCImpl.iApplicationConfiguration());
      ActivitySettingsWebViewAuth_MembersInjector.injectWebViewSubscriptionHeaderHandler(instance, webViewSubscriptionHeaderHandler());
      ActivitySettingsWebViewAuth_MembersInjector.injectGupLocalDataSource(instance, singletonCImpl.gupLocalDataSourceProvider.get());
      ActivitySettingsWebViewAuth_MembersInjector.injectUserAgentUseCase(instance, singletonCImpl.userAgentUseCase());
      ActivitySubscriptionSupport_MembersInjector.injectAppConfig(instance, singletonCImpl.iApplicationConfiguration());
      ActivitySubscriptionSupport_MembersInjector.injectLocalPropertiesConfiguration(instance, singletonCImpl.provideLocalPropertiesConfigurationProvider.get());
      return instance;
    }

    /**
     * Same SettingsActivity and ActivitySettingsWebViewAuth injections as
     * injectActivitySubscriptionSupport2, without the ActivitySubscriptionSupport fields.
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
     * Shared settings fields are set first, then the FeedbackActivity fields.
     */
    private FeedbackActivity injectFeedbackActivity2(FeedbackActivity instance) {
      SettingsActivity_MembersInjector.injectPreferences(instance, singletonCImpl.providePreferencesRepositoryProvider.get());
      SettingsActivity_MembersInjector.injectWindowInsetsListener(instance, singletonCImpl.windowInsetsListenerProvider.get());
      FeedbackActivity_MembersInjector.injectAnalytics(instance, singletonCImpl.provideIAnalyticsServiceProvider.get());
      FeedbackActivity_MembersInjector.injectAppConfig(instance, singletonCImpl.iApplicationConfiguration());
      FeedbackActivity_MembersInjector.injectUserAgentUseCase(instance, singletonCImpl.userAgentUseCase());
      return instance;
    }

    private SettingsActivity injectSettingsActivity2(SettingsActivity instance) {
      SettingsActivity_MembersInjector.injectPreferences(instance, singletonCImpl.providePreferencesRepositoryProvider.get());
      SettingsActivity_MembersInjector.injectWindowInsetsListener(instance, singletonCImpl.windowInsetsListenerProvider.get());
      return instance;
    }

    /**
     * Shared settings fields are set first, then the home-screen selection fields.
     */
    private ActivityHomeScreenSelection injectActivityHomeScreenSelection2(
        ActivityHomeScreenSelection instance) {
      SettingsActivity_MembersInjector.injectPreferences(instance, singletonCImpl.providePreferencesRepositoryProvider.get());
      SettingsActivity_MembersInjector.injectWindowInsetsListener(instance, singletonCImpl.windowInsetsListenerProvider.get());
      ActivityHomeScreenSelection_MembersInjector.injectConfigs(instance, singletonCImpl.iApplicationConfiguration());
      ActivityHomeScreenSelection_MembersInjector.injectAnalytics(instance, singletonCImpl.provideIAnalyticsServiceProvider.get());
      return instance;
    }

    private ActivityAnalyticsLogger injectActivityAnalyticsLogger2(ActivityAnalyticsLogger instance) {
      ActivityAnalyticsLogger_MembersInjector.injectAnalyticsEventLogger(instance, singletonCImpl.provideGaAnalyticsEventLoggerProvider.get());
      return instance;
    }

    private ActivityAppStateSetter injectActivityAppStateSetter2(ActivityAppStateSetter instance) {
      ActivityAppStateSetter_MembersInjector.injectPreferences(instance, singletonCImpl.providePreferencesRepositoryProvider.get());
      ActivityAppStateSetter_MembersInjector.injectReaderProfileRepository(instance, singletonCImpl.provideReaderProfileRepositoryProvider.get());
      return instance;
    }

    private ActivityLocationPicker injectActivityLocationPicker2(ActivityLocationPicker instance) {
      ActivityLocationPicker_MembersInjector.injectPreferences(instance, singletonCImpl.providePreferencesRepositoryProvider.get());
      return instance;
    }

    private UrlsRecapActivity injectUrlsRecapActivity2(UrlsRecapActivity instance) {
      UrlsRecapActivity_MembersInjector.injectUrlsRepository(instance, singletonCImpl.urlsRepositoryProvider.get());
      return instance;
    }

    /**
     * The section enum service comes from a static provider method rather than a field provider.
     * The call is made again for every injection.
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
     * The weather URL producer and section enum service are fetched through static provider
     * methods on each injection.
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
     * Seven fields are injected. The deeplinking, section enum and weather URL producer values
     * come from static provider methods, and the navigation module service comes from this
     * component.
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

    @Override
    public void injectActivityOnBoard(ActivityOnBoard activityOnBoard) {
    }

    /**
     * One Provider class serves ten bindings, picked by id. This keeps one class in place of one
     * class per binding.
     */
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final SingletonCImpl singletonCImpl;

      private final ActivityRetainedCImpl activityRetainedCImpl;

      private final ActivityCImpl activityCImpl;

      /**
       * Valid values are 0 through 9. Any other value makes get() throw AssertionError.
       */
      private final int id;

      SwitchingProvider(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
          ActivityCImpl activityCImpl, int id) {
        this.singletonCImpl = singletonCImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.activityCImpl = activityCImpl;
        this.id = id;
      }

      /**
       * The cast to T is unchecked. A caller that pairs an id with the wrong T gets a
       * ClassCastException where it uses the result, not here.
       */
      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        switch (id) {
          case 0: // com.alravik.android.crosswords.ui.CrosswordsDelegateAssistedFactory 
          // Assisted factory: Host and DataCallback come from the caller, and the other
          // dependencies come from the singleton component. Every create() returns a new delegate
          // with its own BuildUserDataUrlUseCase.
          return (T) new CrosswordsDelegateAssistedFactory() {
            @Override
            public CrosswordsDelegate create(CrosswordsDelegate.Host host,
                CrosswordsDelegate.DataCallback dataCallback) {
              return new CrosswordsDelegate(host, dataCallback, singletonCImpl.subscriptionRepositoryProvider.get(), singletonCImpl.provideIAnalyticsServiceProvider.get(), singletonCImpl.bindAnalyticsGatewayProvider.get(), singletonCImpl.gupRepositoryProvider.get(), singletonCImpl.provideBuildUserBaseUrlUseCaseProvider.get(), new BuildUserDataUrlUseCase());
            }
          };

          case 1: // com.alravik.android.utils.WindowInsetsListenerWithBackgroundColorFactory 
          // Every listener gets its own SystemInsetPadder, so no padder is shared between
          // listeners. The color int is passed through unchanged.
          return (T) new WindowInsetsListenerWithBackgroundColorFactory() {
            @Override
            public WindowInsetsListenerWithBackgroundColor create(int color) {
              return new WindowInsetsListenerWithBackgroundColor(new SystemInsetPadder(), color);
            }
          };

          case 2: // com.alravik.android.news.features.base.news.listitems.NewsListItemFactoryImpl.HiltFactory 
          return (T) new NewsListItemFactoryImpl.HiltFactory() {
            @Override
            public NewsListItemFactoryImpl create(
                SectionNewsListFragment.SectionNewsListClickListener newsListClickListener) {
              // Uses this activity component's view model store owner, so view models created for
              // list items belong to the activity that built this provider.
              return new NewsListItemFactoryImpl(activityCImpl.viewModelStoreOwner(), activityCImpl.assistedFactoryProvider(), newsListClickListener);
            }
          };

          case 3: // com.alravik.android.news.features.discover.DiscoverModuleViewModel.HiltFactory 
          return (T) new DiscoverModuleViewModel.HiltFactory() {
            @Override
            public DiscoverModuleViewModel create(FrontModuleConfig frontModuleConfig,
                boolean isProduction, SizeClass sizeClass, String cst) {
              // Injected dependencies come first, followed by the caller's config, flags, size
              // class and cst in the order create() received them.
              return new DiscoverModuleViewModel(activityCImpl.getDiscoverContentUseCase(), activityCImpl.getModuleCollapsedStateUseCase(), activityCImpl.setModuleCollapsedStateUseCase(), singletonCImpl.provideIAnalyticsServiceProvider.get(), singletonCImpl.provideIOCoroutineDispatcherProvider.get(), frontModuleConfig, isProduction, sizeClass, cst);
            }
          };

          case 4: // com.alravik.android.news.features.front.modules.newsletter.NewsLetterModuleViewModel.HiltFactory 
          return (T) new NewsLetterModuleViewModel.HiltFactory() {
            @Override
            public NewsLetterModuleViewModel create(FrontModuleConfig frontModuleConfig,
                List<NewsLetterConfig> newsLetterConfigs, String url, String frontName,
                boolean isAdaptive, SizeClass sizeClass, String cst) {
              // The newsletter repository is taken from this activity component. The analytics
              // service and IO dispatcher are shared from the singleton component.
              return new NewsLetterModuleViewModel(singletonCImpl.provideIAnalyticsServiceProvider.get(), activityCImpl.newsletterRepository(), singletonCImpl.provideIOCoroutineDispatcherProvider.get(), frontModuleConfig, newsLetterConfigs, url, frontName, isAdaptive, sizeClass, cst);
            }
          };

          case 5: // com.alravik.android.news.features.front.modules.twoup.TwoUpModuleViewModel.HiltFactory 
          return (T) new TwoUpModuleViewModel.HiltFactory() {
            @Override
            public TwoUpModuleViewModel create(FrontModuleConfig frontModuleConfig,
                List<? extends NewsListViewModel.NewsListItem> modules, String frontName,
                SizeClass sizeClass, String cst) {
              // Needs no injected dependencies. Every argument comes from the caller.
              return new TwoUpModuleViewModel(frontModuleConfig, modules, frontName, sizeClass, cst);
            }
          };

          case 6: // com.alravik.android.news.features.front.modules.PersonalizeModuleFactoryWrapper 
          // Resolves both nested factory providers on every get(), so each wrapper holds the
          // factories current at that moment. Both fields must already be set.
          return (T) new PersonalizeModuleFactoryWrapper(activityCImpl.factoryProvider.get(), activityCImpl.factoryProvider2.get());

          case 7: // com.alravik.android.news.features.front.modules.PersonalizeModule.Factory 
          return (T) new PersonalizeModule.Factory() {
            @Override
            public PersonalizeModule create(PersonalizeModuleConfig config,
                Set<String> feedContentIds, boolean refresh, boolean shimmer,
                String navModuleName, String cst, boolean isAdaptive) {
              // The first seven arguments come from the caller, and the rest are injected. The
              // application context is used, so the module never holds the Activity.
              return new PersonalizeModule(config, feedContentIds, refresh, shimmer, navModuleName, cst, isAdaptive, singletonCImpl.provideRelatedContentRepositoryProvider.get(), singletonCImpl.provideIOCoroutineDispatcherProvider.get(), singletonCImpl.provideMainCoroutineDispatcherProvider.get(), activityCImpl.getPopularArticlesUseCase(), singletonCImpl.providePreferencesRepositoryProvider.get(), singletonCImpl.providesSynchronizationProcessListenerProvider.get(), ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.topicsCacheRepositoryProvider.get());
            }
          };

          case 8: // com.alravik.android.news.features.front.modules.weather.WeatherModule.Factory 
          return (T) new WeatherModule.Factory() {
            @Override
            public WeatherModule create(PersonalizeModuleConfig config, Set<String> feedContentIds,
                boolean refresh, boolean shimmer, String navModuleName,
                String cst, boolean isAdaptive) {
              // Takes the same caller arguments as PersonalizeModule. It also gets a weather URL
              // producer, fetched again on every create(), placed before the shared repository,
              // dispatchers and context.
              return new WeatherModule(config, feedContentIds, refresh, shimmer, navModuleName, cst, isAdaptive, ActivityScopedModule_Companion_ProvideWeatherUrlProducerFactory.provideWeatherUrlProducer(), singletonCImpl.provideRelatedContentRepositoryProvider.get(), singletonCImpl.provideIOCoroutineDispatcherProvider.get(), singletonCImpl.provideMainCoroutineDispatcherProvider.get(), activityCImpl.getPopularArticlesUseCase(), singletonCImpl.providePreferencesRepositoryProvider.get(), singletonCImpl.providesSynchronizationProcessListenerProvider.get(), ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.topicsCacheRepositoryProvider.get());
            }
          };

          case 9: // com.alravik.android.news.features.e_edition.ENewspaperSdkContainer 
          // Built with the application context rather than the Activity, so the container does not
          // keep the Activity reachable. Every get() builds a new container.
          return (T) new ENewspaperSdkContainer(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          // Reached only when the id is outside 0 through 9. The bad id becomes the error message.
          default: throw new AssertionError(id);
        }
      }
    }
  }
}
