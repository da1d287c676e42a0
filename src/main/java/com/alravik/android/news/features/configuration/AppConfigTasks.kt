/*
 * Runs the startup work that needs a freshly loaded ApplicationConfiguration: passing hosts and
 * ids to user and content services, starting analytics and ad SDKs behind config and consent
 * checks, resetting the paywall meter, migrating saved section names once, and finally calling
 * tasks that other modules registered. All state lives in the companion object, so runTasks and
 * addTask are called statically. The injected singleton's init only copies its three dependencies
 * into companion fields through setUp. Until that instance is built, those fields are null and the
 * calls made through them are skipped. Tasks added after the first runTasks are invoked at once
 * and also kept for later runs.
 */
package com.alravik.android.news.features.configuration

import android.app.Application
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.Log
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustEvent
import com.alravik.android.ads.AdUtility
import com.alravik.android.ads.ConsentService
import com.alravik.android.content.news.articles.initContentApiService
import com.alravik.android.content.news.articles.NewsContent
import com.alravik.android.news.R
import com.alravik.android.news.features.base.analytics.AnalyticsUtility
import com.alravik.android.news.features.base.utils.AppUpdater
import com.alravik.android.news.features.base.utils.SectionUtils
import com.alravik.android.news.features.base.utils.TaboolaUtils
import com.alravik.android.news.features.base.utils.Utils
import com.alravik.android.news.features.configuration.entities.LocalPropertiesConfiguration
import com.alravik.android.news.features.local_storage.PreferencesManager
import com.alravik.android.news.features.manage_publications.data.IPublicationRepository
import com.alravik.android.news.settings.home_selection.DefaultHomeServiceImpl
import com.alravik.android.news.utils.MigrateSectionDisplayNameToNameUseCase
import com.alravik.android.subscriptions.getNativeUaid
import com.alravik.android.subscriptions.domain.BuildUserBaseUrlUseCase
import com.alravik.android.subscriptions.domain.GupRepository
import com.alravik.android.utils.AppConfigValues
import com.alravik.android.utils.NavigationTransformer
import com.alravik.android.utils.ParselyUtility
import com.mparticle.MParticle
import com.mparticle.MParticleOptions
import java.util.GregorianCalendar
import java.util.concurrent.atomic.AtomicBoolean
import javax.inject.Inject
import javax.inject.Singleton
import kotlin.jvm.JvmStatic
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

@Singleton
class AppConfigTasks @Inject constructor(

    gupRepository: GupRepository,
    publicationRepository: IPublicationRepository,
    buildUserBaseUrlUseCase: BuildUserBaseUrlUseCase,
) {
    init {
        // Building the instance is what makes the repositories visible to the static runTasks, so
        // injection must happen before runTasks for the user-base and publication setup to take
        // effect.
        setUp(gupRepository, publicationRepository, buildUserBaseUrlUseCase)
    }

    companion object {

        // Dependencies handed over by the injected instance; used when tasks are run.
        private var gupRepository: GupRepository? = null
        private var publicationRepository: IPublicationRepository? = null
        private var buildUserBaseUrlUseCase: BuildUserBaseUrlUseCase? = null

        /**
         * Each call overwrites all three fields, so the most recent caller's dependencies are the
         * ones runTasks uses.
         */
        fun setUp(
            gupRepository: GupRepository,
            publicationRepository: IPublicationRepository,
            buildUserBaseUrlUseCase: BuildUserBaseUrlUseCase,
        ) {
            AppConfigTasks.gupRepository = gupRepository
            AppConfigTasks.publicationRepository = publicationRepository
            AppConfigTasks.buildUserBaseUrlUseCase = buildUserBaseUrlUseCase
        }

        /**
         * Process-wide flag that lets MParticle.start be scheduled at most once, however many
         * times runTasks is called.
         */
        private val isMparticleInitialized = AtomicBoolean(false)

        /**
         * Tasks registered by modules, run in registration order at the end of every runTasks
         * call, after all built-in setup.
         */
        private val tasks = mutableListOf<((Context, ApplicationConfiguration) -> Unit)>()

        /**
         * Set only after the registered tasks have run, and never reset, so addTask treats every
         * later registration as late.
         */
        private var appTasksHaveRun = false

        @JvmStatic
        fun addTask(context: Context, task: ((Context, ApplicationConfiguration) -> Unit)) {
            // The task is kept even when invoked immediately below, so each later runTasks call
            // runs it again with that call's config.
            tasks.add(task)
            if (appTasksHaveRun) {
                // we ran tasks already, but a new task was created by a module that has initialized
                // we have to call it immediately with an ApplicationConfiguration
                task.invoke(context, ApplicationConfiguration.getAppConfig(context))
            }
        }

        @JvmStatic
        fun runTasks(context: Context, appConfig: ApplicationConfiguration, isAppUpdate: Boolean) {
            // when runAppConfigTasks is called, things that need a fresh AppConfig can be run here.

            Log.d("AppConfigTasks", "runAppConfigTasks")
            // When no fireFly config is present, the general hostname is used instead.
            buildUserBaseUrlUseCase?.setConfigs(
                appConfig.fireFlyConfig?.hostname ?: appConfig.hostname,
                appConfig.fireFlyConfig?.uaid ?: ""
            )

            if (!Utils.isAmazonBuild()) {
                AnalyticsUtility.initFirebaseAnalytics(context)
            }

            // Run the update tasks if the app was updated
            if (isAppUpdate) {
                AppUpdater.doAppUpdateConfigTasks(context, appConfig)
            }

            initContentApiService(
                context,
                urlPattern = appConfig.contentApiUrlPattern,
                context.getString(R.string.content_api_key),
                appConfig.siteCode
            )
            // The home service receives the configured home options together with every module
            // name from the bundled nav_config resource.
            DefaultHomeServiceImpl.initialize(
                appConfig.homeScreenOptions,
                NewsContent.getNavigation(
                    context,
                    R.raw.nav_config,
                    NavigationTransformer()
                ).allModulesNames
            )
            AnalyticsUtility.trackSubscriptionDuration(context)

            (context.applicationContext as? Application)?.let {
                // Parsely is set up only when the application context is an Application and the
                // config enables it.
                if (appConfig.isParselyEnabled) {
                    ParselyUtility.initialize(
                        it,
                        context.getString(R.string.parsely_site_id),
                        context.getString(R.string.app_name)
                    )
                }
            }

            val followedUaids = mutableMapOf<String, String>()
            // Maps each followed publication's native uaid to its site code. Publications with no
            // local property or site code are skipped. If two site codes give the same uaid, the
            // later one overwrites the earlier.
            publicationRepository?.followedPublicationsList?.value?.forEach {
                val property = LocalPropertiesConfiguration.getLocalPropsConfig(context)
                    .getLocalPropertyByAppId(it)
                val siteCode = property?.siteCode
                if (siteCode != null) {
                    val uaid = getNativeUaid(siteCode)
                    followedUaids[uaid] = siteCode
                }
            }

            gupRepository?.setConfigs(
                appConfig.fireFlyConfig?.uaid ?: "",
                appConfig.fireFlyConfig?.featureUAID ?: emptyMap(),
                followedUaids,
                AdUtility.getStoredDeviceTargetingId(context)
            )

            PreferencesManager.setMParticleEnabled(context, appConfig.isMParticleenabled)
            PreferencesManager.setMparticleInProduction(context, appConfig.mparticleInProduction)
            com.alravik.android.content.utils.prefs.PreferencesManager.setBcTileEnabled(context, appConfig.isBcTileEnabled)
            SectionUtils.initShortcuts(context, appConfig.homeScreenShortcutsEnabled)
            AutoNavUserHomeTracker.setAutoNavUserHomeInactivityPeriod(appConfig.getautoNavUserHomeInactivityPeriodInMillis())

            // The cheap get() check skips the consent lookup once started. The final compareAndSet
            // ensures only one caller proceeds even if two pass the earlier checks together. Any
            // consent status other than DENIED is accepted.
            if (!isMparticleInitialized.get() && ConsentService.authorizationStatus(
                    context,
                    ConsentService.MPARTICLE
                ) != ConsentService.DENIED && appConfig.isMParticleenabled &&
                isMparticleInitialized.compareAndSet(false, true)
            ) {
                val mparticleKey = context.getString(R.string.mparticle_prod_key)
                val mparticleSecret = context.getString(R.string.mparticle_prod_secret)

                // Override: 1 forces development, 2 forces production, anything else follows the config
                val mp = PreferencesManager.getMparticleEnvironmentOverride(context)?.toIntOrNull()
                    ?: 0
                // For example, a stored override of "2" gives Production even when
                // mparticleInProduction is false, while a missing or non-numeric value becomes 0
                // and the config decides.
                val mparticleEnv = when (mp) {
                    1 -> MParticle.Environment.Development
                    2 -> MParticle.Environment.Production
                    else -> if (appConfig.mparticleInProduction) MParticle.Environment.Production else MParticle.Environment.Development
                }

                val options = MParticleOptions
                    .builder(context)
                    .credentials(mparticleKey, mparticleSecret)
                    .environment(mparticleEnv)
                    .build()
                // mParticle makes its handlers on the calling thread, which needs a looper
                Handler(Looper.getMainLooper()).post { MParticle.start(options) }
            }

            // The paywall meter reset time is managed by the client. If the time has passed,
            // We have to check manually on startup and reset the meter. This check will be run
            // every time the app is started.
            val currentDate = GregorianCalendar()
            val resetDate = PreferencesManager.getPaywallMeterResetDate(context)
            // A missing reset date counts as expired, so the meter is reset on a first run, as it
            // is whenever today is past the stored date.
            if (resetDate == null || currentDate.after(resetDate)) {
                PreferencesManager.resetMonthlyPaywallMeter(context)
            }

            if (appConfig.isAdjustEnabled(context.applicationContext)) {
                // The Adjust token is taken from adjustTokens using the key named by the
                // adjustAppOpenKey string resource.
                Adjust.trackEvent(
                    AdjustEvent(
                        appConfig.adjustTokens[context.applicationContext.resources.getString(
                            R.string.adjustAppOpenKey
                        )]
                    )
                )
            }

            val hasSectionDisplayNamesMigrated =
                PreferencesManager.hasSectionDisplayNamesMigrated(context)

            // The migration reruns on each start until the flag below is stored.
            if (!hasSectionDisplayNamesMigrated) {
                val selectedSectionNames = PreferencesManager.getSelectedSections(context)
                val offlineNav = NewsContent.getNavigation(context, R.raw.nav_config).allModules
                val currentSelectedSectionName = PreferencesManager.getSelectedYourSection(context)

                val migratedSections = MigrateSectionDisplayNameToNameUseCase(
                    existingSelectedSectionNames = selectedSectionNames,
                    modules = offlineNav,
                    currentSelectedSectionName = currentSelectedSectionName
                ).invoke()

                // When the use case returns null, nothing is changed, but the migration is still
                // marked done.
                migratedSections?.run {
                    // Removals are applied before additions, and the selected "your section" is
                    // then replaced with the use case's value.
                    selectedSectionNamesToRemove.forEach {
                        PreferencesManager.removeSelectedSections(context, it)
                    }
                    selectedSectionsNamesToAdd.forEach {
                        PreferencesManager.setSelectedSections(context, it)
                    }

                    PreferencesManager.setSelectedYourSection(
                        context,
                        currentSelectedSectionToReplace
                    )
                }

                // Mark the migration as done so it only runs once
                PreferencesManager.setSectionDisplayNamesMigrated(context)
            }

            // Requires enabled to be exactly true, so a missing Taboola config skips setup. hp4u
            // defaults to false when unset.
            if (appConfig.taboolaFrontsConfig?.enabled == true) {
                TaboolaUtils.initTaboola(context, appConfig.taboolaFrontsConfig?.hp4uEnabled ?: false)
            }

            // Only the values of the alertTags map are encoded as a JSON list; the keys are not
            // stored.
            PreferencesManager.setAllAlertTagConfigs(
                context,
                Json.encodeToString(appConfig.alertTags.values)
            )

            AppConfigValues.website = appConfig.website

            // Registered tasks run after every built-in step above, so they see updated
            // preferences and services.
            tasks.forEach { it.invoke(context, appConfig) }

            // Set after the loop, so tasks added from this point on are invoked immediately by
            // addTask.
            appTasksHaveRun = true
        }
    }
}
