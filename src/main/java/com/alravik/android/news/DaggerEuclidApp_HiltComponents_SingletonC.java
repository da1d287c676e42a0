package com.alravik.android.news;
import android.view.View;
import androidx.lifecycle.SavedStateHandle;

import com.alravik.android.ads.LiveRampManager;
import com.alravik.android.crosswords.ui.CrosswordsFragmentViewModel;
import com.alravik.android.crosswords.ui.CrosswordsFragmentViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.alravik.android.news.core.time.TimeRepository;
import com.alravik.android.news.feature.foryou.catchup.CatchUpViewModel;
import com.alravik.android.news.feature.foryou.catchup.CatchUpViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.alravik.android.news.feature.foryou.catchup.GetDateStringUseCase;
import com.alravik.android.news.feature.foryou.catchup.GetTimeOfDayUseCase;
import com.alravik.android.news.feature.foryou.catchup.GetUserGreetingUseCase;
import com.alravik.android.news.features.base.GetSectionEnumUseCase;
import com.alravik.android.news.features.base.news.NavigationViewModel;
import com.alravik.android.news.features.base.news.NavigationViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.alravik.android.news.features.base.news.SectionNewsListFragmentViewModel;
import com.alravik.android.news.features.base.news.ui.AssembledContentViewModel;
import com.alravik.android.news.features.base.news.ui.AssembledContentViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.alravik.android.news.features.base.view.GetRibbonConfigurationUseCase;
import com.alravik.android.news.features.base.view.GetRibbonDataUseCase;
import com.alravik.android.news.features.base.view.RibbonViewModel;
import com.alravik.android.news.features.base.view.RibbonViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.alravik.android.news.features.caught_up.CaughtUpViewModel;
import com.alravik.android.news.features.caught_up.CaughtUpViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.alravik.android.news.features.caught_up.domain.GetFrozenCatchUpIdsUseCase;
import com.alravik.android.news.features.caught_up.domain.IsACatchUpEntertainmentDayUseCase;
import com.alravik.android.news.features.configuration.NavConfigRepository;
import com.alravik.android.news.features.e_edition.EEditionViewModel;
import com.alravik.android.news.features.e_edition.EEditionViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.alravik.android.news.features.e_edition.GetNativeEEditionUrlUseCase;
import com.alravik.android.news.features.e_edition.GetQuadeviaBuildPropsUseCase;
import com.alravik.android.news.features.e_edition.GetQuadeviaResourcesUseCase;
import com.alravik.android.news.features.e_edition.GetQuadeviaTokenUseCase;
import com.alravik.android.news.features.front.ActivityNavigationViewModel;
import com.alravik.android.news.features.front.ActivityNavigationViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.alravik.android.news.features.front.domain.GetBottomBarUseCase;
import com.alravik.android.news.features.front.domain.LiveRampInitializationUseCase;
import com.alravik.android.news.features.manage_publications.PublicationsViewModel;
import com.alravik.android.news.features.manage_publications.PublicationsViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.alravik.android.news.features.my_topics.MyTopicsPagerFragmentViewModel;
import com.alravik.android.news.features.my_topics.MyTopicsPagerFragmentViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.alravik.android.news.features.onboarding.FormerPrintUserMigration;
import com.alravik.android.news.features.onboarding.FormerPrintUserMigration_FormerPrintOnboardingViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.alravik.android.news.features.play.PlayFragmentViewModel;
import com.alravik.android.news.features.play.PlayFragmentViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.alravik.android.news.features.popular.GetPopularArticleIdsUsecase;
import com.alravik.android.news.features.popular.GetPopularArticlesUseCase;
import com.alravik.android.news.features.sections.SectionsFragmentViewModel;
import com.alravik.android.subscriptions.LaunchRestorePurchaseUseCase;
import com.alravik.android.subscriptions.domain.BuildUserDataUrlUseCase;
import com.google.common.collect.ImmutableMap;
import com.prideria.play.AgeSignalRepository;
import com.prideria.play.AlertsRepository;
import com.prideria.play.NotificationSettingsRepository;
import com.prideria.play.PlaySubscriptionSelectionViewModel;
import com.prideria.play.PlaySubscriptionSelectionViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.prideria.play.PlayWebViewViewModel;
import com.prideria.play.PlayWebViewViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.prideria.play.ProfileIconViewModel;
import com.prideria.play.ProfileIconViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.prideria.play.SettingsViewModel;
import com.prideria.play.SettingsViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.prideria.play.SplashViewModel;
import com.prideria.play.SplashViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.prideria.play.WebViewScreenViewModel;
import com.prideria.play.config.domain.LoadPlayAppConfigurationUseCase;
import com.prideria.play.startup.domain.PlayAppBootstrapUseCase;
import com.prideria.play.subscription.domain.SubscriptionInitializationUseCase;
import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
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
  // Not instantiable. Components are made through builder().
  private DaggerEuclidApp_HiltComponents_SingletonC() {
  }

  public static Builder builder() {
    return new Builder();
  }

  // Component for a view hosted in a fragment. It holds every enclosing component so bindings from
  // any ancestor scope can be reached.
  private static final class ViewWithFragmentCImpl extends EuclidApp_HiltComponents.ViewWithFragmentC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final FragmentCImpl fragmentCImpl;

    /**
     * Self-reference kept in the same form as the other component classes.
     */
    private final ViewWithFragmentCImpl viewWithFragmentCImpl = this;

    ViewWithFragmentCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        FragmentCImpl fragmentCImpl, View viewParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
      this.fragmentCImpl = fragmentCImpl;


    }
  }

  // Builder for the view-with-fragment component. It carries the four parent components and needs
  // one View before build().
  private static final class ViewWithFragmentCBuilder implements EuclidApp_HiltComponents.ViewWithFragmentC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final FragmentCImpl fragmentCImpl;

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
      // A null view fails here with NullPointerException rather than later in build().
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public EuclidApp_HiltComponents.ViewWithFragmentC build() {
      // Throws IllegalStateException if view(...) was never called, so build() cannot make a
      // component without a view.
      Preconditions.checkBuilderRequirement(view, View.class);
      return new ViewWithFragmentCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl, view);
    }
  }

  // View-model-scoped component. It reaches singleton bindings through singletonCImpl and builds
  // its own unscoped use cases and repositories with the methods below, making a new object on
  // every call.
  private static final class ViewModelCImpl extends EuclidApp_HiltComponents.ViewModelC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ViewModelCImpl viewModelCImpl = this;

    /**
     * These provider fields are package-private and not final. They are set after construction and
     * read when the view-model map is built.
     */
    Provider<ActivityNavigationViewModel> activityNavigationViewModelProvider;

    Provider<AssembledContentViewModel> assembledContentViewModelProvider;

    Provider<CatchUpViewModel> catchUpViewModelProvider;

    Provider<CaughtUpViewModel> caughtUpViewModelProvider;

    Provider<CrosswordsFragmentViewModel> crosswordsFragmentViewModelProvider;

    Provider<EEditionViewModel> eEditionViewModelProvider;

    Provider<SectionNewsListFragmentViewModel.Factory> factoryProvider;

    Provider<SectionsFragmentViewModel.Factory> factoryProvider2;

    Provider<WebViewScreenViewModel.Factory> factoryProvider3;

    Provider<FormerPrintUserMigration.FormerPrintOnboardingViewModel> formerPrintOnboardingViewModelProvider;

    Provider<MyTopicsPagerFragmentViewModel> myTopicsPagerFragmentViewModelProvider;

    Provider<NavigationViewModel> navigationViewModelProvider;

    Provider<PlayFragmentViewModel> playFragmentViewModelProvider;

    Provider<PlaySubscriptionSelectionViewModel> playSubscriptionSelectionViewModelProvider;

    Provider<PlayWebViewViewModel> playWebViewViewModelProvider;

    Provider<ProfileIconViewModel> profileIconViewModelProvider;

    Provider<PublicationsViewModel> publicationsViewModelProvider;

    Provider<RibbonViewModel> ribbonViewModelProvider;

    Provider<SettingsViewModel> settingsViewModelProvider;

    Provider<SplashViewModel> splashViewModelProvider;

    ViewModelCImpl(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
        SavedStateHandle savedStateHandleParam, ViewModelLifecycle viewModelLifecycleParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;

      // The parent references are assigned first because initialize gets only the saved-state
      // handle and lifecycle, and the providers it sets up reach the singleton and retained
      // components through these fields.
      initialize(savedStateHandleParam, viewModelLifecycleParam);

    }

    GetBottomBarUseCase getBottomBarUseCase() {
      return new GetBottomBarUseCase(singletonCImpl.getIConfigurationRepositoryProvider.get());
    }

    LiveRampInitializationUseCase liveRampInitializationUseCase() {
      // A new LiveRampManager is made on each call. The context and IO dispatcher come from the
      // singleton component.
      return new LiveRampInitializationUseCase(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), new LiveRampManager(), singletonCImpl.provideIOCoroutineDispatcherProvider.get());
    }

    /**
     * A new TimeRepository is made for each use case, so GetTimeOfDayUseCase and
     * GetDateStringUseCase never share one.
     */
    GetTimeOfDayUseCase getTimeOfDayUseCase() {
      return new GetTimeOfDayUseCase(new TimeRepository());
    }

    /**
     * The greeting use case builds its own GetTimeOfDayUseCase instead of reusing one kept by this
     * component.
     */
    GetUserGreetingUseCase getUserGreetingUseCase() {
      return new GetUserGreetingUseCase(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), getTimeOfDayUseCase(), singletonCImpl.subscriptionRepositoryProvider.get());
    }

    GetDateStringUseCase getDateStringUseCase() {
      return new GetDateStringUseCase(new TimeRepository());
    }

    IsACatchUpEntertainmentDayUseCase isACatchUpEntertainmentDayUseCase() {
      return new IsACatchUpEntertainmentDayUseCase(singletonCImpl.iApplicationConfiguration(), singletonCImpl.provideCalendarDateTimeUtilityKyProvider.get());
    }

    /**
     * The entertainment-day check is built fresh here, so this use case and any other caller of
     * isACatchUpEntertainmentDayUseCase() hold different instances.
     */
    GetFrozenCatchUpIdsUseCase getFrozenCatchUpIdsUseCase() {
      return new GetFrozenCatchUpIdsUseCase(singletonCImpl.provideStringListPreferenceLocalSourceProvider.get(), isACatchUpEntertainmentDayUseCase());
    }

    LaunchRestorePurchaseUseCase launchRestorePurchaseUseCase() {
      return new LaunchRestorePurchaseUseCase(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));
    }

    GetQuadeviaResourcesUseCase getQuadeviaResourcesUseCase() {
      return new GetQuadeviaResourcesUseCase(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));
    }

    GetNativeEEditionUrlUseCase getNativeEEditionUrlUseCase() {
      return new GetNativeEEditionUrlUseCase(singletonCImpl.appConfigRepository(), singletonCImpl.subscriptionRepositoryProvider.get(), singletonCImpl.providePreferencesRepositoryProvider.get());
    }

    /**
     * Each call makes its own GetNativeEEditionUrlUseCase through getNativeEEditionUrlUseCase().
     * The token use case and the URL use case share the subscription repository only as far as the
     * singleton provider returns the same object.
     */
    GetQuadeviaTokenUseCase getQuadeviaTokenUseCase() {
      return new GetQuadeviaTokenUseCase(getNativeEEditionUrlUseCase(), singletonCImpl.subscriptionRepositoryProvider.get(), singletonCImpl.gupRepositoryProvider.get(), singletonCImpl.iApplicationConfiguration());
    }

    /**
     * This builds a full chain on every call: resources, then token, which builds its own URL use
     * case. Calling it twice gives two separate graphs of use-case objects.
     */
    GetQuadeviaBuildPropsUseCase getQuadeviaBuildPropsUseCase() {
      return new GetQuadeviaBuildPropsUseCase(getQuadeviaResourcesUseCase(), getQuadeviaTokenUseCase(), singletonCImpl.provideIOCoroutineDispatcherProvider.get());
    }

    NotificationSettingsRepository notificationSettingsRepository() {
      return new NotificationSettingsRepository(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));
    }

    /**
     * The notification settings repository passed in is new on each call, so two AlertsRepository
     * instances do not share one.
     */
    AlertsRepository alertsRepository() {
      return new AlertsRepository(notificationSettingsRepository(), singletonCImpl.playEmbeddedConfigProvider.get());
    }

    GetRibbonConfigurationUseCase getRibbonConfigurationUseCase() {
      return new GetRibbonConfigurationUseCase(singletonCImpl.appConfigRepository());
    }

    NavConfigRepository navConfigRepository() {
      return new NavConfigRepository(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));
    }

    GetSectionEnumUseCase getSectionEnumUseCase() {
      return new GetSectionEnumUseCase(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));
    }

    /**
     * The nav config repository and section-enum use case are built new for each ribbon data use
     * case. The rest come from the singleton component.
     */
    GetRibbonDataUseCase getRibbonDataUseCase() {
      return new GetRibbonDataUseCase(singletonCImpl.appConfigRepository(), navConfigRepository(), getSectionEnumUseCase(), singletonCImpl.provideLocalPropertiesConfigurationProvider.get(), singletonCImpl.getLocalPublicationsUseCase(), singletonCImpl.subscriptionRepositoryProvider.get());
    }

    AgeSignalRepository ageSignalRepository() {
      return new AgeSignalRepository(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));
    }

    LoadPlayAppConfigurationUseCase loadPlayAppConfigurationUseCase() {
      return new LoadPlayAppConfigurationUseCase(singletonCImpl.playAppConfigurationRepositoryImplProvider.get());
    }

    /**
     * The application context comes from the singleton component's context module.
     * BuildUserDataUrlUseCase is made here with no dependencies. The other arguments come from
     * singleton providers.
     */
    SubscriptionInitializationUseCase subscriptionInitializationUseCase() {
      return new SubscriptionInitializationUseCase(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.gupRepositoryProvider.get(), singletonCImpl.provideBuildUserBaseUrlUseCaseProvider.get(), new BuildUserDataUrlUseCase(), singletonCImpl.developerSettingsRepositoryProvider.get(), singletonCImpl.providePlayAdjustTrackerProvider.get());
    }

    /**
     * Bootstrap gets freshly built configuration-loading and subscription-initialization use
     * cases. The readiness and subscription values come from the singleton component's providers.
     */
    PlayAppBootstrapUseCase playAppBootstrapUseCase() {
      return new PlayAppBootstrapUseCase(loadPlayAppConfigurationUseCase(), subscriptionInitializationUseCase(), singletonCImpl.subscriptionRepositoryProvider.get(), singletonCImpl.playAppReadinessProvider.get(), singletonCImpl.campaignTrackingUseCase());
    }

    /**
     * Builds the view-model map that Hilt looks up by class-name key. The keys are the
     * lazyClassKeyName strings, not Class objects, so no view-model class has to be loaded to
     * build the map. The expected size of 17 matches the 17 put calls below; keep the two in step
     * when adding or removing a view model. ImmutableMap rejects a repeated key and a null value
     * when build() runs, so every provider field must already be set. The three Factory providers
     * are not keys of this map.
     */
    ImmutableMap hiltViewModelMapMapOfClassOfAndProviderOfViewModelBuilder() {
      return ImmutableMap.builderWithExpectedSize(17).put(ActivityNavigationViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, activityNavigationViewModelProvider).put(AssembledContentViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, assembledContentViewModelProvider).put(CatchUpViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, catchUpViewModelProvider).put(CaughtUpViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, caughtUpViewModelProvider).put(CrosswordsFragmentViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, crosswordsFragmentViewModelProvider).put(EEditionViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, eEditionViewModelProvider).put(FormerPrintUserMigration_FormerPrintOnboardingViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, formerPrintOnboardingViewModelProvider).put(MyTopicsPagerFragmentViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, myTopicsPagerFragmentViewModelProvider).put(NavigationViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, navigationViewModelProvider).put(PlayFragmentViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, playFragmentViewModelProvider).put(PlaySubscriptionSelectionViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, playSubscriptionSelectionViewModelProvider).put(PlayWebViewViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, playWebViewViewModelProvider).put(ProfileIconViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, profileIconViewModelProvider).put(PublicationsViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, publicationsViewModelProvider).put(RibbonViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ribbonViewModelProvider).put(SettingsViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, settingsViewModelProvider).put(SplashViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, splashViewModelProvider).build();
    }

    GetPopularArticleIdsUsecase getPopularArticleIdsUsecase() {
      return new GetPopularArticleIdsUsecase(singletonCImpl.bindTopPostRepositoryProvider.get());
    }

    /**
     * Takes both the IO and the main dispatcher from the singleton component, and the ID use case
     * built by getPopularArticleIdsUsecase().
     */
    GetPopularArticlesUseCase getPopularArticlesUseCase() {
      return new GetPopularArticlesUseCase(getPopularArticleIdsUsecase(), singletonCImpl.provideIOCoroutineDispatcherProvider.get(), singletonCImpl.provideMainCoroutineDispatcherProvider.get());
    }
  }
}
