package com.alravik.android.news;

import android.app.Activity;

import androidx.fragment.app.Fragment;
import com.alravik.android.configuration.di.ConfigurationSingletonModule;
import com.alravik.android.content.utils.prefs.PreferencesSourceModule;
import com.alravik.android.core.di.CoroutinesModule;
import com.alravik.android.crosswords.ui.CrosswordsDelegateAssistedFactory;
import com.alravik.android.news.core.analytics.di.AnalyticsGatewayModule;
import com.alravik.android.news.di.ActivityScopedModule_Companion_ProvideAppUpdateManagerFactory;
import com.alravik.android.news.di.ActivityScopedModule_Companion_ProvideNavModuleServiceFactory;
import com.alravik.android.news.di.ActivityScopedModule_Companion_ProvideWebViewSubscriptionHeaderHandlerFactory;
import com.alravik.android.news.di.ContentRetrieverModule;
import com.alravik.android.news.di.ParseLyModule;
import com.alravik.android.news.di.SingleInstanceServicesModule;
import com.alravik.android.news.di.SingletonUtilsModule;
import com.alravik.android.news.di.repository.RelatedContentModule;
import com.alravik.android.news.features.base.news.listitems.NewsListItemFactoryImpl;
import com.alravik.android.news.features.discover.DiscoverModuleViewModel;
import com.alravik.android.news.features.e_edition.ENewspaperSdkContainer;
import com.alravik.android.news.features.front.modules.PersonalizeModule;
import com.alravik.android.news.features.front.modules.PersonalizeModuleFactoryWrapper;
import com.alravik.android.news.features.front.modules.newsletter.NewsLetterModuleViewModel;
import com.alravik.android.news.features.front.modules.twoup.TwoUpModuleViewModel;
import com.alravik.android.news.features.front.modules.weather.WeatherModule;
import com.alravik.android.news.features.front.utils.BreakingNewsModule;
import com.alravik.android.news.features.popular.GetPopularArticleIdsUsecase;
import com.alravik.android.news.features.popular.GetPopularArticlesUseCase;
import com.alravik.android.news.utils.IsApiInProductionUseCase;
import com.alravik.android.utils.INavModuleService;
import com.alravik.android.utils.WebViewSubscriptionHeaderHandler;
import com.alravik.android.utils.WindowInsetsListenerWithBackgroundColorFactory;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.prideria.play.di.ActivityScopedModule;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * This is the root component holder. Its Builder produces the single app-wide SingletonCImpl, and
 * child components keep a reference to it.
 */
public final class DaggerEuclidApp_HiltComponents_SingletonC {

  public static final class Builder {

    private AnalyticsGatewayModule analyticsGatewayModule;

    private ApplicationContextModule applicationContextModule;

    private BreakingNewsModule breakingNewsModule;

    private ConfigurationSingletonModule configurationSingletonModule;

    private ContentRetrieverModule contentRetrieverModule;

    private CoroutinesModule coroutinesModule;

    private ParseLyModule parseLyModule;

    private PreferencesSourceModule preferencesSourceModule;

    private RelatedContentModule relatedContentModule;

    private SingleInstanceServicesModule singleInstanceServicesModule;

    private SingletonUtilsModule singletonUtilsModule;

    /**
     * The constructor is private, so instances are only created from inside this enclosing class.
     */
    private Builder() {
    }

    /**
     * Passing null throws instead of asking for the default, so leave a setter uncalled to get the
     * default module. A second call replaces the first module.
     */
    public Builder analyticsGatewayModule(AnalyticsGatewayModule analyticsGatewayModule) {
      this.analyticsGatewayModule = Preconditions.checkNotNull(analyticsGatewayModule);
      return this;
    }

    public Builder applicationContextModule(ApplicationContextModule applicationContextModule) {
      this.applicationContextModule = Preconditions.checkNotNull(applicationContextModule);
      return this;
    }

    public Builder breakingNewsModule(BreakingNewsModule breakingNewsModule) {
      this.breakingNewsModule = Preconditions.checkNotNull(breakingNewsModule);
      return this;
    }

    public Builder configurationSingletonModule(
        ConfigurationSingletonModule configurationSingletonModule) {
      this.configurationSingletonModule = Preconditions.checkNotNull(configurationSingletonModule);
      return this;
    }

    public Builder contentRetrieverModule(ContentRetrieverModule contentRetrieverModule) {
      this.contentRetrieverModule = Preconditions.checkNotNull(contentRetrieverModule);
      return this;
    }

    public Builder coroutinesModule(CoroutinesModule coroutinesModule) {
      this.coroutinesModule = Preconditions.checkNotNull(coroutinesModule);
      return this;
    }

    public Builder parseLyModule(ParseLyModule parseLyModule) {
      this.parseLyModule = Preconditions.checkNotNull(parseLyModule);
      return this;
    }

    public Builder preferencesSourceModule(PreferencesSourceModule preferencesSourceModule) {
      this.preferencesSourceModule = Preconditions.checkNotNull(preferencesSourceModule);
      return this;
    }

    public Builder relatedContentModule(RelatedContentModule relatedContentModule) {
      this.relatedContentModule = Preconditions.checkNotNull(relatedContentModule);
      return this;
    }

    public Builder singleInstanceServicesModule(
        SingleInstanceServicesModule singleInstanceServicesModule) {
      this.singleInstanceServicesModule = Preconditions.checkNotNull(singleInstanceServicesModule);
      return this;
    }

    public Builder singletonUtilsModule(SingletonUtilsModule singletonUtilsModule) {
      this.singletonUtilsModule = Preconditions.checkNotNull(singletonUtilsModule);
      return this;
    }

    /**
     * Every module left unset is filled with a new default instance here, before the component is
     * built. ApplicationContextModule is the one exception and has no default.
     */
    public EuclidApp_HiltComponents.SingletonC build() {
      if (analyticsGatewayModule == null) {
        this.analyticsGatewayModule = new AnalyticsGatewayModule();
      }
      // Throws IllegalStateException if applicationContextModule(...) was never called. Without it
      // there is no Context for ApplicationContextModule_ProvideContextFactory to supply.
      Preconditions.checkBuilderRequirement(applicationContextModule, ApplicationContextModule.class);
      if (breakingNewsModule == null) {
        this.breakingNewsModule = new BreakingNewsModule();
      }
      if (configurationSingletonModule == null) {
        this.configurationSingletonModule = new ConfigurationSingletonModule();
      }
      if (contentRetrieverModule == null) {
        this.contentRetrieverModule = new ContentRetrieverModule();
      }
      if (coroutinesModule == null) {
        this.coroutinesModule = new CoroutinesModule();
      }
      if (parseLyModule == null) {
        this.parseLyModule = new ParseLyModule();
      }
      if (preferencesSourceModule == null) {
        this.preferencesSourceModule = new PreferencesSourceModule();
      }
      if (relatedContentModule == null) {
        this.relatedContentModule = new RelatedContentModule();
      }
      if (singleInstanceServicesModule == null) {
        this.singleInstanceServicesModule = new SingleInstanceServicesModule();
      }
      if (singletonUtilsModule == null) {
        this.singletonUtilsModule = new SingletonUtilsModule();
      }
      return new SingletonCImpl(analyticsGatewayModule, applicationContextModule, breakingNewsModule, configurationSingletonModule, contentRetrieverModule, coroutinesModule, parseLyModule, preferencesSourceModule, relatedContentModule, singleInstanceServicesModule, singletonUtilsModule);
    }
  }

  /**
   * Creates one ActivityRetainedCImpl per build() call, bound to the shared singleton component.
   */
  private static final class ActivityRetainedCBuilder implements EuclidApp_HiltComponents.ActivityRetainedC.Builder {

    private final SingletonCImpl singletonCImpl;

    private SavedStateHandleHolder savedStateHandleHolder;

    private ActivityRetainedCBuilder(SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;
    }

    @Override
    public ActivityRetainedCBuilder savedStateHandleHolder(
        SavedStateHandleHolder savedStateHandleHolder) {
      this.savedStateHandleHolder = Preconditions.checkNotNull(savedStateHandleHolder);
      return this;
    }

    @Override
    public EuclidApp_HiltComponents.ActivityRetainedC build() {
      // The holder is required. build() throws IllegalStateException if
      // savedStateHandleHolder(...) was not called first.
      Preconditions.checkBuilderRequirement(savedStateHandleHolder, SavedStateHandleHolder.class);
      return new ActivityRetainedCImpl(singletonCImpl, savedStateHandleHolder);
    }
  }

  /**
   * Each fragment component is tied to the singleton, retained and activity components passed in
   * here. All three are shared references, not copies.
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
      this.fragment = Preconditions.checkNotNull(fragment);
      return this;
    }

    @Override
    public EuclidApp_HiltComponents.FragmentC build() {
      // A fragment must be supplied before build(), otherwise this throws IllegalStateException.
      Preconditions.checkBuilderRequirement(fragment, Fragment.class);
      return new FragmentCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, fragment);
    }
  }

  /**
   * This component outlives configuration changes of its activity. Its ActivityRetainedLifecycle
   * is held once per instance.
   */
  private static final class ActivityRetainedCImpl extends EuclidApp_HiltComponents.ActivityRetainedC {

    private final SingletonCImpl singletonCImpl;

    /**
     * This self-reference is handed to builders and providers so they all point at this same
     * retained component instance.
     */
    private final ActivityRetainedCImpl activityRetainedCImpl = this;

    Provider<ActivityRetainedLifecycle> provideActivityRetainedLifecycleProvider;

    ActivityRetainedCImpl(SingletonCImpl singletonCImpl,
        SavedStateHandleHolder savedStateHandleHolderParam) {
      this.singletonCImpl = singletonCImpl;

      initialize(savedStateHandleHolderParam);

    }

    @SuppressWarnings("unchecked")
    private void initialize(final SavedStateHandleHolder savedStateHandleHolderParam) {
      // DoubleCheck caches the first result, so every getActivityRetainedLifecycle() call on this
      // component returns the same lifecycle object. The object is created lazily on the first
      // get().
      this.provideActivityRetainedLifecycleProvider = DoubleCheck.provider(new SwitchingProvider<ActivityRetainedLifecycle>(singletonCImpl, activityRetainedCImpl, 0));
    }

    @Override
    public ActivityComponentBuilder activityComponentBuilder() {
      // A new activity builder is returned on each call. All of them share this retained component
      // and the singleton.
      return new ActivityCBuilder(singletonCImpl, activityRetainedCImpl);
    }

    @Override
    public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
      // The value is cached by DoubleCheck, so repeated calls never create a second lifecycle.
      return provideActivityRetainedLifecycleProvider.get();
    }

    /**
     * A single provider class serves bindings by integer id instead of needing one class per
     * binding.
     */
    private static final class SwitchingProvider<T> implements Provider<T> {

      private final SingletonCImpl singletonCImpl;

      private final ActivityRetainedCImpl activityRetainedCImpl;

      private final int id;

      SwitchingProvider(SingletonCImpl singletonCImpl,
          ActivityRetainedCImpl activityRetainedCImpl, int id) {
        this.singletonCImpl = singletonCImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        // The id picks the binding to produce. Only 0 is mapped here, so a new binding on this
        // component needs its own case and a matching id.
        switch (id) {
          case 0: // dagger.hilt.android.ActivityRetainedLifecycle 
          return (T) ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory.provideActivityRetainedLifecycle();

          // An unknown id is a wiring error and fails fast rather than returning null.
          default: throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * This is the per-activity component. Its helper methods create a new object on every call, and
   * only the fields assigned in initialize hold providers.
   */
  private static final class ActivityCImpl extends EuclidApp_HiltComponents.ActivityC {

    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    /**
     * This self-reference is handed to child builders and providers so they all share this
     * activity component.
     */
    private final ActivityCImpl activityCImpl = this;

    private final Activity activity;

    private final ActivityScopedModule activityScopedModule;

    Provider<CrosswordsDelegateAssistedFactory> crosswordsDelegateAssistedFactoryProvider;

    Provider<ENewspaperSdkContainer> eNewspaperSdkContainerProvider;

    Provider<PersonalizeModule.Factory> factoryProvider;

    Provider<WeatherModule.Factory> factoryProvider2;

    Provider<DiscoverModuleViewModel.HiltFactory> hiltFactoryProvider;

    Provider<NewsLetterModuleViewModel.HiltFactory> hiltFactoryProvider2;

    Provider<TwoUpModuleViewModel.HiltFactory> hiltFactoryProvider3;

    Provider<NewsListItemFactoryImpl.HiltFactory> hiltFactoryProvider4;

    Provider<PersonalizeModuleFactoryWrapper> personalizeModuleFactoryWrapperProvider;

    Provider<WindowInsetsListenerWithBackgroundColorFactory> windowInsetsListenerWithBackgroundColorFactoryProvider;

    ActivityCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityScopedModule activityScopedModuleParam,
        Activity activityParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activity = activityParam;
      this.activityScopedModule = activityScopedModuleParam;
      // The parent components, activity and module are assigned first, so they are already set
      // when initialize runs.
      initialize(activityScopedModuleParam, activityParam);

    }

    /**
     * This is unscoped, so each call returns a new use case. The repository comes from the
     * singleton-held provider.
     */
    GetPopularArticleIdsUsecase getPopularArticleIdsUsecase() {
      return new GetPopularArticleIdsUsecase(singletonCImpl.bindTopPostRepositoryProvider.get());
    }

    /**
     * A new GetPopularArticlesUseCase is built on every call, with its own fresh ids use case. The
     * IO and main dispatchers come from the singleton component.
     */
    GetPopularArticlesUseCase getPopularArticlesUseCase() {
      return new GetPopularArticlesUseCase(getPopularArticleIdsUsecase(), singletonCImpl.provideIOCoroutineDispatcherProvider.get(), singletonCImpl.provideMainCoroutineDispatcherProvider.get());
    }

    /**
     * This is built from the Activity rather than the application context, so it should not
     * outlive that activity. It is not cached, and each call asks the factory again.
     */
    AppUpdateManager appUpdateManager() {
      return ActivityScopedModule_Companion_ProvideAppUpdateManagerFactory.provideAppUpdateManager(activity);
    }

    /**
     * Only the application context is passed here, not the activity.
     */
    IsApiInProductionUseCase isApiInProductionUseCase() {
      return new IsApiInProductionUseCase(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));
    }

    WebViewSubscriptionHeaderHandler webViewSubscriptionHeaderHandler() {
      // This combines singleton config and preview state with the current activity. It is rebuilt
      // on each call.
      return ActivityScopedModule_Companion_ProvideWebViewSubscriptionHeaderHandlerFactory.provideWebViewSubscriptionHeaderHandler(singletonCImpl.appConfigRepository(), singletonCImpl.provideSubscriptionPreviewHandlerProvider.get(), activity);
    }

    INavModuleService iNavModuleService() {
      // This uses the application context, so it does not hold the activity.
      return ActivityScopedModule_Companion_ProvideNavModuleServiceFactory.provideNavModuleService(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));
    }
  }
}
