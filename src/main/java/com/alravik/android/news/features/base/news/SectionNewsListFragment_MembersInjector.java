/*
 * Fills the dependency fields of a SectionNewsListFragment that already exists, rather than
 * creating the fragment itself. A caller gets an injector from the static create method, passing
 * in eighteen providers, one for each dependency. The injector keeps these providers unresolved
 * until injectMembers runs. injectMembers then asks each provider for a value in a fixed order and
 * passes it to a matching static setter, which writes one field on the fragment. The setters keep
 * no state of their own, so a single field can also be assigned without an injector.
 */
package com.alravik.android.news.features.base.news;

import com.alravik.android.configuration.ILocalPropertiesConfiguration;
import com.alravik.android.content.IAnalyticsService;
import com.alravik.android.euclid_repository.IPreferencesRepository;
import com.alravik.android.euclid_repository.parsely.related.RelatedContentRepository;
import com.alravik.android.news.features.base.news.listitems.NewsListItemFactory;
import com.alravik.android.news.features.base.news.modules.data.PersonalizeModuleConfigRepository;
import com.alravik.android.news.features.base.news.ui.ModuleViewHolderFactory;
import com.alravik.android.news.features.base.synchronization.ISynchronizationProcessListener;
import com.alravik.android.news.features.base.utils.ResolveOrphanContentUseCase;
import com.alravik.android.news.features.caught_up.domain.FilterAndFreezeCatchUpIdsUseCase;
import com.alravik.android.news.features.caught_up.domain.GetFrozenCatchUpIdsUseCase;
import com.alravik.android.news.features.front.modules.BrandedContentFrontModule;
import com.alravik.android.news.features.front.modules.PersonalizeModuleFactoryWrapper;
import com.alravik.android.news.features.popular.GetPopularArticlesUseCase;
import com.alravik.android.weather.utils.IWeatherUrlProducer;

import dagger.MembersInjector;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.MainCoroutineDispatcher;

/**
 * Holds only the eighteen providers, each final and set once in the constructor. One injector can
 * therefore serve any number of fragment instances, and nothing about a particular fragment is
 * kept between calls.
 */
public final class SectionNewsListFragment_MembersInjector implements MembersInjector<SectionNewsListFragment> {
  /**
   * Each provider is resolved only inside injectMembers, never in the constructor, so building the
   * injector does not create or look up any dependency. Whether repeated get calls return the same
   * object depends on how the provider was bound, which is decided outside this class.
   */
  private final Provider<IWeatherUrlProducer> weatherUrlProducerProvider;

  private final Provider<IPreferencesRepository> preferencesRepositoryProvider;

  private final Provider<RelatedContentRepository> relatedContentRepositoryProvider;

  /**
   * The background dispatcher and the main dispatcher are kept as separate providers for separate
   * fragment fields. Because Java generics are invariant, a Provider<MainCoroutineDispatcher>
   * cannot be passed where a Provider<CoroutineDispatcher> is expected, so the two cannot be
   * swapped by accident.
   */
  private final Provider<CoroutineDispatcher> backgroundDispatcherProvider;

  private final Provider<MainCoroutineDispatcher> mainCoroutineDispatcherProvider;

  private final Provider<FilterAndFreezeCatchUpIdsUseCase> filterAndFreezeCatchUpIdsUseCaseProvider;

  private final Provider<GetFrozenCatchUpIdsUseCase> getFrozenCatchUpIdsUseCaseProvider;

  private final Provider<GetPopularArticlesUseCase> getPopularArticlesUseCaseProvider;

  /**
   * These two providers supply factory objects rather than finished items. The fragment receives
   * the factory itself, not anything built from it.
   */
  private final Provider<NewsListItemFactory.HiltFactory> newsListItemAssistedFactoryProvider;

  private final Provider<ModuleViewHolderFactory.AssistedFactory> viewHolderFactoryAssistedFactoryProvider;

  private final Provider<IAnalyticsService> analyticsProvider;

  private final Provider<ILocalPropertiesConfiguration> localPropertiesConfigurationProvider;

  private final Provider<ISynchronizationProcessListener> synchronizationProcessListenerProvider;

  private final Provider<FragmentStateRepository> stateRepositoryProvider;

  private final Provider<ResolveOrphanContentUseCase> resolveOrphanContentUseCaseProvider;

  private final Provider<PersonalizeModuleConfigRepository> personalizeModuleConfigRepositoryProvider;

  private final Provider<PersonalizeModuleFactoryWrapper> personalizeModuleFactoryWrapperProvider;

  private final Provider<BrandedContentFrontModule> brandedContentFrontModuleProvider;

  /**
   * Private, so create is the only way to get an instance. Parameters are matched by position, so
   * their order here must agree with create's argument list and with the field each one is stored
   * in.
   */
  private SectionNewsListFragment_MembersInjector(
      Provider<IWeatherUrlProducer> weatherUrlProducerProvider,
      Provider<IPreferencesRepository> preferencesRepositoryProvider,
      Provider<RelatedContentRepository> relatedContentRepositoryProvider,
      Provider<CoroutineDispatcher> backgroundDispatcherProvider,
      Provider<MainCoroutineDispatcher> mainCoroutineDispatcherProvider,
      Provider<FilterAndFreezeCatchUpIdsUseCase> filterAndFreezeCatchUpIdsUseCaseProvider,
      Provider<GetFrozenCatchUpIdsUseCase> getFrozenCatchUpIdsUseCaseProvider,
      Provider<GetPopularArticlesUseCase> getPopularArticlesUseCaseProvider,
      Provider<NewsListItemFactory.HiltFactory> newsListItemAssistedFactoryProvider,
      Provider<ModuleViewHolderFactory.AssistedFactory> viewHolderFactoryAssistedFactoryProvider,
      Provider<IAnalyticsService> analyticsProvider,
      Provider<ILocalPropertiesConfiguration> localPropertiesConfigurationProvider,
      Provider<ISynchronizationProcessListener> synchronizationProcessListenerProvider,
      Provider<FragmentStateRepository> stateRepositoryProvider,
      Provider<ResolveOrphanContentUseCase> resolveOrphanContentUseCaseProvider,
      Provider<PersonalizeModuleConfigRepository> personalizeModuleConfigRepositoryProvider,
      Provider<PersonalizeModuleFactoryWrapper> personalizeModuleFactoryWrapperProvider,
      Provider<BrandedContentFrontModule> brandedContentFrontModuleProvider) {
    // Plain assignments with no null checks. A null provider is accepted here and fails with a
    // NullPointerException only when injectMembers calls get on it.
    this.weatherUrlProducerProvider = weatherUrlProducerProvider;
    this.preferencesRepositoryProvider = preferencesRepositoryProvider;
    this.relatedContentRepositoryProvider = relatedContentRepositoryProvider;
    this.backgroundDispatcherProvider = backgroundDispatcherProvider;
    this.mainCoroutineDispatcherProvider = mainCoroutineDispatcherProvider;
    this.filterAndFreezeCatchUpIdsUseCaseProvider = filterAndFreezeCatchUpIdsUseCaseProvider;
    this.getFrozenCatchUpIdsUseCaseProvider = getFrozenCatchUpIdsUseCaseProvider;
    this.getPopularArticlesUseCaseProvider = getPopularArticlesUseCaseProvider;
    this.newsListItemAssistedFactoryProvider = newsListItemAssistedFactoryProvider;
    this.viewHolderFactoryAssistedFactoryProvider = viewHolderFactoryAssistedFactoryProvider;
    this.analyticsProvider = analyticsProvider;
    this.localPropertiesConfigurationProvider = localPropertiesConfigurationProvider;
    this.synchronizationProcessListenerProvider = synchronizationProcessListenerProvider;
    this.stateRepositoryProvider = stateRepositoryProvider;
    this.resolveOrphanContentUseCaseProvider = resolveOrphanContentUseCaseProvider;
    this.personalizeModuleConfigRepositoryProvider = personalizeModuleConfigRepositoryProvider;
    this.personalizeModuleFactoryWrapperProvider = personalizeModuleFactoryWrapperProvider;
    this.brandedContentFrontModuleProvider = brandedContentFrontModuleProvider;
  }

  /**
   * Returns the interface type, so callers hold only a MembersInjector<SectionNewsListFragment>
   * and never depend on the concrete class.
   */
  public static MembersInjector<SectionNewsListFragment> create(
      Provider<IWeatherUrlProducer> weatherUrlProducerProvider,
      Provider<IPreferencesRepository> preferencesRepositoryProvider,
      Provider<RelatedContentRepository> relatedContentRepositoryProvider,
      Provider<CoroutineDispatcher> backgroundDispatcherProvider,
      Provider<MainCoroutineDispatcher> mainCoroutineDispatcherProvider,
      Provider<FilterAndFreezeCatchUpIdsUseCase> filterAndFreezeCatchUpIdsUseCaseProvider,
      Provider<GetFrozenCatchUpIdsUseCase> getFrozenCatchUpIdsUseCaseProvider,
      Provider<GetPopularArticlesUseCase> getPopularArticlesUseCaseProvider,
      Provider<NewsListItemFactory.HiltFactory> newsListItemAssistedFactoryProvider,
      Provider<ModuleViewHolderFactory.AssistedFactory> viewHolderFactoryAssistedFactoryProvider,
      Provider<IAnalyticsService> analyticsProvider,
      Provider<ILocalPropertiesConfiguration> localPropertiesConfigurationProvider,
      Provider<ISynchronizationProcessListener> synchronizationProcessListenerProvider,
      Provider<FragmentStateRepository> stateRepositoryProvider,
      Provider<ResolveOrphanContentUseCase> resolveOrphanContentUseCaseProvider,
      Provider<PersonalizeModuleConfigRepository> personalizeModuleConfigRepositoryProvider,
      Provider<PersonalizeModuleFactoryWrapper> personalizeModuleFactoryWrapperProvider,
      Provider<BrandedContentFrontModule> brandedContentFrontModuleProvider) {
    // Arguments are forwarded in exactly the declared order. Every parameter type in this list is
    // distinct, so a misordered argument fails to compile instead of wiring the wrong dependency.
    return new SectionNewsListFragment_MembersInjector(weatherUrlProducerProvider, preferencesRepositoryProvider, relatedContentRepositoryProvider, backgroundDispatcherProvider, mainCoroutineDispatcherProvider, filterAndFreezeCatchUpIdsUseCaseProvider, getFrozenCatchUpIdsUseCaseProvider, getPopularArticlesUseCaseProvider, newsListItemAssistedFactoryProvider, viewHolderFactoryAssistedFactoryProvider, analyticsProvider, localPropertiesConfigurationProvider, synchronizationProcessListenerProvider, stateRepositoryProvider, resolveOrphanContentUseCaseProvider, personalizeModuleConfigRepositoryProvider, personalizeModuleFactoryWrapperProvider, brandedContentFrontModuleProvider);
  }

  /**
   * Calls each provider's get exactly once per call and writes each value before asking the next
   * provider. If any get throws, fields set earlier keep their new values and later fields keep
   * whatever they held before, so a failed injection can leave the fragment partly filled. Calling
   * this again on the same fragment overwrites all eighteen fields.
   */
  @Override
  public void injectMembers(SectionNewsListFragment instance) {
    // A null instance is not checked up front. The first provider's get still runs, and the
    // NullPointerException then comes from the field write inside injectWeatherUrlProducer.
    injectWeatherUrlProducer(instance, weatherUrlProducerProvider.get());
    injectPreferencesRepository(instance, preferencesRepositoryProvider.get());
    injectRelatedContentRepository(instance, relatedContentRepositoryProvider.get());
    injectBackgroundDispatcher(instance, backgroundDispatcherProvider.get());
    injectMainCoroutineDispatcher(instance, mainCoroutineDispatcherProvider.get());
    injectFilterAndFreezeCatchUpIdsUseCase(instance, filterAndFreezeCatchUpIdsUseCaseProvider.get());
    injectGetFrozenCatchUpIdsUseCase(instance, getFrozenCatchUpIdsUseCaseProvider.get());
    injectGetPopularArticlesUseCase(instance, getPopularArticlesUseCaseProvider.get());
    injectNewsListItemAssistedFactory(instance, newsListItemAssistedFactoryProvider.get());
    injectViewHolderFactoryAssistedFactory(instance, viewHolderFactoryAssistedFactoryProvider.get());
    injectAnalytics(instance, analyticsProvider.get());
    injectLocalPropertiesConfiguration(instance, localPropertiesConfigurationProvider.get());
    injectSynchronizationProcessListener(instance, synchronizationProcessListenerProvider.get());
    injectStateRepository(instance, stateRepositoryProvider.get());
    injectResolveOrphanContentUseCase(instance, resolveOrphanContentUseCaseProvider.get());
    injectPersonalizeModuleConfigRepository(instance, personalizeModuleConfigRepositoryProvider.get());
    injectPersonalizeModuleFactoryWrapper(instance, personalizeModuleFactoryWrapperProvider.get());
    // Last assignment. Once this returns, every listed field holds its provider's value, which can
    // still be null if a provider returned null, because no setter checks its argument.
    injectBrandedContentFrontModule(instance, brandedContentFrontModuleProvider.get());
  }

  /**
   * Writes straight to the field, so that field cannot be private in SectionNewsListFragment.
   * Public and static, so one dependency can be set on a fragment without building the whole
   * injector.
   */
  public static void injectWeatherUrlProducer(SectionNewsListFragment instance,
      IWeatherUrlProducer weatherUrlProducer) {
    instance.weatherUrlProducer = weatherUrlProducer;
  }

  public static void injectPreferencesRepository(SectionNewsListFragment instance,
      IPreferencesRepository preferencesRepository) {
    instance.preferencesRepository = preferencesRepository;
  }

  public static void injectRelatedContentRepository(SectionNewsListFragment instance,
      RelatedContentRepository relatedContentRepository) {
    instance.relatedContentRepository = relatedContentRepository;
  }

  /**
   * Accepts any CoroutineDispatcher, including a main one. injectMainCoroutineDispatcher below
   * accepts only a MainCoroutineDispatcher.
   */
  public static void injectBackgroundDispatcher(SectionNewsListFragment instance,
      CoroutineDispatcher backgroundDispatcher) {
    instance.backgroundDispatcher = backgroundDispatcher;
  }

  public static void injectMainCoroutineDispatcher(SectionNewsListFragment instance,
      MainCoroutineDispatcher mainCoroutineDispatcher) {
    instance.mainCoroutineDispatcher = mainCoroutineDispatcher;
  }

  public static void injectFilterAndFreezeCatchUpIdsUseCase(SectionNewsListFragment instance,
      FilterAndFreezeCatchUpIdsUseCase filterAndFreezeCatchUpIdsUseCase) {
    instance.filterAndFreezeCatchUpIdsUseCase = filterAndFreezeCatchUpIdsUseCase;
  }

  public static void injectGetFrozenCatchUpIdsUseCase(SectionNewsListFragment instance,
      GetFrozenCatchUpIdsUseCase getFrozenCatchUpIdsUseCase) {
    instance.getFrozenCatchUpIdsUseCase = getFrozenCatchUpIdsUseCase;
  }

  public static void injectGetPopularArticlesUseCase(SectionNewsListFragment instance,
      GetPopularArticlesUseCase getPopularArticlesUseCase) {
    instance.getPopularArticlesUseCase = getPopularArticlesUseCase;
  }

  /**
   * The argument type is nested in NewsListItemFactory, so the fragment receives the factory
   * object, not any list item made from it.
   */
  public static void injectNewsListItemAssistedFactory(SectionNewsListFragment instance,
      NewsListItemFactory.HiltFactory newsListItemAssistedFactory) {
    instance.newsListItemAssistedFactory = newsListItemAssistedFactory;
  }

  public static void injectViewHolderFactoryAssistedFactory(SectionNewsListFragment instance,
      ModuleViewHolderFactory.AssistedFactory viewHolderFactoryAssistedFactory) {
    instance.viewHolderFactoryAssistedFactory = viewHolderFactoryAssistedFactory;
  }

  public static void injectAnalytics(SectionNewsListFragment instance, IAnalyticsService analytics) {
    instance.analytics = analytics;
  }

  public static void injectLocalPropertiesConfiguration(SectionNewsListFragment instance,
      ILocalPropertiesConfiguration localPropertiesConfiguration) {
    instance.localPropertiesConfiguration = localPropertiesConfiguration;
  }

  public static void injectSynchronizationProcessListener(SectionNewsListFragment instance,
      ISynchronizationProcessListener synchronizationProcessListener) {
    instance.synchronizationProcessListener = synchronizationProcessListener;
  }

  /**
   * FragmentStateRepository has no import, so it is resolved from this same package. Moving it to
   * another package would require adding an import here.
   */
  public static void injectStateRepository(SectionNewsListFragment instance,
      FragmentStateRepository stateRepository) {
    instance.stateRepository = stateRepository;
  }

  public static void injectResolveOrphanContentUseCase(SectionNewsListFragment instance,
      ResolveOrphanContentUseCase resolveOrphanContentUseCase) {
    instance.resolveOrphanContentUseCase = resolveOrphanContentUseCase;
  }

  public static void injectPersonalizeModuleConfigRepository(SectionNewsListFragment instance,
      PersonalizeModuleConfigRepository personalizeModuleConfigRepository) {
    instance.personalizeModuleConfigRepository = personalizeModuleConfigRepository;
  }

  public static void injectPersonalizeModuleFactoryWrapper(SectionNewsListFragment instance,
      PersonalizeModuleFactoryWrapper personalizeModuleFactoryWrapper) {
    instance.personalizeModuleFactoryWrapper = personalizeModuleFactoryWrapper;
  }

  /**
   * Setters replace any earlier value without comparing it, so calling one after injectMembers
   * overrides the value its provider supplied.
   */
  public static void injectBrandedContentFrontModule(SectionNewsListFragment instance,
      BrandedContentFrontModule brandedContentFrontModule) {
    instance.brandedContentFrontModule = brandedContentFrontModule;
  }
}
