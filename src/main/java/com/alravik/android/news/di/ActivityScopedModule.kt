/*
 * Hilt module installed in the activity component, so its bindings are built within an activity's
 * graph and are never shared with other activities. One @Binds maps the module config repository
 * interface to its implementation. The companion's @Provides methods build the other services.
 * None of them carries a scope annotation, so each injection site gets a new instance. Only the
 * subscription header handler draws on other bindings: it combines the current app config, the
 * preview handler and a winback entry point computed from the Context.
 */
package com.alravik.android.news.di

import android.content.Context
import androidx.lifecycle.ViewModelStoreOwner
import com.alravik.android.news.features.base.news.modules.data.ModuleConfigRepository
import com.alravik.android.news.features.base.news.modules.data.ModuleConfigRepositoryImpl
import com.alravik.android.news.features.base.utils.WinbackUtils
import com.alravik.android.news.features.configuration.AppConfigRepository
import com.alravik.android.utils.IDeeplinking
import com.alravik.android.utils.INavModuleService
import com.alravik.android.utils.ISectionEnum
import com.alravik.android.utils.ReportingService
import com.alravik.android.utils.SubscriptionPreviewHandler
import com.alravik.android.utils.WebViewSubscriptionHeaderHandler
import com.alravik.android.weather.utils.IHideAdDialog
import com.alravik.android.weather.utils.IWeatherUrlProducer
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import dagger.Binds
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.components.ActivityComponent
import dagger.hilt.android.qualifiers.ApplicationContext

@Module
@InstallIn(ActivityComponent::class)
interface ActivityScopedModule {

    @Binds
    fun bindModuleConfigRepo(impl: ModuleConfigRepositoryImpl): ModuleConfigRepository

    companion object {
        @Provides
        fun provideAppUpdateManager(context: Context): AppUpdateManager {
            // The Play Core factory builds the update manager from the injected Context, and a new
            // one is built for every request.
            return AppUpdateManagerFactory.create(context)
        }

        @Provides
        fun provideViewModelStoreOwner(context: Context): ViewModelStoreOwner {
            // Precondition: the Context bound in this graph must implement ViewModelStoreOwner,
            // such as a ComponentActivity; any other Context makes this cast throw
            // ClassCastException.
            return context as ViewModelStoreOwner
        }

        @Provides
        fun provideReportingService(): ReportingService {
            return ReportingServiceImpl()
        }

        @Provides
        fun provideHideAdView(): IHideAdDialog {
            return HideAdDialogImpl()
        }

        @Provides
        fun provideSectionEnumService(): ISectionEnum {
            return SectionEnumServiceImpl()
        }

        @Provides
        fun provideDeeplinkingService(): IDeeplinking {
            return DeeplinkingServiceImpl()
        }

        @Provides
        fun provideNavModuleService(@ApplicationContext context: Context): INavModuleService {
            return NavModuleServiceImpl(context)
        }

        @Provides
        fun provideWeatherUrlProducer(): IWeatherUrlProducer {
            return WeatherUrlProducerImpl()
        }

        @Provides
        fun provideWebViewSubscriptionHeaderHandler(
            appConfigRepository: AppConfigRepository,
            subscriptionPreviewHandler: SubscriptionPreviewHandler,
            context: Context
        ): WebViewSubscriptionHeaderHandler {
            // The hostname is read from appConfigRepository.current once, when the handler is
            // built, and the entry point is the winback-adjusted value for the "toolbar" source.
            return WebViewSubscriptionHeaderHandler(
                appConfigRepository.current.hostname,
                subscriptionPreviewHandler,
                WinbackUtils.winbackAdjustedEntryPoint(context, "toolbar"),
                context
            )
        }

    }
}
