package com.alravik.android.news;
import android.view.View;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;
import com.alravik.android.crosswords.ui.CrosswordsFragmentViewModel;
import com.alravik.android.news.feature.foryou.catchup.CatchUpViewModel;
import com.alravik.android.news.features.article.livepost.LivePostContentRetriever;
import com.alravik.android.news.features.article.morelikethis.MoreLikeThisParseLyUseCase;
import com.alravik.android.news.features.article.morelikethis.TrainParselyProfileUseCase;
import com.alravik.android.news.features.article.view.ArticleView;
import com.alravik.android.news.features.base.PromoViewContainer;
import com.alravik.android.news.features.base.news.NavigationViewModel;
import com.alravik.android.news.features.base.news.SectionNewsListFragmentViewModel;
import com.alravik.android.news.features.base.news.SectionNewsListFragmentViewModel_HiltModules_BindsModule_Bind_LazyMapKey;
import com.alravik.android.news.features.base.news.ui.AssembledContentViewModel;
import com.alravik.android.news.features.base.view.FollowTopicButton;
import com.alravik.android.news.features.base.view.FollowTopicView;
import com.alravik.android.news.features.base.view.FrontOembed;
import com.alravik.android.news.features.base.view.LocalFrontRibbon;
import com.alravik.android.news.features.base.view.LocalPromoView;
import com.alravik.android.news.features.base.view.RibbonViewModel;
import com.alravik.android.news.features.caught_up.CaughtUpViewModel;
import com.alravik.android.news.features.e_edition.EEditionViewModel;
import com.alravik.android.news.features.front.ActivityNavigationViewModel;
import com.alravik.android.news.features.manage_publications.PublicationsViewModel;
import com.alravik.android.news.features.my_topics.MyTopicsPagerFragmentViewModel;
import com.alravik.android.news.features.my_topics.TopicButtonInteractionControllerAssistedFactory;
import com.alravik.android.news.features.onboarding.FormerPrintUserMigration;
import com.alravik.android.news.features.play.PlayFragmentViewModel;
import com.alravik.android.news.features.sections.SectionsFragmentViewModel;
import com.alravik.android.news.features.sections.SectionsFragmentViewModel_HiltModules_BindsModule_Bind_LazyMapKey;
import com.alravik.android.subscriptions.LaunchSubscribeUseCase;
import com.alravik.android.subscriptions.domain.WatchMarketAccessUseCase;
import com.alravik.android.utils.AddGntUPidToUrlUseCase;
import com.google.common.collect.ImmutableMap;
import com.prideria.play.AppRouteRepository;
import com.prideria.play.BottomNavDestination;
import com.prideria.play.PlaySubscriptionSelectionViewModel;
import com.prideria.play.PlayWebViewViewModel;
import com.prideria.play.ProfileIconViewModel;
import com.prideria.play.SettingsViewModel;
import com.prideria.play.SplashViewModel;
import com.prideria.play.WebViewScreenViewModel;
import com.prideria.play.WebViewScreenViewModel_HiltModules_BindsModule_Bind_LazyMapKey;
import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.LazyClassKeyMap;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.SingleCheck;
import java.util.Map;

public final class DaggerEuclidApp_HiltComponents_SingletonC {

  /**
   * Per-ViewModel component, built through ViewModelCBuilder with a SavedStateHandle and a
   * ViewModelLifecycle. It holds one provider per ViewModel type, plus three assisted factories
   * for ViewModels that need a runtime argument.
   */
  private static final class ViewModelCImpl extends EuclidApp_HiltComponents.ViewModelC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    /**
     * A self-reference handed to every SwitchingProvider, so nested providers can call this
     * component's helper methods.
     */
    private final ViewModelCImpl viewModelCImpl = this;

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

    private ViewModelCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, SavedStateHandle savedStateHandleParam,
        ViewModelLifecycle viewModelLifecycleParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;

      // initialize() must run after singletonCImpl and activityRetainedCImpl are assigned, because
      // every SwitchingProvider captures those references when it is created. viewModelCImpl is
      // already set, since field initializers run before this constructor body.
      initialize(savedStateHandleParam, viewModelLifecycleParam);

    }

    @SuppressWarnings("unchecked")
    private void initialize(final SavedStateHandle savedStateHandleParam,
        final ViewModelLifecycle viewModelLifecycleParam) {
      // Each provider id here must match the case of the same number in SwitchingProvider.get().
      // Shifting one number hands out a different ViewModel type under this field's type, and the
      // unchecked cast only fails later, where the object is used.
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
      // Unlike the ViewModel providers above, the three assisted factories are wrapped in
      // SingleCheck, so each ViewModelCImpl hands out one factory instance per type. The ViewModel
      // providers are not wrapped, so every get() on them builds a new ViewModel.
      this.factoryProvider = SingleCheck.provider(new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 17));
      this.factoryProvider2 = SingleCheck.provider(new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 18));
      this.factoryProvider3 = SingleCheck.provider(new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 19));
    }

    @Override
    @SuppressWarnings("PreferredInterfaceType")
    public Map<Class<?>, javax.inject.Provider<ViewModel>> getHiltViewModelMap() {
      // LazyClassKeyMap keys entries by class name strings and resolves them at lookup time, so
      // building this map does not itself load each ViewModel class.
      return LazyClassKeyMap.<javax.inject.Provider<ViewModel>>of(hiltViewModelMapMapOfClassOfAndProviderOfViewModelBuilder());
    }

    @Override
    @SuppressWarnings("PreferredInterfaceType")
    public Map<Class<?>, Object> getHiltViewModelAssistedMap() {
      // This calls get() on all three factory providers each time it runs. Because they are
      // SingleCheck-wrapped, repeated calls return the same factory objects. ImmutableMap.of
      // throws IllegalArgumentException on duplicate keys, so the three lazy class key names must
      // stay distinct.
      return LazyClassKeyMap.<Object>of(ImmutableMap.<String, Object>of(SectionNewsListFragmentViewModel_HiltModules_BindsModule_Bind_LazyMapKey.lazyClassKeyName, factoryProvider.get(),SectionsFragmentViewModel_HiltModules_BindsModule_Bind_LazyMapKey.lazyClassKeyName, factoryProvider2.get(),WebViewScreenViewModel_HiltModules_BindsModule_Bind_LazyMapKey.lazyClassKeyName, factoryProvider3.get()));
    }

    /**
     * Serves many bindings from one class by dispatching on id instead of keeping a provider class
     * per binding. The cast to T is unchecked, so the id and the field's declared type must agree.
     */
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final SingletonCImpl singletonCImpl;

      private final ActivityRetainedCImpl activityRetainedCImpl;

      private final ViewModelCImpl viewModelCImpl;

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
        // An id outside 0 to 19 reaches the default branch and throws AssertionError carrying the
        // id. That happens on the first get(), not at construction.
        switch (id) {
          case 0: // com.alravik.android.news.features.front.ActivityNavigationViewModel 
          return (T) new ActivityNavigationViewModel(singletonCImpl.appConfigRepository(), singletonCImpl.getIConfigurationRepositoryProvider.get(), singletonCImpl.provideBreakingNewsProvider.get(), singletonCImpl.screenRepositoryProvider.get(), singletonCImpl.flutterRouteRepositoryProvider.get(), singletonCImpl.bindSessionTrackerProvider.get(), singletonCImpl.gupBucketSyncApiServiceProvider.get(), singletonCImpl.subscriptionRepositoryProvider.get(), singletonCImpl.eNewspaperSoLoaderProvider.get(), viewModelCImpl.getBottomBarUseCase(), viewModelCImpl.liveRampInitializationUseCase(), singletonCImpl.provideIOCoroutineDispatcherProvider.get());

          case 1: // com.alravik.android.news.features.base.news.ui.AssembledContentViewModel 
          // Takes no dependencies; each get() still returns a new instance.
          return (T) new AssembledContentViewModel();

          case 2: // com.alravik.android.news.feature.foryou.catchup.CatchUpViewModel 
          return (T) new CatchUpViewModel(viewModelCImpl.getTimeOfDayUseCase(), viewModelCImpl.getUserGreetingUseCase(), viewModelCImpl.getDateStringUseCase());

          case 3: // com.alravik.android.news.features.caught_up.CaughtUpViewModel 
          return (T) new CaughtUpViewModel(viewModelCImpl.getFrozenCatchUpIdsUseCase());

          case 4: // com.alravik.android.crosswords.ui.CrosswordsFragmentViewModel 
          return (T) new CrosswordsFragmentViewModel(singletonCImpl.crosswordDataRepositoryProvider.get(), singletonCImpl.provideIOCoroutineDispatcherProvider.get());

          case 5: // com.alravik.android.news.features.e_edition.EEditionViewModel 
          return (T) new EEditionViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule), singletonCImpl.providePreferencesRepositoryProvider.get(), singletonCImpl.subscriptionRepositoryProvider.get(), singletonCImpl.provideIAnalyticsServiceProvider.get(), singletonCImpl.launchLoginUseCase(), viewModelCImpl.launchRestorePurchaseUseCase(), viewModelCImpl.getQuadeviaBuildPropsUseCase(), singletonCImpl.eNewspaperWebViewHolderProvider.get(), singletonCImpl.userAgentUseCase(), singletonCImpl.provideDefaultCoroutineDispatcherProvider.get());

          case 6: // com.alravik.android.news.features.onboarding.FormerPrintUserMigration.FormerPrintOnboardingViewModel 
          // A new GetOnboardingUiDataModelUseCase is constructed for every ViewModel instance
          // instead of being shared.
          return (T) new FormerPrintUserMigration.FormerPrintOnboardingViewModel(singletonCImpl.getIConfigurationRepositoryProvider.get(), singletonCImpl.providePreferencesRepositoryProvider.get(), singletonCImpl.gupLocalDataSourceProvider.get(), singletonCImpl.launchLoginUseCase(), singletonCImpl.provideIAnalyticsServiceProvider.get(), new FormerPrintUserMigration.GetOnboardingUiDataModelUseCase());

          case 7: // com.alravik.android.news.features.my_topics.MyTopicsPagerFragmentViewModel 
          return (T) new MyTopicsPagerFragmentViewModel(singletonCImpl.appConfigRepository(), singletonCImpl.provideDefaultCoroutineDispatcherProvider.get());

          case 8: // com.alravik.android.news.features.base.news.NavigationViewModel 
          return (T) new NavigationViewModel();

          case 9: // com.alravik.android.news.features.play.PlayFragmentViewModel 
          return (T) new PlayFragmentViewModel(singletonCImpl.fragmentStateRepositoryProvider.get(), singletonCImpl.screenRepositoryProvider.get());

          case 10: // com.prideria.play.PlaySubscriptionSelectionViewModel 
          // LaunchSubscribeUseCase is created fresh per ViewModel. Only the config and
          // subscription repository come from singleton providers.
          return (T) new PlaySubscriptionSelectionViewModel(singletonCImpl.playEmbeddedConfigProvider.get(), new LaunchSubscribeUseCase(), singletonCImpl.subscriptionRepositoryProvider.get());

          case 11: // com.prideria.play.PlayWebViewViewModel 
          // AppRouteRepository is constructed directly here, so each PlayWebViewViewModel gets its
          // own instance.
          return (T) new PlayWebViewViewModel(singletonCImpl.gupRepositoryProvider.get(), viewModelCImpl.alertsRepository(), new AppRouteRepository(), singletonCImpl.userAgentUseCase(), singletonCImpl.providePlayAdjustTrackerProvider.get(), singletonCImpl.developerSettingsRepositoryProvider.get());

          case 12: // com.prideria.play.ProfileIconViewModel 
          return (T) new ProfileIconViewModel(singletonCImpl.userInformationProvider.get(), singletonCImpl.playEmbeddedConfigProvider.get(), singletonCImpl.providePlayAnalyticsTrackerProvider.get());

          case 13: // com.alravik.android.news.features.manage_publications.PublicationsViewModel 
          return (T) new PublicationsViewModel(singletonCImpl.bindPublicationRepositoryProvider.get(), singletonCImpl.getIConfigurationRepositoryProvider.get());

          case 14: // com.alravik.android.news.features.base.view.RibbonViewModel 
          return (T) new RibbonViewModel(singletonCImpl.appConfigRepository(), viewModelCImpl.getRibbonConfigurationUseCase(), viewModelCImpl.getRibbonDataUseCase(), singletonCImpl.subscriptionRepositoryProvider.get(), singletonCImpl.provideIAnalyticsServiceProvider.get(), singletonCImpl.bindPublicationRepositoryProvider.get(), singletonCImpl.ribbonRepositoryProvider.get());

          case 15: // com.prideria.play.SettingsViewModel 
          return (T) new SettingsViewModel(singletonCImpl.playEmbeddedConfigProvider.get(), singletonCImpl.providePlayAnalyticsTrackerProvider.get(), ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), viewModelCImpl.notificationSettingsRepository(), singletonCImpl.settingsVisibilityConfigProvider.get(), viewModelCImpl.ageSignalRepository(), viewModelCImpl.alertsRepository(), singletonCImpl.developerSettingsRepositoryProvider.get());

          case 16: // com.prideria.play.SplashViewModel 
          return (T) new SplashViewModel(viewModelCImpl.playAppBootstrapUseCase());

          case 17: // com.alravik.android.news.features.base.news.SectionNewsListFragmentViewModel.Factory 
          // The factory is created once, but each create() call builds a new
          // SectionNewsListFragmentViewModel. It reads the fragment state repository and the
          // popular-articles use case at create() time, not when the factory is built.
          return (T) new SectionNewsListFragmentViewModel.Factory() {
            @Override
            public SectionNewsListFragmentViewModel create(
                String loggingPageSourceLabel) {
              return new SectionNewsListFragmentViewModel(loggingPageSourceLabel, singletonCImpl.fragmentStateRepositoryProvider.get(), viewModelCImpl.getPopularArticlesUseCase());
            }
          };

          case 18: // com.alravik.android.news.features.sections.SectionsFragmentViewModel.Factory 
          return (T) new SectionsFragmentViewModel.Factory() {
            @Override
            public SectionsFragmentViewModel create(String loggingPageSourceLabel) {
              // Only the label comes from the caller; the fragment state repository is still taken
              // from the singleton component on each create() call.
              return new SectionsFragmentViewModel(loggingPageSourceLabel, singletonCImpl.fragmentStateRepositoryProvider.get());
            }
          };

          case 19: // com.prideria.play.WebViewScreenViewModel.Factory 
          return (T) new WebViewScreenViewModel.Factory() {
            @Override
            public WebViewScreenViewModel create(BottomNavDestination launchDestination) {
              // launchDestination is the only runtime argument and goes last. Everything else is
              // resolved from the components at create() time.
              return new WebViewScreenViewModel(singletonCImpl.gupLocalDataSourceProvider.get(), singletonCImpl.playEmbeddedUrlUseCase(), new AddGntUPidToUrlUseCase(), singletonCImpl.subscriptionRepositoryProvider.get(), singletonCImpl.providePlayAnalyticsTrackerProvider.get(), singletonCImpl.launchCreateAccountUseCase(), singletonCImpl.launchLoginUseCase(), launchDestination);
            }
          };

          default: throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * Collects the two per-ViewModel inputs and passes them, with the parent component references,
   * into a new ViewModelCImpl.
   */
  private static final class ViewModelCBuilder implements EuclidApp_HiltComponents.ViewModelC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private SavedStateHandle savedStateHandle;

    private ViewModelLifecycle viewModelLifecycle;

    private ViewModelCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    @Override
    public ViewModelCBuilder savedStateHandle(SavedStateHandle handle) {
      // Rejects null right away, so a missing handle shows up at the call site rather than inside
      // build().
      this.savedStateHandle = Preconditions.checkNotNull(handle);
      return this;
    }

    @Override
    public ViewModelCBuilder viewModelLifecycle(ViewModelLifecycle viewModelLifecycle) {
      this.viewModelLifecycle = Preconditions.checkNotNull(viewModelLifecycle);
      return this;
    }

    @Override
    public EuclidApp_HiltComponents.ViewModelC build() {
      // build() throws if either required input was never set. Both savedStateHandle() and
      // viewModelLifecycle() must be called before build().
      Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
      Preconditions.checkBuilderRequirement(viewModelLifecycle, ViewModelLifecycle.class);
      return new ViewModelCImpl(singletonCImpl, activityRetainedCImpl, savedStateHandle, viewModelLifecycle);
    }
  }

  /**
   * Per-view component for Android views that request injection; it also keeps references to its
   * activity, activity-retained and singleton parents.
   */
  private static final class ViewCImpl extends EuclidApp_HiltComponents.ViewC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final ViewCImpl viewCImpl = this;

    Provider<TopicButtonInteractionControllerAssistedFactory> topicButtonInteractionControllerAssistedFactoryProvider;

    Provider<LivePostContentRetriever.LivePostContentRetrieverAssistedFactory> livePostContentRetrieverAssistedFactoryProvider;

    ViewCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        View viewParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;


      // As in ViewModelCImpl, the parent references are assigned first because the providers built
      // in initialize() capture them.
      initialize(viewParam);

    }

    /**
     * Returns a new use case on each call; only the repositories it wraps are shared through
     * singleton providers.
     */
    WatchMarketAccessUseCase watchMarketAccessUseCase() {
      return new WatchMarketAccessUseCase(singletonCImpl.subscriptionRepositoryProvider.get(), singletonCImpl.getIConfigurationRepositoryProvider.get());
    }

    /**
     * Returns a new use case on each call, backed by the shared related-content repository.
     */
    MoreLikeThisParseLyUseCase moreLikeThisParseLyUseCase() {
      return new MoreLikeThisParseLyUseCase(singletonCImpl.provideRelatedContentRepositoryProvider.get());
    }

    /**
     * Also a fresh instance per call, sharing the same related-content repository as
     * moreLikeThisParseLyUseCase().
     */
    TrainParselyProfileUseCase trainParselyProfileUseCase() {
      return new TrainParselyProfileUseCase(singletonCImpl.provideRelatedContentRepositoryProvider.get());
    }

    @SuppressWarnings("unchecked")
    private void initialize(final View viewParam) {
      // SingleCheck keeps one assisted factory per ViewCImpl. Ids 0 and 1 select the topic-button
      // and live-post factories inside this component's own SwitchingProvider.
      this.topicButtonInteractionControllerAssistedFactoryProvider = SingleCheck.provider(new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, activityCImpl, viewCImpl, 0));
      this.livePostContentRetrieverAssistedFactoryProvider = SingleCheck.provider(new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, activityCImpl, viewCImpl, 1));
    }

    /**
     * Each public inject method only delegates to its private counterpart, which performs the
     * member injection for that view type.
     */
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
  }
}
