package com.alravik.android.news;

import android.app.Activity;
import androidx.lifecycle.ViewModelStoreOwner;
import com.alravik.android.crosswords.ui.CrosswordsDelegateAssistedFactory;
import com.alravik.android.crosswords.ui.CrosswordsFragmentViewModel_HiltModules;
import com.alravik.android.crosswords.ui.CrosswordsFragmentViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.alravik.android.crosswords.ui.activity.ActivityCrosswords;
import com.alravik.android.news.comments.CommentActivity;
import com.alravik.android.news.core.interactors.content.fronts.GetModuleCollapsedStateUseCase;
import com.alravik.android.news.core.interactors.content.fronts.SetModuleCollapsedStateUseCase;
import com.alravik.android.news.core.ui.ActivityAgeBlocker;
import com.alravik.android.news.di.ActivityScopedModule_Companion_ProvideViewModelStoreOwnerFactory;
import com.alravik.android.news.feature.discover.data.DiscoverContentRepositoryImpl;
import com.alravik.android.news.feature.discover.domain.GetDiscoverContentUseCase;
import com.alravik.android.news.feature.foryou.catchup.CatchUpViewModel_HiltModules;
import com.alravik.android.news.feature.foryou.catchup.CatchUpViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.alravik.android.news.features.article.ActivityArticle;
import com.alravik.android.news.features.base.ActivityShare;
import com.alravik.android.news.features.base.BaseActivity;
import com.alravik.android.news.features.base.news.NavigationViewModel_HiltModules;
import com.alravik.android.news.features.base.news.NavigationViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.alravik.android.news.features.base.news.SectionNewsListFragmentViewModel_HiltModules;
import com.alravik.android.news.features.base.news.SectionNewsListFragmentViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.alravik.android.news.features.base.news.listitems.AssistedFactoryProvider;
import com.alravik.android.news.features.base.news.listitems.NewsListItemFactoryImpl;
import com.alravik.android.news.features.base.news.modules.data.ModuleConfigRepositoryImpl;
import com.alravik.android.news.features.base.news.ui.AssembledContentViewModel_HiltModules;
import com.alravik.android.news.features.base.news.ui.AssembledContentViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.alravik.android.news.features.base.view.RibbonViewModel_HiltModules;
import com.alravik.android.news.features.base.view.RibbonViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.alravik.android.news.features.caught_up.CaughtUpViewModel_HiltModules;
import com.alravik.android.news.features.caught_up.CaughtUpViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.alravik.android.news.features.deeplinks.ActivityDeepLink;
import com.alravik.android.news.features.discover.DiscoverModuleViewModel;
import com.alravik.android.news.features.e_edition.EEditionViewModel_HiltModules;
import com.alravik.android.news.features.e_edition.EEditionViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.alravik.android.news.features.e_edition.ENewspaperSdkContainer;
import com.alravik.android.news.features.front.ActivityNavigation;
import com.alravik.android.news.features.front.ActivityNavigationViewModel_HiltModules;
import com.alravik.android.news.features.front.ActivityNavigationViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.alravik.android.news.features.front.modules.PersonalizeModule;
import com.alravik.android.news.features.front.modules.PersonalizeModuleFactoryWrapper;
import com.alravik.android.news.features.front.modules.newsletter.NewsLetterModuleViewModel;
import com.alravik.android.news.features.front.modules.newsletter.NewsletterRepository;
import com.alravik.android.news.features.front.modules.twoup.TwoUpModuleViewModel;
import com.alravik.android.news.features.front.modules.weather.WeatherModule;
import com.alravik.android.news.features.manage_publications.PublicationsViewModel_HiltModules;
import com.alravik.android.news.features.manage_publications.PublicationsViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.alravik.android.news.features.my_topics.MyTopicsPagerFragmentViewModel_HiltModules;
import com.alravik.android.news.features.my_topics.MyTopicsPagerFragmentViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.alravik.android.news.features.onboarding.FormerPrintUserMigration_FormerPrintOnboardingViewModel_HiltModules;
import com.alravik.android.news.features.onboarding.FormerPrintUserMigration_FormerPrintOnboardingViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.alravik.android.news.features.play.PlayFragmentViewModel_HiltModules;
import com.alravik.android.news.features.play.PlayFragmentViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.alravik.android.news.features.sections.SectionsFragmentViewModel_HiltModules;
import com.alravik.android.news.features.sections.SectionsFragmentViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.alravik.android.news.features.settings.test_options.ActivityRemoteConfigQA;
import com.alravik.android.news.features.settings.test_options.ActivityTargetingQA;
import com.alravik.android.news.features.splash.ActivityLoading;
import com.alravik.android.news.features.standalone.ActivityStandaloneNews;
import com.alravik.android.news.features.subscription_selection.ActivitySubscriptionSelection;
import com.alravik.android.news.features.video.ActivityVideo;
import com.alravik.android.news.features.widget.FrontAccessActivity;
import com.alravik.android.news.settings.ActivityContactUs;
import com.alravik.android.news.settings.ActivityDownloadAllArticles;
import com.alravik.android.news.settings.ActivityLawyerese;
import com.alravik.android.news.settings.ActivityProfile;
import com.alravik.android.news.settings.ActivitySettingsWebViewAuth;
import com.alravik.android.news.settings.ActivitySubscriptionSupport;
import com.alravik.android.subscriptions.LaunchCreateAccountUseCase;
import com.alravik.android.subscriptions.LaunchLoginUseCase;
import com.alravik.android.subscriptions.LaunchSubscribeUseCase;
import com.alravik.android.subscriptions.LogoutUseCase;
import com.alravik.android.utils.WindowInsetsListenerWithBackgroundColorFactory;
import com.google.common.collect.ImmutableMap;
import com.prideria.play.PlaySubscriptionSelectionViewModel_HiltModules;
import com.prideria.play.PlaySubscriptionSelectionViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.prideria.play.PlayWebViewSubscriptionUrlHandlerFactory;
import com.prideria.play.PlayWebViewViewModel_HiltModules;
import com.prideria.play.PlayWebViewViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.prideria.play.ProfileIconViewModel_HiltModules;
import com.prideria.play.ProfileIconViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.prideria.play.SettingsViewModel_HiltModules;
import com.prideria.play.SettingsViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.prideria.play.SplashViewModel_HiltModules;
import com.prideria.play.SplashViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.prideria.play.WebViewScreenViewModel_HiltModules;
import com.prideria.play.WebViewScreenViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.prideria.play.di.ActivityScopedModule;
import com.prideria.play.di.ActivityScopedModule_ProvidePlayWebViewSubscriptionUrlHandlerFactoryFactory;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.Provider;
import dagger.internal.SingleCheck;

// Generated Dagger component class. The activity-scoped component implementation below
// wires activity-level providers and injects activities.
// Members used here, declared elsewhere in the class:
//   private static final class SingletonCImpl extends EuclidApp_HiltComponents.SingletonC
//   private static final class ActivityRetainedCImpl extends EuclidApp_HiltComponents.ActivityRetainedC
//   private ActivityCrosswords injectActivityCrosswords2(ActivityCrosswords instance)
//   private CommentActivity injectCommentActivity2(CommentActivity instance2)
//   private ActivityAgeBlocker injectActivityAgeBlocker2(ActivityAgeBlocker instance3)
//   private ActivityArticle injectActivityArticle2(ActivityArticle instance4)
//   private ActivityShare injectActivityShare2(ActivityShare instance5)
//   private BaseActivity injectBaseActivity2(BaseActivity instance6)
//   private ActivityDeepLink injectActivityDeepLink2(ActivityDeepLink instance7)
//   private ActivityNavigation injectActivityNavigation2(ActivityNavigation instance8)
//   private ActivityRemoteConfigQA injectActivityRemoteConfigQA2(ActivityRemoteConfigQA instance9)
//   private ActivityTargetingQA injectActivityTargetingQA2(ActivityTargetingQA instance10)
//   private ActivityLoading injectActivityLoading2(ActivityLoading instance11)
//   private ActivityStandaloneNews injectActivityStandaloneNews2(ActivityStandaloneNews instance12)
//   private ActivitySubscriptionSelection injectActivitySubscriptionSelection2(ActivitySubscriptionSelection instance13)
//   private ActivityVideo injectActivityVideo2(ActivityVideo instance14)
//   private FrontAccessActivity injectFrontAccessActivity2(FrontAccessActivity instance15)
//   private ActivityContactUs injectActivityContactUs2(ActivityContactUs instance16)
//   private ActivityDownloadAllArticles injectActivityDownloadAllArticles2(ActivityDownloadAllArticles instance17)
//   private ActivityLawyerese injectActivityLawyerese2(ActivityLawyerese instance18)
//   private ActivityProfile injectActivityProfile2(ActivityProfile instance19)
//   private ActivitySettingsWebViewAuth injectActivitySettingsWebViewAuth2(ActivitySettingsWebViewAuth instance20)
//   private ActivitySubscriptionSupport injectActivitySubscriptionSupport2(ActivitySubscriptionSupport instance21)
//   private static final class SwitchingProvider<T> implements Provider<T>
public final class DaggerEuclidApp_HiltComponents_SingletonC {

    /**
     * One instance exists per activity being injected. It keeps references to the singleton and
     * activity-retained components so its factory methods can reach their providers.
     * Activity-level bindings are built here through the providers set up in initialize.
     */
    private static final class ActivityCImpl extends EuclidApp_HiltComponents.ActivityC {

        private final ActivityScopedModule activityScopedModule;

        private final SingletonCImpl singletonCImpl;

        private final ActivityRetainedCImpl activityRetainedCImpl;

        private final Activity activity;

        /**
         * This is passed into every SwitchingProvider so that, when one is resolved, it can call
         * back into this component's factory methods and provider fields.
         */
        private final ActivityCImpl activityCImpl = this;

        Provider<CrosswordsDelegateAssistedFactory> crosswordsDelegateAssistedFactoryProvider;

        Provider<WindowInsetsListenerWithBackgroundColorFactory> windowInsetsListenerWithBackgroundColorFactoryProvider;

        Provider<DiscoverModuleViewModel.HiltFactory> hiltFactoryProvider;

        Provider<NewsLetterModuleViewModel.HiltFactory> hiltFactoryProvider2;

        Provider<TwoUpModuleViewModel.HiltFactory> hiltFactoryProvider3;

        Provider<NewsListItemFactoryImpl.HiltFactory> hiltFactoryProvider4;

        Provider<PersonalizeModule.Factory> factoryProvider;

        Provider<WeatherModule.Factory> factoryProvider2;

        Provider<PersonalizeModuleFactoryWrapper> personalizeModuleFactoryWrapperProvider;

        Provider<ENewspaperSdkContainer> eNewspaperSdkContainerProvider;

        private ActivityCImpl(ActivityScopedModule activityScopedModuleParam,
                SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
                Activity activityParam) {
            this.activityScopedModule = activityScopedModuleParam;
            this.singletonCImpl = singletonCImpl;
            this.activityRetainedCImpl = activityRetainedCImpl;
            this.activity = activityParam;

            initialize(activityScopedModuleParam, activityParam);

        }

        /**
         * Each of the 20 entries pairs a ViewModel key name with the boolean its KeyModule
         * provides. The keys are name strings rather than Class objects. The expected size, 20,
         * matches the number of puts. If it falls out of step, only presizing suffers, not
         * correctness. Two puts with the same key name make build() throw
         * IllegalArgumentException. The map is built fresh on every call and nothing caches it.
         */
        ImmutableMap keySetMapOfClassOfAndBooleanBuilder() {
            ImmutableMap.Builder builder = ImmutableMap.builderWithExpectedSize(20);
            builder.put(ActivityNavigationViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, Boolean.valueOf(ActivityNavigationViewModel_HiltModules.KeyModule.provide()));
            builder.put(AssembledContentViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, Boolean.valueOf(AssembledContentViewModel_HiltModules.KeyModule.provide()));
            builder.put(CatchUpViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, Boolean.valueOf(CatchUpViewModel_HiltModules.KeyModule.provide()));
            builder.put(CaughtUpViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, Boolean.valueOf(CaughtUpViewModel_HiltModules.KeyModule.provide()));
            builder.put(CrosswordsFragmentViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, Boolean.valueOf(CrosswordsFragmentViewModel_HiltModules.KeyModule.provide()));
            builder.put(EEditionViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, Boolean.valueOf(EEditionViewModel_HiltModules.KeyModule.provide()));
            builder.put(FormerPrintUserMigration_FormerPrintOnboardingViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, Boolean.valueOf(FormerPrintUserMigration_FormerPrintOnboardingViewModel_HiltModules.KeyModule.provide()));
            builder.put(MyTopicsPagerFragmentViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, Boolean.valueOf(MyTopicsPagerFragmentViewModel_HiltModules.KeyModule.provide()));
            builder.put(NavigationViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, Boolean.valueOf(NavigationViewModel_HiltModules.KeyModule.provide()));
            builder.put(PlayFragmentViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, Boolean.valueOf(PlayFragmentViewModel_HiltModules.KeyModule.provide()));
            builder.put(PlaySubscriptionSelectionViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, Boolean.valueOf(PlaySubscriptionSelectionViewModel_HiltModules.KeyModule.provide()));
            builder.put(PlayWebViewViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, Boolean.valueOf(PlayWebViewViewModel_HiltModules.KeyModule.provide()));
            builder.put(ProfileIconViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, Boolean.valueOf(ProfileIconViewModel_HiltModules.KeyModule.provide()));
            builder.put(PublicationsViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, Boolean.valueOf(PublicationsViewModel_HiltModules.KeyModule.provide()));
            builder.put(RibbonViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, Boolean.valueOf(RibbonViewModel_HiltModules.KeyModule.provide()));
            builder.put(SectionNewsListFragmentViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, Boolean.valueOf(SectionNewsListFragmentViewModel_HiltModules.KeyModule.provide()));
            builder.put(SectionsFragmentViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, Boolean.valueOf(SectionsFragmentViewModel_HiltModules.KeyModule.provide()));
            builder.put(SettingsViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, Boolean.valueOf(SettingsViewModel_HiltModules.KeyModule.provide()));
            builder.put(SplashViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, Boolean.valueOf(SplashViewModel_HiltModules.KeyModule.provide()));
            builder.put(WebViewScreenViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, Boolean.valueOf(WebViewScreenViewModel_HiltModules.KeyModule.provide()));
            return builder.build();
        }

        /**
         * This is not cached. Each call asks the module factory again, using the activity this
         * component was created for.
         */
        ViewModelStoreOwner viewModelStoreOwner() {
            return ActivityScopedModule_Companion_ProvideViewModelStoreOwnerFactory.provideViewModelStoreOwner(activity);
        }

        /**
         * A new repository and use case are created on every call, so callers never share
         * repository state through this method.
         */
        GetDiscoverContentUseCase getDiscoverContentUseCase() {
            return new GetDiscoverContentUseCase(new DiscoverContentRepositoryImpl());
        }

        /**
         * This and setModuleCollapsedStateUseCase take their repository from the same singleton
         * provider. What one writes is meant to be read by the other, so they must stay on the
         * same source.
         */
        GetModuleCollapsedStateUseCase getModuleCollapsedStateUseCase() {
            return new GetModuleCollapsedStateUseCase(singletonCImpl.providePreferencesRepositoryProvider.get());
        }

        SetModuleCollapsedStateUseCase setModuleCollapsedStateUseCase() {
            return new SetModuleCollapsedStateUseCase(singletonCImpl.providePreferencesRepositoryProvider.get());
        }

        /**
         * This gets the application context, not this component's activity. The repository
         * therefore holds no reference to the activity. The IO dispatcher also comes from the
         * singleton component.
         */
        NewsletterRepository newsletterRepository() {
            return new NewsletterRepository(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.provideIOCoroutineDispatcherProvider.get());
        }

        /**
         * The three factories come through SingleCheck providers. Repeated calls normally pass in
         * the same cached factory instances, but a new AssistedFactoryProvider wraps them each
         * time. hiltFactoryProvider4 is not part of this.
         */
        AssistedFactoryProvider assistedFactoryProvider() {
            return new AssistedFactoryProvider(hiltFactoryProvider.get(), hiltFactoryProvider2.get(), hiltFactoryProvider3.get());
        }

        /**
         * This is built fresh per call over the singleton component's configuration repository.
         */
        ModuleConfigRepositoryImpl moduleConfigRepositoryImpl() {
            return new ModuleConfigRepositoryImpl(singletonCImpl.configurationRepository());
        }

        /**
         * Like launchLoginUseCase, this takes the application context and returns a new instance
         * on every call.
         */
        LaunchCreateAccountUseCase launchCreateAccountUseCase() {
            return new LaunchCreateAccountUseCase(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));
        }

        LaunchLoginUseCase launchLoginUseCase() {
            return new LaunchLoginUseCase(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));
        }

        /**
         * Unlike the use cases around it, this passes the activity itself, together with the
         * singleton-level embedded config and subscription repository. The account, login,
         * subscribe and logout use cases are all created anew for each call, and the result is not
         * cached here.
         */
        PlayWebViewSubscriptionUrlHandlerFactory playWebViewSubscriptionUrlHandlerFactory(
                ) {
            return ActivityScopedModule_ProvidePlayWebViewSubscriptionUrlHandlerFactoryFactory.providePlayWebViewSubscriptionUrlHandlerFactory(activityScopedModule, activity, singletonCImpl.playEmbeddedConfigProvider.get(), singletonCImpl.subscriptionRepositoryProvider.get(), launchCreateAccountUseCase(), launchLoginUseCase(), new LaunchSubscribeUseCase(), new LogoutUseCase());
        }

        /**
         * This is called last in the constructor, after all four fields are assigned. That order
         * means no provider can be resolved against an unset component field, and every provider
         * field is non-null once construction returns.
         */
        @SuppressWarnings("unchecked")
        private void initialize(final ActivityScopedModule activityScopedModuleParam,
                final Activity activityParam) {
            // The last SwitchingProvider argument is an id, and the id decides which binding get()
            // builds. Ids here run 0 to 9 and do not follow field order: hiltFactoryProvider4 is
            // id 2, and personalizeModuleFactoryWrapperProvider is id 6. The generic type argument
            // is not checked against the id at run time, so a mismatched id only fails as a
            // ClassCastException where the value is used. Nothing is built here; each provider
            // creates its value on the first get().
            this.crosswordsDelegateAssistedFactoryProvider = SingleCheck.provider(new SwitchingProvider<CrosswordsDelegateAssistedFactory>(singletonCImpl, activityRetainedCImpl, activityCImpl, 0));
            this.windowInsetsListenerWithBackgroundColorFactoryProvider = SingleCheck.provider(new SwitchingProvider<WindowInsetsListenerWithBackgroundColorFactory>(singletonCImpl, activityRetainedCImpl, activityCImpl, 1));
            this.hiltFactoryProvider = SingleCheck.provider(new SwitchingProvider<DiscoverModuleViewModel.HiltFactory>(singletonCImpl, activityRetainedCImpl, activityCImpl, 3));
            this.hiltFactoryProvider2 = SingleCheck.provider(new SwitchingProvider<NewsLetterModuleViewModel.HiltFactory>(singletonCImpl, activityRetainedCImpl, activityCImpl, 4));
            this.hiltFactoryProvider3 = SingleCheck.provider(new SwitchingProvider<TwoUpModuleViewModel.HiltFactory>(singletonCImpl, activityRetainedCImpl, activityCImpl, 5));
            this.hiltFactoryProvider4 = SingleCheck.provider(new SwitchingProvider<NewsListItemFactoryImpl.HiltFactory>(singletonCImpl, activityRetainedCImpl, activityCImpl, 2));
            this.factoryProvider = SingleCheck.provider(new SwitchingProvider<PersonalizeModule.Factory>(singletonCImpl, activityRetainedCImpl, activityCImpl, 7));
            this.factoryProvider2 = SingleCheck.provider(new SwitchingProvider<WeatherModule.Factory>(singletonCImpl, activityRetainedCImpl, activityCImpl, 8));
            // These two use DoubleCheck, which locks, so at most one instance is ever created per
            // component, even when several threads call get() at once. The SingleCheck providers
            // above skip the lock. They cache the first value they see, but a race can build more
            // than one instance. Switching between the two changes that guarantee.
            this.personalizeModuleFactoryWrapperProvider = DoubleCheck.provider(new SwitchingProvider<PersonalizeModuleFactoryWrapper>(singletonCImpl, activityRetainedCImpl, activityCImpl, 6));
            this.eNewspaperSdkContainerProvider = DoubleCheck.provider(new SwitchingProvider<ENewspaperSdkContainer>(singletonCImpl, activityRetainedCImpl, activityCImpl, 9));
        }

        /**
         * Each public inject method satisfies the component interface and forwards to a private
         * helper of the same name with a 2 suffix. The helper sets the activity's injected
         * members. Adding an activity means adding both the interface method and its helper.
         */
        @Override
        public void injectActivityCrosswords(ActivityCrosswords arg0) {
            injectActivityCrosswords2(arg0);
        }

        @Override
        public void injectCommentActivity(CommentActivity arg0) {
            injectCommentActivity2(arg0);
        }

        @Override
        public void injectActivityAgeBlocker(ActivityAgeBlocker arg0) {
            injectActivityAgeBlocker2(arg0);
        }

        @Override
        public void injectActivityArticle(ActivityArticle arg0) {
            injectActivityArticle2(arg0);
        }

        @Override
        public void injectActivityShare(ActivityShare arg0) {
            injectActivityShare2(arg0);
        }

        /**
         * BaseActivity has its own entry point, separate from the concrete activity types listed
         * here.
         */
        @Override
        public void injectBaseActivity(BaseActivity arg0) {
            injectBaseActivity2(arg0);
        }

        @Override
        public void injectActivityDeepLink(ActivityDeepLink arg0) {
            injectActivityDeepLink2(arg0);
        }

        @Override
        public void injectActivityNavigation(ActivityNavigation arg0) {
            injectActivityNavigation2(arg0);
        }

        @Override
        public void injectActivityRemoteConfigQA(ActivityRemoteConfigQA arg0) {
            injectActivityRemoteConfigQA2(arg0);
        }

        @Override
        public void injectActivityTargetingQA(ActivityTargetingQA arg0) {
            injectActivityTargetingQA2(arg0);
        }

        @Override
        public void injectActivityLoading(ActivityLoading arg0) {
            injectActivityLoading2(arg0);
        }

        @Override
        public void injectActivityStandaloneNews(ActivityStandaloneNews arg0) {
            injectActivityStandaloneNews2(arg0);
        }

        @Override
        public void injectActivitySubscriptionSelection(ActivitySubscriptionSelection arg0) {
            injectActivitySubscriptionSelection2(arg0);
        }

        @Override
        public void injectActivityVideo(ActivityVideo arg0) {
            injectActivityVideo2(arg0);
        }

        @Override
        public void injectFrontAccessActivity(FrontAccessActivity arg0) {
            injectFrontAccessActivity2(arg0);
        }

        @Override
        public void injectActivityContactUs(ActivityContactUs arg0) {
            injectActivityContactUs2(arg0);
        }

        @Override
        public void injectActivityDownloadAllArticles(ActivityDownloadAllArticles arg0) {
            injectActivityDownloadAllArticles2(arg0);
        }

        @Override
        public void injectActivityLawyerese(ActivityLawyerese arg0) {
            injectActivityLawyerese2(arg0);
        }

        @Override
        public void injectActivityProfile(ActivityProfile arg0) {
            injectActivityProfile2(arg0);
        }

        @Override
        public void injectActivitySettingsWebViewAuth(ActivitySettingsWebViewAuth arg0) {
            injectActivitySettingsWebViewAuth2(arg0);
        }

        @Override
        public void injectActivitySubscriptionSupport(ActivitySubscriptionSupport arg0) {
            injectActivitySubscriptionSupport2(arg0);
        }
    }

}
