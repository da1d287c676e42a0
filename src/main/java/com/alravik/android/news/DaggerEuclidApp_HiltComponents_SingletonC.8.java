package com.alravik.android.news;
import android.app.Service;

import androidx.fragment.app.Fragment;
import com.alravik.android.crosswords.ui.CrosswordsFragment;
import com.alravik.android.crosswords.ui.CrosswordsFragment_MembersInjector;
import com.alravik.android.euclid_repository.IPreferencesRepository;
import com.alravik.android.news.comments.CoralCommentingFragment;
import com.alravik.android.news.comments.CoralCommentingFragment_MembersInjector;
import com.alravik.android.news.di.ActivityScopedModule_Companion_ProvideWeatherUrlProducerFactory;
import com.alravik.android.news.features.article.morelikethis.TrainParselyProfileUseCase;
import com.alravik.android.news.features.base.LocalSectionPagerFragment;
import com.alravik.android.news.features.base.LocalSectionPagerFragment_MembersInjector;
import com.alravik.android.news.features.base.news.SectionNewsListAdapter;
import com.alravik.android.news.features.base.news.SectionNewsListFragment;
import com.alravik.android.news.features.base.news.SectionNewsListFragment_MembersInjector;
import com.alravik.android.news.features.base.news.ui.ContentViewHolderFactory;
import com.alravik.android.news.features.base.news.ui.ModuleViewHolderFactory;
import com.alravik.android.news.features.base.utils.ResolveOrphanContentUseCase;
import com.alravik.android.news.features.caught_up.CaughtUpFragment;
import com.alravik.android.news.features.caught_up.CaughtUpFragment_MembersInjector;
import com.alravik.android.news.features.caught_up.domain.FilterAndFreezeCatchUpIdsUseCase;
import com.alravik.android.news.features.caught_up.domain.FilterCatchUpArticlesUseCase;
import com.alravik.android.news.features.caught_up.domain.GetCatchUpEntertainmentArticlesIdsUseCase;
import com.alravik.android.news.features.caught_up.domain.GetFrozenCatchUpIdsUseCase;
import com.alravik.android.news.features.caught_up.domain.IsACatchUpEntertainmentDayUseCase;
import com.alravik.android.news.features.caught_up.domain.SaveFrozenCatchUpIdsUseCase;
import com.alravik.android.news.features.e_edition.EEditionFragment;
import com.alravik.android.news.features.e_edition.EEditionFragment_MembersInjector;
import com.alravik.android.news.features.front.modules.BrandedContentFrontModule;
import com.alravik.android.news.features.my_topics.MyTopicsPagerFragment;
import com.alravik.android.news.features.my_topics.MyTopicsPagerFragment_MembersInjector;
import com.alravik.android.news.features.notifications.AlravikNewsFirebaseMessagingService;
import com.alravik.android.news.features.notifications.AlravikNewsFirebaseMessagingService_MembersInjector;
import com.alravik.android.news.features.play.PlayFragment;
import com.alravik.android.news.features.play.PlayFragment_MembersInjector;
import com.alravik.android.news.features.search.SearchFragment;
import com.alravik.android.news.features.search.SearchFragment_MembersInjector;
import com.alravik.android.news.features.sections.SectionsFragment;
import com.alravik.android.news.features.sections.SectionsFragment_MembersInjector;
import com.alravik.android.news.features.settings.SettingsFragment;
import com.alravik.android.news.features.subscription_selection.PostPurchaseDialogFragment;
import com.alravik.android.news.features.subscription_selection.PostPurchaseDialogFragment_MembersInjector;
import com.alravik.android.weather.FragmentWeatherLocations;
import com.alravik.android.weather.FragmentWeatherLocations_MembersInjector;
import com.alravik.android.weather.utils.IWeatherUrlProducer;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.SingleCheck;

/**
 * Root holder for the Hilt component implementations; this part holds the service and fragment
 * components, which reach shared bindings through a SingletonCImpl reference.
 */
public final class DaggerEuclidApp_HiltComponents_SingletonC {

  /**
   * Collects the Service before a ServiceC is built. The service must be set exactly as required
   * by build().
   */
  private static final class ServiceCBuilder implements EuclidApp_HiltComponents.ServiceC.Builder {
    private final SingletonCImpl singletonCImpl;

    private Service service;

    private ServiceCBuilder(SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;
    }

    @Override
    public ServiceCBuilder service(Service service) {
      // A null service is rejected here with an exception instead of failing later inside build().
      this.service = Preconditions.checkNotNull(service);
      return this;
    }

    @Override
    public EuclidApp_HiltComponents.ServiceC build() {
      // Throws if service(...) was never called, so a ServiceCImpl is never created without one.
      Preconditions.checkBuilderRequirement(service, Service.class);
      return new ServiceCImpl(singletonCImpl, service);
    }
  }

  /**
   * Per-service component. It injects only AlravikNewsFirebaseMessagingService, and its bindings
   * come from the singleton component.
   */
  private static final class ServiceCImpl extends EuclidApp_HiltComponents.ServiceC {
    private final SingletonCImpl singletonCImpl;

    private final ServiceCImpl serviceCImpl = this;

    ServiceCImpl(SingletonCImpl singletonCImpl, Service serviceParam) {
      this.singletonCImpl = singletonCImpl;


    }

    /**
     * The public entry point delegates to the private helper, which does the field assignment.
     */
    @Override
    public void injectAlravikNewsFirebaseMessagingService(
        AlravikNewsFirebaseMessagingService alravikNewsFirebaseMessagingService) {
      injectAlravikNewsFirebaseMessagingService2(alravikNewsFirebaseMessagingService);
    }

    private AlravikNewsFirebaseMessagingService injectAlravikNewsFirebaseMessagingService2(
        AlravikNewsFirebaseMessagingService instance) {
      // The handler comes from the singleton-level provider, so the service gets whatever that
      // provider hands out and not a service-local copy.
      AlravikNewsFirebaseMessagingService_MembersInjector.injectRemoteMessageHandler(instance, singletonCImpl.remoteMessageHandlerProvider.get());
      return instance;
    }
  }

  /**
   * Collects the Fragment and keeps the parent components so the new FragmentCImpl can reach
   * bindings from all three scopes.
   */
  private static final class FragmentCBuilder implements EuclidApp_HiltComponents.FragmentC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private Fragment fragment;

    private FragmentCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }

    @Override
    public FragmentCBuilder fragment(Fragment fragment) {
      // Null fragments are rejected at once, so build() only needs to check that one was set.
      this.fragment = Preconditions.checkNotNull(fragment);
      return this;
    }

    @Override
    public EuclidApp_HiltComponents.FragmentC build() {
      // Throws if fragment(...) was never called.
      Preconditions.checkBuilderRequirement(fragment, Fragment.class);
      return new FragmentCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, fragment);
    }
  }

  /**
   * Per-fragment component. The two cached providers are fragment-scoped, and every other
   * dependency is either fetched from a parent component or built fresh on each call.
   */
  private static final class FragmentCImpl extends EuclidApp_HiltComponents.FragmentC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    /**
     * This self-reference is handed to SwitchingProvider so lazily created bindings can reach this
     * component.
     */
    private final FragmentCImpl fragmentCImpl = this;

    Provider<ModuleViewHolderFactory.AssistedFactory> assistedFactoryProvider;

    Provider<BrandedContentFrontModule> brandedContentFrontModuleProvider;

    /**
     * The parent references must be assigned before initialize(), because the switching providers
     * created there capture them.
     */
    FragmentCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        Fragment fragmentParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;


      initialize(fragmentParam);

    }

    /**
     * A new instance is built on every call and nothing is cached. For example,
     * SectionNewsListFragment gets two separate instances, one through
     * getCatchUpEntertainmentArticlesIdsUseCase and one through getFrozenCatchUpIdsUseCase.
     */
    IsACatchUpEntertainmentDayUseCase isACatchUpEntertainmentDayUseCase() {
      return new IsACatchUpEntertainmentDayUseCase(singletonCImpl.iApplicationConfiguration(), singletonCImpl.provideCalendarDateTimeUtilityKyProvider.get());
    }

    GetCatchUpEntertainmentArticlesIdsUseCase getCatchUpEntertainmentArticlesIdsUseCase() {
      return new GetCatchUpEntertainmentArticlesIdsUseCase(isACatchUpEntertainmentDayUseCase(), singletonCImpl.bindTopPostRepositoryProvider.get());
    }

    SaveFrozenCatchUpIdsUseCase saveFrozenCatchUpIdsUseCase() {
      return new SaveFrozenCatchUpIdsUseCase(singletonCImpl.provideStringListPreferenceLocalSourceProvider.get());
    }

    /**
     * This combines the activity-level popular-ids use case with fragment-built ones.
     * FilterCatchUpArticlesUseCase is created directly with no dependencies.
     */
    FilterAndFreezeCatchUpIdsUseCase filterAndFreezeCatchUpIdsUseCase() {
      return new FilterAndFreezeCatchUpIdsUseCase(activityCImpl.getPopularArticleIdsUsecase(), getCatchUpEntertainmentArticlesIdsUseCase(), new FilterCatchUpArticlesUseCase(), saveFrozenCatchUpIdsUseCase());
    }

    /**
     * This reads the same string-list preference source that saveFrozenCatchUpIdsUseCase writes
     * through, so frozen ids saved by one can be read by the other.
     */
    GetFrozenCatchUpIdsUseCase getFrozenCatchUpIdsUseCase() {
      return new GetFrozenCatchUpIdsUseCase(singletonCImpl.provideStringListPreferenceLocalSourceProvider.get(), isACatchUpEntertainmentDayUseCase());
    }

    TrainParselyProfileUseCase trainParselyProfileUseCase() {
      return new TrainParselyProfileUseCase(singletonCImpl.provideRelatedContentRepositoryProvider.get());
    }

    /**
     * The id passed to each SwitchingProvider must match a case in SwitchingProvider.get(). An
     * unmatched id throws AssertionError on first use.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final Fragment fragmentParam) {
      // SingleCheck caches the first result but does not lock, so concurrent first calls may
      // create more than one factory.
      this.assistedFactoryProvider = SingleCheck.provider(new SwitchingProvider<ModuleViewHolderFactory.AssistedFactory>(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl, 0));
      // DoubleCheck locks on first creation, so one FragmentCImpl yields at most one
      // BrandedContentFrontModule.
      this.brandedContentFrontModuleProvider = DoubleCheck.provider(new SwitchingProvider<BrandedContentFrontModule>(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl, 1));
    }

    /**
     * SettingsFragment has no members to inject here, so this returns without touching it.
     */
    @Override
    public void injectSettingsFragment(SettingsFragment settingsFragment) {
    }

    @Override
    public void injectCrosswordsFragment(CrosswordsFragment crosswordsFragment) {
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
     * Fragments reuse the activity's ViewModel factory source and have none of their own.
     */
    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      return activityCImpl.getHiltInternalFactoryFactory();
    }

    /**
     * Each call returns a new builder whose views are parented to this fragment component.
     */
    @Override
    public ViewWithFragmentComponentBuilder viewWithFragmentComponentBuilder() {
      return new ViewWithFragmentCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl);
    }

    /**
     * Each member is set by its own injector call, in order. Every get() here can trigger creation
     * of that dependency on first use.
     */
    private CrosswordsFragment injectCrosswordsFragment2(CrosswordsFragment instance) {
      CrosswordsFragment_MembersInjector.injectCrosswordDelegateAssistedFactory(instance, activityCImpl.crosswordsDelegateAssistedFactoryProvider.get());
      CrosswordsFragment_MembersInjector.injectCrosswordDataRepository(instance, singletonCImpl.crosswordDataRepositoryProvider.get());
      CrosswordsFragment_MembersInjector.injectFlutterRouteRepository(instance, singletonCImpl.flutterRouteRepositoryProvider.get());
      return instance;
    }

    private CoralCommentingFragment injectCoralCommentingFragment2(
        CoralCommentingFragment instance) {
      CoralCommentingFragment_MembersInjector.injectPrefences(instance, singletonCImpl.providePreferencesRepositoryProvider.get());
      CoralCommentingFragment_MembersInjector.injectConfig(instance, singletonCImpl.iApplicationConfiguration());
      CoralCommentingFragment_MembersInjector.injectAnalytics(instance, singletonCImpl.provideIAnalyticsServiceProvider.get());
      CoralCommentingFragment_MembersInjector.injectUserAgentUseCase(instance, singletonCImpl.userAgentUseCase());
      return instance;
    }

    private LocalSectionPagerFragment injectLocalSectionPagerFragment2(
        LocalSectionPagerFragment instance) {
      LocalSectionPagerFragment_MembersInjector.injectPublicationsUseCase(instance, singletonCImpl.getLocalPublicationsUseCase());
      LocalSectionPagerFragment_MembersInjector.injectSelectedPublicationUseCase(instance, singletonCImpl.getSelectedLocalPublicationUseCase());
      LocalSectionPagerFragment_MembersInjector.injectPublicationsLimitUseCase(instance, singletonCImpl.getLocalPublicationsLimitUseCase());
      return instance;
    }

    private SectionNewsListFragment injectSectionNewsListFragment2(
        SectionNewsListFragment instance) {
      // The weather URL producer is obtained from the module's static factory method on each
      // injection and not through a cached provider.
      SectionNewsListFragment_MembersInjector.injectWeatherUrlProducer(instance, ActivityScopedModule_Companion_ProvideWeatherUrlProducerFactory.provideWeatherUrlProducer());
      SectionNewsListFragment_MembersInjector.injectPreferencesRepository(instance, singletonCImpl.providePreferencesRepositoryProvider.get());
      SectionNewsListFragment_MembersInjector.injectRelatedContentRepository(instance, singletonCImpl.provideRelatedContentRepositoryProvider.get());
      SectionNewsListFragment_MembersInjector.injectBackgroundDispatcher(instance, singletonCImpl.provideIOCoroutineDispatcherProvider.get());
      SectionNewsListFragment_MembersInjector.injectMainCoroutineDispatcher(instance, singletonCImpl.provideMainCoroutineDispatcherProvider.get());
      // Both catch-up use cases are built fresh for this fragment instance. Only their underlying
      // providers are shared.
      SectionNewsListFragment_MembersInjector.injectFilterAndFreezeCatchUpIdsUseCase(instance, filterAndFreezeCatchUpIdsUseCase());
      SectionNewsListFragment_MembersInjector.injectGetFrozenCatchUpIdsUseCase(instance, getFrozenCatchUpIdsUseCase());
      SectionNewsListFragment_MembersInjector.injectGetPopularArticlesUseCase(instance, activityCImpl.getPopularArticlesUseCase());
      // The news-list item factory comes from the activity component, while the view-holder
      // factory below is cached per fragment component.
      SectionNewsListFragment_MembersInjector.injectNewsListItemAssistedFactory(instance, activityCImpl.hiltFactoryProvider4.get());
      SectionNewsListFragment_MembersInjector.injectViewHolderFactoryAssistedFactory(instance, assistedFactoryProvider.get());
      SectionNewsListFragment_MembersInjector.injectAnalytics(instance, singletonCImpl.provideIAnalyticsServiceProvider.get());
      SectionNewsListFragment_MembersInjector.injectLocalPropertiesConfiguration(instance, singletonCImpl.provideLocalPropertiesConfigurationProvider.get());
      SectionNewsListFragment_MembersInjector.injectSynchronizationProcessListener(instance, singletonCImpl.providesSynchronizationProcessListenerProvider.get());
      SectionNewsListFragment_MembersInjector.injectStateRepository(instance, singletonCImpl.fragmentStateRepositoryProvider.get());
      // This is created directly with no dependencies, so each injection gets a new
      // ResolveOrphanContentUseCase.
      SectionNewsListFragment_MembersInjector.injectResolveOrphanContentUseCase(instance, new ResolveOrphanContentUseCase());
      SectionNewsListFragment_MembersInjector.injectPersonalizeModuleConfigRepository(instance, singletonCImpl.personalizeModuleConfigRepositoryProvider.get());
      SectionNewsListFragment_MembersInjector.injectPersonalizeModuleFactoryWrapper(instance, activityCImpl.personalizeModuleFactoryWrapperProvider.get());
      // The same BrandedContentFrontModule is returned for every injection through this component
      // because of the DoubleCheck wrapper.
      SectionNewsListFragment_MembersInjector.injectBrandedContentFrontModule(instance, brandedContentFrontModuleProvider.get());
      return instance;
    }

    private CaughtUpFragment injectCaughtUpFragment2(CaughtUpFragment instance) {
      CaughtUpFragment_MembersInjector.injectTrainParselyProfileUseCase(instance, trainParselyProfileUseCase());
      return instance;
    }

    private EEditionFragment injectEEditionFragment2(EEditionFragment instance) {
      EEditionFragment_MembersInjector.injectAnalyticsService(instance, singletonCImpl.provideIAnalyticsServiceProvider.get());
      EEditionFragment_MembersInjector.injectSdkContainer(instance, activityCImpl.eNewspaperSdkContainerProvider.get());
      EEditionFragment_MembersInjector.injectGupLocalDataSource(instance, singletonCImpl.gupLocalDataSourceProvider.get());
      return instance;
    }

    private MyTopicsPagerFragment injectMyTopicsPagerFragment2(MyTopicsPagerFragment instance) {
      MyTopicsPagerFragment_MembersInjector.injectConfigurationRepository(instance, singletonCImpl.getIConfigurationRepositoryProvider.get());
      return instance;
    }

    private PlayFragment injectPlayFragment2(PlayFragment instance) {
      // Unlike the other members, the handler factory is built by a method call on the activity
      // component and not taken from a provider.
      PlayFragment_MembersInjector.injectSubscriptionUrlHandlerFactory(instance, activityCImpl.playWebViewSubscriptionUrlHandlerFactory());
      PlayFragment_MembersInjector.injectPlayConfigProvider(instance, singletonCImpl.playEmbeddedConfigProvider.get());
      PlayFragment_MembersInjector.injectUserInformation(instance, singletonCImpl.userInformationProvider.get());
      PlayFragment_MembersInjector.injectDeepLinkHandler(instance, singletonCImpl.playDeepLinkHandlerProvider.get());
      PlayFragment_MembersInjector.injectConnectivityMonitor(instance, singletonCImpl.connectivityMonitorProvider.get());
      return instance;
    }

    private SearchFragment injectSearchFragment2(SearchFragment instance) {
      SearchFragment_MembersInjector.injectPublicationsLimitUseCase(instance, singletonCImpl.getLocalPublicationsLimitUseCase());
      return instance;
    }

    private SectionsFragment injectSectionsFragment2(SectionsFragment instance) {
      SectionsFragment_MembersInjector.injectParselyUtility(instance, singletonCImpl.provideParselyUtilityProvider.get());
      return instance;
    }

    private PostPurchaseDialogFragment injectPostPurchaseDialogFragment2(
        PostPurchaseDialogFragment instance) {
      PostPurchaseDialogFragment_MembersInjector.injectAtomsConfig(instance, singletonCImpl.provideAtomsConfigProvider.get());
      return instance;
    }

    private FragmentWeatherLocations injectFragmentWeatherLocations2(
        FragmentWeatherLocations instance) {
      FragmentWeatherLocations_MembersInjector.injectAnalyticsService(instance, singletonCImpl.provideIAnalyticsServiceProvider.get());
      FragmentWeatherLocations_MembersInjector.injectPreferencesRepository(instance, singletonCImpl.providePreferencesRepositoryProvider.get());
      // This comes from the same static factory used for SectionNewsListFragment, fetched again on
      // each injection.
      FragmentWeatherLocations_MembersInjector.injectWeatherUrlProducer(instance, ActivityScopedModule_Companion_ProvideWeatherUrlProducerFactory.provideWeatherUrlProducer());
      return instance;
    }

    /**
     * A single Provider class serves all lazily created fragment bindings, choosing what to build
     * by the id given in initialize().
     */
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final SingletonCImpl singletonCImpl;

      private final ActivityRetainedCImpl activityRetainedCImpl;

      private final ActivityCImpl activityCImpl;

      private final FragmentCImpl fragmentCImpl;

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
        switch (id) {
          // The anonymous factory defers building ModuleViewHolderFactory until create() is called
          // with the adapter, preferences and weather producer. Only ContentViewHolderFactory and
          // the module config repository are supplied here.
          case 0: // com.alravik.android.news.features.base.news.ui.ModuleViewHolderFactory.AssistedFactory 
          return (T) new ModuleViewHolderFactory.AssistedFactory() {
              @Override
              public ModuleViewHolderFactory create(SectionNewsListAdapter sectionNewsListAdapter,
                  IPreferencesRepository preferencesRepository, IWeatherUrlProducer weatherUrlProducer) {
                return new ModuleViewHolderFactory(new ContentViewHolderFactory(), activityCImpl.moduleConfigRepositoryImpl(), sectionNewsListAdapter, preferencesRepository, weatherUrlProducer);
              }
            };

          case 1: // com.alravik.android.news.features.front.modules.BrandedContentFrontModule 
          // This is built with the application context and not the fragment, so the module does
          // not keep this fragment alive.
          return (T) new BrandedContentFrontModule(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          // Only ids 0 and 1 are valid. Any other id means initialize() and this switch are out of
          // step.
          default: throw new AssertionError(id);
        }
      }
    }
  }
}
