/*
 * Declares the application's Hilt component tree: one root SingletonC component and seven
 * subcomponents. Each child is attached through a small builder module whose subcomponents
 * attribute names it and whose one @Binds method exposes the child's Builder as the matching Hilt
 * builder interface. Parents then implement entry points so Hilt's component managers can fetch
 * those builders at runtime. The chain runs SingletonC, ActivityRetainedC, ActivityC, FragmentC,
 * ViewWithFragmentC, with ViewModelC under ActivityRetainedC, ViewC under ActivityC and ServiceC
 * under SingletonC. A binding is visible to descendants of the component installing it, never to
 * ancestors.
 */
package com.alravik.android.news;

import androidx.hilt.work.HiltWrapper_WorkerFactoryModule;

import com.alravik.android.FlutterCacheModule;
import com.alravik.android.ads.DfpAdRetriever;
import com.alravik.android.configuration.ConfigurationApplicationModule;
import com.alravik.android.configuration.di.ConfigurationSingletonModule;
import com.alravik.android.content.utils.prefs.PreferencesSourceModule;
import com.alravik.android.core.di.CoroutinesModule;
import com.alravik.android.crosswords.ui.CrosswordsFragmentViewModel_HiltModules;
import com.alravik.android.crosswords.ui.CrosswordsFragment_GeneratedInjector;
import com.alravik.android.crosswords.ui.activity.ActivityCrosswords_GeneratedInjector;
import com.alravik.android.euclid_repository.di.SessionTrackerModule;
import com.alravik.android.imaPlayer.HiltWrapper_ImaPlayer_ImaPlayerEntryPoint;
import com.alravik.android.imaPlayer.ImaPlayer;
import com.alravik.android.news.comments.CommentActivity_GeneratedInjector;
import com.alravik.android.news.comments.CoralCommentingFragment_GeneratedInjector;
import com.alravik.android.news.core.analytics.di.AnalyticsGatewayModule;
import com.alravik.android.news.core.ui.ActivityAgeBlocker_GeneratedInjector;
import com.alravik.android.news.di.ActivityScopedModule;
import com.alravik.android.news.di.AppAnalyticsModule;
import com.alravik.android.news.di.ContentRetrieverModule;
import com.alravik.android.news.di.InitializerEntryPoint;
import com.alravik.android.news.di.ParseLyModule;
import com.alravik.android.news.di.PlayEmbeddedModule;
import com.alravik.android.news.di.SingleInstanceBindsModule;
import com.alravik.android.news.di.SingleInstanceServicesModule;
import com.alravik.android.news.di.SingletonUtilsModule;
import com.alravik.android.news.di.TopPostsModule;
import com.alravik.android.news.di.ViewScopedModule;
import com.alravik.android.news.di.repository.RelatedContentModule;
import com.alravik.android.news.feature.discover.di.DiscoverApplicationModule;
import com.alravik.android.news.feature.foryou.catchup.CatchUpViewModel_HiltModules;
import com.alravik.android.news.features.article.ActivityArticle_GeneratedInjector;
import com.alravik.android.news.features.article.view.ArticleView_GeneratedInjector;
import com.alravik.android.news.features.base.ActivityShare_GeneratedInjector;
import com.alravik.android.news.features.base.BaseActivity_GeneratedInjector;
import com.alravik.android.news.features.base.LocalSectionPagerFragment_GeneratedInjector;
import com.alravik.android.news.features.base.PromoViewContainer_GeneratedInjector;
import com.alravik.android.news.features.base.analytics.AnalyticsUtility;
import com.alravik.android.news.features.base.front.FrontUtilities;
import com.alravik.android.news.features.base.news.NavigationViewModel_HiltModules;
import com.alravik.android.news.features.base.news.SectionNewsListFragmentViewModel_HiltModules;
import com.alravik.android.news.features.base.news.SectionNewsListFragment_GeneratedInjector;
import com.alravik.android.news.features.base.news.listitems.di.NewsListItemFactoryModule;
import com.alravik.android.news.features.base.news.ui.AssembledContentViewModel_HiltModules;
import com.alravik.android.news.features.base.utils.AppUpdater;
import com.alravik.android.news.features.base.utils.Utils;
import com.alravik.android.news.features.base.view.FollowTopicButton_GeneratedInjector;
import com.alravik.android.news.features.base.view.FollowTopicView_GeneratedInjector;
import com.alravik.android.news.features.base.view.FrontOembed_GeneratedInjector;
import com.alravik.android.news.features.base.view.LocalFrontRibbon_GeneratedInjector;
import com.alravik.android.news.features.base.view.LocalPromoView_GeneratedInjector;
import com.alravik.android.news.features.base.view.OembedView_GeneratedInjector;
import com.alravik.android.news.features.base.view.RibbonViewModel_HiltModules;
import com.alravik.android.news.features.caught_up.CaughtUpFragment_GeneratedInjector;
import com.alravik.android.news.features.caught_up.CaughtUpViewModel_HiltModules;
import com.alravik.android.news.features.configuration.ApplicationConfiguration;
import com.alravik.android.news.features.configuration.ConfigLoaderModule;
import com.alravik.android.news.features.configuration.ConfigLoaderWorker_HiltModule;
import com.alravik.android.news.features.deeplinks.ActivityDeepLink_GeneratedInjector;
import com.alravik.android.news.features.document_cloud.DocumentCloudRepositoryModule;
import com.alravik.android.news.features.e_edition.EEditionFragment_GeneratedInjector;
import com.alravik.android.news.features.e_edition.EEditionViewModel_HiltModules;
import com.alravik.android.news.features.front.ActivityNavigationViewModel_HiltModules;
import com.alravik.android.news.features.front.ActivityNavigation_GeneratedInjector;
import com.alravik.android.news.features.front.utils.BreakingNewsModule;
import com.alravik.android.news.features.front.view.WeatherContentView_GeneratedInjector;
import com.alravik.android.news.features.local_storage.PreferencesManager;
import com.alravik.android.news.features.manage_publications.PublicationsViewModel_HiltModules;
import com.alravik.android.news.features.manage_publications.PublicationsView_GeneratedInjector;
import com.alravik.android.news.features.manage_publications.di.PublicationsSingletonModule;
import com.alravik.android.news.features.my_topics.FollowedTopicsView_GeneratedInjector;
import com.alravik.android.news.features.my_topics.MyTopicsPagerFragmentViewModel_HiltModules;
import com.alravik.android.news.features.my_topics.MyTopicsPagerFragment_GeneratedInjector;
import com.alravik.android.news.features.notifications.AlravikNewsFirebaseMessagingService_GeneratedInjector;
import com.alravik.android.news.features.notifications.AlravikNewsUAAutoPilot;
import com.alravik.android.news.features.notifications.NotificationEntryPoint;
import com.alravik.android.news.features.notifications.NotificationReceiver_GeneratedInjector;
import com.alravik.android.news.features.onboarding.ActivityOnBoard_GeneratedInjector;
import com.alravik.android.news.features.onboarding.FormerPrintUserMigration_FormerPrintOnboardingViewModel_HiltModules;
import com.alravik.android.news.features.play.PlayFragmentViewModel_HiltModules;
import com.alravik.android.news.features.play.PlayFragment_GeneratedInjector;
import com.alravik.android.news.features.search.SearchFragment_GeneratedInjector;
import com.alravik.android.news.features.sections.SectionsFragmentViewModel_HiltModules;
import com.alravik.android.news.features.sections.SectionsFragment_GeneratedInjector;
import com.alravik.android.news.features.sections.SectionsView_GeneratedInjector;
import com.alravik.android.news.features.settings.SettingsFragment_GeneratedInjector;
import com.alravik.android.news.features.settings.SettingsView_GeneratedInjector;
import com.alravik.android.news.features.settings.test_options.ActivityRemoteConfigQA_GeneratedInjector;
import com.alravik.android.news.features.settings.test_options.ActivityTargetingQA_GeneratedInjector;
import com.alravik.android.news.features.splash.ActivityLoading_GeneratedInjector;
import com.alravik.android.news.features.sports_scores.BoxScoresView_GeneratedInjector;
import com.alravik.android.news.features.standalone.ActivityStandaloneNews_GeneratedInjector;
import com.alravik.android.news.features.subscription_selection.ActivitySubscriptionSelection_GeneratedInjector;
import com.alravik.android.news.features.subscription_selection.PostPurchaseDialogFragment_GeneratedInjector;
import com.alravik.android.news.features.video.ActivityVideo_GeneratedInjector;
import com.alravik.android.news.features.widget.FrontAccessActivity_GeneratedInjector;
import com.alravik.android.news.settings.ActivityContactUs_GeneratedInjector;
import com.alravik.android.news.settings.ActivityDownloadAllArticles_GeneratedInjector;
import com.alravik.android.news.settings.ActivityLawyerese_GeneratedInjector;
import com.alravik.android.news.settings.ActivityProfile_GeneratedInjector;
import com.alravik.android.news.settings.ActivitySettingsWebViewAuth_GeneratedInjector;
import com.alravik.android.news.settings.ActivitySubscriptionSupport_GeneratedInjector;
import com.alravik.android.news.settings.FaqActivity_GeneratedInjector;
import com.alravik.android.news.settings.FeedbackActivity_GeneratedInjector;
import com.alravik.android.news.settings.HiltWrapper_AllArticlesDownloader_AllArticlesDownloaderEntryPoint;
import com.alravik.android.news.settings.SettingsActivity_GeneratedInjector;
import com.alravik.android.news.settings.home_selection.ActivityHomeScreenSelection_GeneratedInjector;
import com.alravik.android.news.settings.test_options.ActivityAnalyticsLogger_GeneratedInjector;
import com.alravik.android.news.settings.test_options.ActivityAppStateSetter_GeneratedInjector;
import com.alravik.android.news.settings.test_options.ActivityLocationPicker_GeneratedInjector;
import com.alravik.android.news.settings.test_options.urls_recap.UrlsRecapActivity_GeneratedInjector;
import com.alravik.android.news.settings.test_options.urls_recap.UrlsRecapModule;
import com.alravik.android.subscriptions.SubscriptionStore;
import com.alravik.android.subscriptions.di.SubscriptionModule;
import com.alravik.android.weather.ActivityWeatherLocations_GeneratedInjector;
import com.alravik.android.weather.ActivityWeatherSearch_GeneratedInjector;
import com.alravik.android.weather.ActivityWeather_GeneratedInjector;
import com.alravik.android.weather.FragmentWeatherLocations_GeneratedInjector;
import com.alravik.android.weather.views.WeatherMultiLocationView_GeneratedInjector;
import com.alravik.android.weather.views.WeatherRadarView_GeneratedInjector;
import com.prideria.android.news.UsatFlutterCacheModule;
import com.prideria.play.PlaySubscriptionSelectionViewModel_HiltModules;
import com.prideria.play.PlayWebViewViewModel_HiltModules;
import com.prideria.play.ProfileIconViewModel_HiltModules;
import com.prideria.play.SettingsViewModel_HiltModules;
import com.prideria.play.SplashViewModel_HiltModules;
import com.prideria.play.WebViewScreenViewModel_HiltModules;
import com.prideria.play.di.PlayNetworkingModule;
import com.prideria.play.di.PlayRepositoryModule;

import dagger.Binds;
import dagger.Component;
import dagger.Subcomponent;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.components.ViewWithFragmentComponent;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.flags.HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_DefaultViewModelFactories_ActivityModule;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ViewModelModule;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_LifecycleModule;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivitySavedStateHandleModule;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.HiltWrapper_ActivityModule;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedComponent;

import jakarta.inject.Singleton;

/**
 * Nested types appear leaf-first: each builder module sits just before the subcomponent it
 * attaches, and the component that installs that module comes later, ending with the root
 * SingletonC.
 */
public final class EuclidApp_HiltComponents {
  /**
   * Private constructor keeps this holder from being instantiated; every member is a static nested
   * type or interface reached through the class name.
   */
  private EuclidApp_HiltComponents() {}

  /**
   * Installed only by FragmentC, which makes ViewWithFragmentC a child of each fragment component;
   * views needing fragment-level bindings get their component from here rather than from ViewC
   * under the activity.
   */
  @dagger.Module(
      subcomponents = ViewWithFragmentC.class
  )
  interface ViewWithFragmentCBuilderModule {
    /**
     * Lets code asking for the generic ViewWithFragmentComponentBuilder receive this Builder;
     * FragmentC hands it out through
     * ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint.
     */
    @Binds
    ViewWithFragmentComponentBuilder bind(ViewWithFragmentC.Builder builder);
  }

  /**
   * Empty modules list, so it adds no bindings and sees only what FragmentC, ActivityC,
   * ActivityRetainedC and SingletonC provide. It lists no view injectors either, so every injected
   * view shown in this tree is served by ViewC instead.
   */
  @Subcomponent()
  public abstract static class ViewWithFragmentC implements ViewWithFragmentComponent, GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends ViewWithFragmentComponentBuilder {
    }
  }

  /**
   * Installed by ActivityC, so each fragment component is built beneath its host activity's
   * component and can reach bindings from ActivityScopedModule and NewsListItemFactoryModule.
   */
  @dagger.Module(
      subcomponents = FragmentC.class
  )
  interface FragmentCBuilderModule {
    /**
     * ActivityC exposes this binding through
     * FragmentComponentManager.FragmentComponentBuilderEntryPoint, which is how a fragment obtains
     * the builder for its own component.
     */
    @Binds
    FragmentComponentBuilder bind(FragmentC.Builder builder);
  }

  /**
   * Lists 13 fragment injectors; a fragment that is injected needs its injector in this list. The
   * only module is ViewWithFragmentCBuilderModule, so FragmentC adds no bindings beyond the child
   * builder. DefaultViewModelFactories.FragmentEntryPoint gives fragments the Hilt view model
   * factory, and the ViewWithFragmentComponentBuilderEntryPoint lets views inside fragments build
   * their component.
   */
  @Subcomponent(
      modules = ViewWithFragmentCBuilderModule.class
  )
  public abstract static class FragmentC implements CrosswordsFragment_GeneratedInjector, CoralCommentingFragment_GeneratedInjector, LocalSectionPagerFragment_GeneratedInjector, SectionNewsListFragment_GeneratedInjector, CaughtUpFragment_GeneratedInjector, EEditionFragment_GeneratedInjector, MyTopicsPagerFragment_GeneratedInjector, PlayFragment_GeneratedInjector, SearchFragment_GeneratedInjector, SectionsFragment_GeneratedInjector, SettingsFragment_GeneratedInjector, PostPurchaseDialogFragment_GeneratedInjector, FragmentWeatherLocations_GeneratedInjector, FragmentComponent, DefaultViewModelFactories.FragmentEntryPoint, ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint, GeneratedComponent {
    /**
     * All builder methods come from FragmentComponentBuilder, so nothing is declared here; Dagger
     * uses this interface to create each FragmentC.
     */
    @Subcomponent.Builder
    interface Builder extends FragmentComponentBuilder {
    }
  }

  /**
   * Installed by ActivityC, so ViewC is a sibling of FragmentC rather than its child: views using
   * it see activity and higher bindings but nothing bound in any fragment component.
   */
  @dagger.Module(
      subcomponents = ViewC.class
  )
  interface ViewCBuilderModule {
    /**
     * Handed to views through ViewComponentManager.ViewComponentBuilderEntryPoint, which ActivityC
     * implements.
     */
    @Binds
    ViewComponentBuilder bind(ViewC.Builder builder);
  }

  /**
   * Installs ViewScopedModule, whose bindings exist only in this component, and lists 16 view
   * injectors. ViewWithFragmentC does not install ViewScopedModule, so a view switched to the
   * fragment-attached component would lose those bindings.
   */
  @Subcomponent(
      modules = ViewScopedModule.class
  )
  public abstract static class ViewC implements ArticleView_GeneratedInjector, PromoViewContainer_GeneratedInjector, FollowTopicButton_GeneratedInjector, FollowTopicView_GeneratedInjector, FrontOembed_GeneratedInjector, LocalFrontRibbon_GeneratedInjector, LocalPromoView_GeneratedInjector, OembedView_GeneratedInjector, WeatherContentView_GeneratedInjector, PublicationsView_GeneratedInjector, FollowedTopicsView_GeneratedInjector, SectionsView_GeneratedInjector, SettingsView_GeneratedInjector, BoxScoresView_GeneratedInjector, WeatherMultiLocationView_GeneratedInjector, WeatherRadarView_GeneratedInjector, ViewComponent, GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends ViewComponentBuilder {
    }
  }

  /**
   * Installed by ActivityRetainedC rather than ActivityC, so view model components hang off the
   * retained component that outlives single activity instances, and therefore cannot see
   * activity-level bindings.
   */
  @dagger.Module(
      subcomponents = ViewModelC.class
  )
  interface ViewModelCBuilderModule {
    /**
     * Bound so HiltViewModelFactory can obtain a ViewModelComponentBuilder and build a ViewModelC
     * for each view model it creates.
     */
    @Binds
    ViewModelComponentBuilder bind(ViewModelC.Builder builder);
  }

  /**
   * The 20 BindsModule entries here pair one-to-one with the 20 KeyModule entries in
   * ActivityRetainedC, naming the same view models; keep both lists in step when a view model is
   * added or removed. HiltWrapper_HiltViewModelFactory_ViewModelModule is the one entry not tied
   * to a single view model. HiltViewModelFactory.ViewModelFactoriesEntryPoint, implemented below,
   * is how the factory reads the view model bindings these modules contribute.
   */
  @Subcomponent(
      modules = {
      ActivityNavigationViewModel_HiltModules.BindsModule.class,
      AssembledContentViewModel_HiltModules.BindsModule.class,
      CatchUpViewModel_HiltModules.BindsModule.class,
      CaughtUpViewModel_HiltModules.BindsModule.class,
      CrosswordsFragmentViewModel_HiltModules.BindsModule.class,
      EEditionViewModel_HiltModules.BindsModule.class,
      FormerPrintUserMigration_FormerPrintOnboardingViewModel_HiltModules.BindsModule.class,
      HiltWrapper_HiltViewModelFactory_ViewModelModule.class,
      MyTopicsPagerFragmentViewModel_HiltModules.BindsModule.class,
      NavigationViewModel_HiltModules.BindsModule.class,
      PlayFragmentViewModel_HiltModules.BindsModule.class,
      PlaySubscriptionSelectionViewModel_HiltModules.BindsModule.class,
      PlayWebViewViewModel_HiltModules.BindsModule.class,
      ProfileIconViewModel_HiltModules.BindsModule.class,
      PublicationsViewModel_HiltModules.BindsModule.class,
      RibbonViewModel_HiltModules.BindsModule.class,
      SectionNewsListFragmentViewModel_HiltModules.BindsModule.class,
      SectionsFragmentViewModel_HiltModules.BindsModule.class,
      SettingsViewModel_HiltModules.BindsModule.class,
      SplashViewModel_HiltModules.BindsModule.class,
      WebViewScreenViewModel_HiltModules.BindsModule.class
  }
  )
  public abstract static class ViewModelC implements ViewModelComponent, HiltViewModelFactory.ViewModelFactoriesEntryPoint, GeneratedComponent {
    // Empty because every method is inherited from ViewModelComponentBuilder; it is the builder
    // reached through ViewModelCBuilderModule.
    @Subcomponent.Builder
    interface Builder extends ViewModelComponentBuilder {
    }
  }

  /**
   * Installed by ActivityRetainedC, so each ActivityC is built under the retained component, which
   * is shared across activity instances that the activity component itself does not survive.
   */
  @dagger.Module(
      subcomponents = ActivityC.class
  )
  interface ActivityCBuilderModule {
    /**
     * Reached through ActivityComponentManager.ActivityComponentBuilderEntryPoint, which
     * ActivityRetainedC implements.
     */
    @Binds
    ActivityComponentBuilder bind(ActivityC.Builder builder);
  }

  /**
   * Per-activity component. Its ancestors are ActivityRetainedC and then SingletonC. The two
   * ActivityScopedModule entries are different classes. The second is written with its full
   * package because the short name already refers to the imported com.alravik.android.news.di one.
   * FragmentCBuilderModule and ViewCBuilderModule attach fragments and plain views here, so both
   * can inject activity-scoped bindings.
   */
  @Subcomponent(
      modules = {
      ActivityScopedModule.class,
      com.prideria.play.di.ActivityScopedModule.class,
      FragmentCBuilderModule.class,
      ViewCBuilderModule.class,
      HiltWrapper_ActivityModule.class,
      HiltWrapper_DefaultViewModelFactories_ActivityModule.class,
      NewsListItemFactoryModule.class
  }
  )
  public abstract static class ActivityC implements ActivityCrosswords_GeneratedInjector, CommentActivity_GeneratedInjector, ActivityAgeBlocker_GeneratedInjector, ActivityArticle_GeneratedInjector, ActivityShare_GeneratedInjector, BaseActivity_GeneratedInjector, ActivityDeepLink_GeneratedInjector, ActivityNavigation_GeneratedInjector, ActivityOnBoard_GeneratedInjector, ActivityRemoteConfigQA_GeneratedInjector, ActivityTargetingQA_GeneratedInjector, ActivityLoading_GeneratedInjector, ActivityStandaloneNews_GeneratedInjector, ActivitySubscriptionSelection_GeneratedInjector, ActivityVideo_GeneratedInjector, FrontAccessActivity_GeneratedInjector, ActivityContactUs_GeneratedInjector, ActivityDownloadAllArticles_GeneratedInjector, ActivityLawyerese_GeneratedInjector, ActivityProfile_GeneratedInjector, ActivitySettingsWebViewAuth_GeneratedInjector, ActivitySubscriptionSupport_GeneratedInjector, FaqActivity_GeneratedInjector, FeedbackActivity_GeneratedInjector, SettingsActivity_GeneratedInjector, ActivityHomeScreenSelection_GeneratedInjector, ActivityAnalyticsLogger_GeneratedInjector, ActivityAppStateSetter_GeneratedInjector, ActivityLocationPicker_GeneratedInjector, UrlsRecapActivity_GeneratedInjector, ActivityWeatherLocations_GeneratedInjector, ActivityWeatherSearch_GeneratedInjector, ActivityWeather_GeneratedInjector, ActivityComponent, DefaultViewModelFactories.ActivityEntryPoint, HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint, FragmentComponentManager.FragmentComponentBuilderEntryPoint, ViewComponentManager.ViewComponentBuilderEntryPoint, GeneratedComponent {
    // The entry points ActivityC implements give activities the default view model factory, the
    // creator used by HiltViewModelFactory, and the builders for FragmentC and ViewC, making the
    // activity component the source of all three. It lists 33 activity injectors; an injected
    // activity needs its injector here.
    @Subcomponent.Builder
    interface Builder extends ActivityComponentBuilder {
    }
  }

  /**
   * Installed in SingletonC, so ActivityRetainedC sits directly under the root and sees every
   * singleton binding.
   */
  @dagger.Module(
      subcomponents = ActivityRetainedC.class
  )
  interface ActivityRetainedCBuilderModule {
    /**
     * SingletonC exposes this binding through the ActivityRetainedComponentBuilderEntryPoint
     * wrapper it implements.
     */
    @Binds
    ActivityRetainedComponentBuilder bind(ActivityRetainedC.Builder builder);
  }

  /**
   * Holds the 20 KeyModule entries that mark which view models Hilt's factory handles, plus the
   * builder modules for ActivityC and ViewModelC, so both children share one retained parent.
   * LifecycleModule and ActivitySavedStateHandleModule supply retained lifecycle and saved state
   * handle support, and the ActivityRetainedLifecycleEntryPoint lets callers read that lifecycle
   * from the component.
   */
  @Subcomponent(
      modules = {
      ActivityNavigationViewModel_HiltModules.KeyModule.class,
      AssembledContentViewModel_HiltModules.KeyModule.class,
      CatchUpViewModel_HiltModules.KeyModule.class,
      CaughtUpViewModel_HiltModules.KeyModule.class,
      CrosswordsFragmentViewModel_HiltModules.KeyModule.class,
      EEditionViewModel_HiltModules.KeyModule.class,
      ActivityCBuilderModule.class,
      ViewModelCBuilderModule.class,
      FormerPrintUserMigration_FormerPrintOnboardingViewModel_HiltModules.KeyModule.class,
      HiltWrapper_ActivityRetainedComponentManager_LifecycleModule.class,
      HiltWrapper_ActivitySavedStateHandleModule.class,
      MyTopicsPagerFragmentViewModel_HiltModules.KeyModule.class,
      NavigationViewModel_HiltModules.KeyModule.class,
      PlayFragmentViewModel_HiltModules.KeyModule.class,
      PlaySubscriptionSelectionViewModel_HiltModules.KeyModule.class,
      PlayWebViewViewModel_HiltModules.KeyModule.class,
      ProfileIconViewModel_HiltModules.KeyModule.class,
      PublicationsViewModel_HiltModules.KeyModule.class,
      RibbonViewModel_HiltModules.KeyModule.class,
      SectionNewsListFragmentViewModel_HiltModules.KeyModule.class,
      SectionsFragmentViewModel_HiltModules.KeyModule.class,
      SettingsViewModel_HiltModules.KeyModule.class,
      SplashViewModel_HiltModules.KeyModule.class,
      WebViewScreenViewModel_HiltModules.KeyModule.class
  }
  )
  public abstract static class ActivityRetainedC implements ActivityRetainedComponent, ActivityComponentManager.ActivityComponentBuilderEntryPoint, HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint, GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends ActivityRetainedComponentBuilder {
    }
  }

  /**
   * Installed directly in SingletonC, so service components have no activity or retained ancestor
   * and see only singleton bindings.
   */
  @dagger.Module(
      subcomponents = ServiceC.class
  )
  interface ServiceCBuilderModule {
    /**
     * SingletonC implements ServiceComponentManager.ServiceComponentBuilderEntryPoint to hand this
     * builder to services.
     */
    @Binds
    ServiceComponentBuilder bind(ServiceC.Builder builder);
  }

  /**
   * No modules and one injector, for the messaging service; any other injected service needs its
   * injector added here. The NotificationReceiver injector sits on SingletonC instead, so that
   * receiver gets only singleton bindings.
   */
  @Subcomponent()
  public abstract static class ServiceC implements AlravikNewsFirebaseMessagingService_GeneratedInjector, ServiceComponent, GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends ServiceComponentBuilder {
    }
  }

  @Component(
      modules = {
      AnalyticsGatewayModule.class,
      AppAnalyticsModule.class,
      ApplicationContextModule.class,
      BreakingNewsModule.class,
      ConfigLoaderModule.class,
      ConfigLoaderWorker_HiltModule.class,
      ConfigurationApplicationModule.class,
      ConfigurationSingletonModule.class,
      ContentRetrieverModule.class,
      CoroutinesModule.class,
      DiscoverApplicationModule.class,
      DocumentCloudRepositoryModule.class,
      ActivityRetainedCBuilderModule.class,
      ServiceCBuilderModule.class,
      FlutterCacheModule.class,
      HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule.class,
      HiltWrapper_WorkerFactoryModule.class,
      ParseLyModule.class,
      PlayEmbeddedModule.class,
      PlayNetworkingModule.class,
      PlayRepositoryModule.class,
      PreferencesSourceModule.class,
      PublicationsSingletonModule.class,
      RelatedContentModule.class,
      SessionTrackerModule.class,
      SingleInstanceBindsModule.class,
      SingleInstanceServicesModule.class,
      SingletonUtilsModule.class,
      SubscriptionModule.class,
      TopPostsModule.class,
      UrlsRecapModule.class,
      UsatFlutterCacheModule.class
  }
  )
  @Singleton
  @javax.inject.Singleton
  public abstract static class SingletonC implements EuclidApp_GeneratedInjector, HiltWrapper_ApplicationCore_ApplicationEarlyEntryPoint, InitializerEntryPoint, AnalyticsUtility.AnalyticsEntryPoint, FrontUtilities.PreferencesManagerEntryPoint, AppUpdater.PreferencesManagerEntryPoint, Utils.PreferencesManagerEntryPoint, ApplicationConfiguration.ApplicationConfigurationEntryPoint, PreferencesManager.PreferencesManagerEntryPoint, AlravikNewsUAAutoPilot.AutoPilotEntryPoint, NotificationEntryPoint, NotificationReceiver_GeneratedInjector, HiltWrapper_AllArticlesDownloader_AllArticlesDownloaderEntryPoint, SubscriptionStore.SharedPreferenceEntryPoint, com.prideria.play.InitializerEntryPoint, FragmentGetContextFix.FragmentGetContextFixEntryPoint, HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint, ServiceComponentManager.ServiceComponentBuilderEntryPoint, DfpAdRetriever.DfpAdRetrieverEntryPoint, ImaPlayer.SubscriptionRepositoryEntryPoint, HiltWrapper_ImaPlayer_ImaPlayerEntryPoint, SingletonComponent, GeneratedComponent {
  }
}
