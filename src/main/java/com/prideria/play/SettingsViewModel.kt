/*
 * Backs both the settings screen and the notification-settings screen. For the settings screen, it
 * filters a fixed list of settings items against an auth state built from SubscriptionManager
 * login and subscription checks, and publishes the result in uiState. That load runs at
 * construction, again each time the subscription LiveData emits (observed from init until
 * onCleared), and again on refreshSettings. Notification state is separate:
 * loadNotificationSettings must seed it from alert tags, and each later handler writes to a
 * repository first, then copies the change into the state. Sign-out and permission requests travel
 * as shared-flow events.
 */
package com.prideria.play

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.alravik.android.configuration.entities.AlertTag
import com.alravik.android.subscriptions.SubscriptionManager
import com.alravik.android.utils.PermissionStatus
import com.prideria.play.analytics.AnalyticsModules
import com.prideria.play.analytics.AnalyticsScreens
import com.prideria.play.analytics.PlayAnalyticsTracker
import com.prideria.play.config.domain.PlayConfigProvider
import com.prideria.play.settings.SettingsAction
import com.prideria.play.settings.SettingsItem
import com.prideria.play.settings.SettingsVisibilityConfig
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * applicationContext is read only by loadSettings for the SubscriptionManager checks;
 * launchCreateAccount uses the context its caller passes instead.
 */
class SettingsViewModel @Inject constructor(
    private val configProvider: PlayConfigProvider,
    private val analyticsTracker: PlayAnalyticsTracker,
    @ApplicationContext private val applicationContext: Context,
    private val notificationSettingsRepository: NotificationSettingsRepository,
    private val visibilityConfig: SettingsVisibilityConfig,
    private val ageSignalRepository: AgeSignalRepository,
    private val alertsRepository: AlertsRepository,
    private val developerSettingsRepository: DeveloperSettingsRepository,
) : ViewModel() {

    /**
     * Loading is replaced by Content during construction, because init calls loadSettings
     * synchronously.
     */
    private val _uiState = MutableStateFlow<SettingsUiState>(SettingsUiState.Loading)
    val uiState: StateFlow<SettingsUiState> = _uiState.asStateFlow()

    /**
     * With no replay, an event emitted while nothing collects is lost; null is emitted afterwards
     * to mark the last event as consumed.
     */
    private val _signOutEvent = MutableSharedFlow<SignOutEvent?>()
    val signOutEvent: SharedFlow<SignOutEvent?> = _signOutEvent.asSharedFlow()

    /**
     * Built once at construction, so oneTrustUrl reflects the config as it was then. When the
     * config or its URL is null, do_not_sell opens the same address as your_privacy_choices. List
     * order is kept as display order, since loadSettings only filters it.
     */
    private val allItems: List<SettingsItem> = run {
        val oneTrustUrl = configProvider.current()?.oneTrustUrl ?: "https://cm.newsapp.example/your-privacy-choices/"
        listOf(
            SettingsItem(
                id = "account",
                titleResId = R.string.settings_account,
                subtitleResId = R.string.settings_account_subtitle,
                action = SettingsAction.OpenUrl("https://account.newsapp.example"),
            ),
            SettingsItem(
                id = "notifications",
                titleResId = R.string.settings_notifications,
                subtitleResId = R.string.settings_notifications_subtitle,
                action = SettingsAction.Navigate(Destinations.NOTIFICATIONS.route),
            ),
            SettingsItem(
                id = "change_profile_icon",
                titleResId = R.string.settings_change_profile_icon,
                action = SettingsAction.Navigate(Destinations.PROFILE_ICON.route),
            ),
            SettingsItem(
                id = "subscriber_benefits",
                titleResId = R.string.settings_subscriber_benefits,
                action = SettingsAction.OpenUrl("https://account.newsapp.example"),
            ),
            SettingsItem(
                id = "help_center",
                titleResId = R.string.settings_help_center,
                action = SettingsAction.OpenUrl("https://help.newsapp.example/"),
            ),
            SettingsItem(
                id = "send_feedback",
                titleResId = R.string.settings_send_feedback,
                action = SettingsAction.OpenUrl("https://cm.newsapp.example/site-feedback?platform=Play"),
            ),
            SettingsItem(
                id = "terms_of_service",
                titleResId = R.string.settings_terms_of_service,
                action = SettingsAction.OpenUrl("https://cm.newsapp.example/terms/"),
            ),
            SettingsItem(
                id = "subscription_terms",
                titleResId = R.string.settings_subscription_terms,
                action = SettingsAction.OpenUrl("https://cm.newsapp.example/about-your-subscription/"),
            ),
            SettingsItem(
                id = "privacy_policy",
                titleResId = R.string.settings_privacy_policy,
                action = SettingsAction.OpenUrl("https://cm.newsapp.example/privacy/"),
            ),
            SettingsItem(
                id = "california_notice",
                titleResId = R.string.settings_california_notice,
                action = SettingsAction.OpenUrl("https://cm.newsapp.example/california-collection-notice/"),
            ),
            SettingsItem(
                id = "your_privacy_choices",
                titleResId = R.string.settings_your_privacy_choices,
                action = SettingsAction.OpenPlayWebView("https://cm.newsapp.example/your-privacy-choices/"),
            ),
            SettingsItem(
                id = "do_not_sell",
                titleResId = R.string.settings_do_not_sell,
                action = SettingsAction.OpenPlayWebView(oneTrustUrl),
            ),
            SettingsItem(
                id = "sign_out",
                titleResId = R.string.settings_sign_out,
                action = SettingsAction.SignOut,
                showChevron = false,
            ),
            SettingsItem(
                id = "delete_account",
                titleResId = R.string.settings_delete_account,
                action = SettingsAction.DeleteAccount,
                isDestructive = true,
                showChevron = false,
            ),
        )
    }

    /**
     * This field and userDataObserver must stay declared above init; init uses both, and moving
     * them below it would leave them uninitialised when init runs.
     */
    private val hasGupUserLiveData: LiveData<Boolean> =
        SubscriptionManager.hasGupUserLiveData

    /**
     * The Boolean is ignored; any emission triggers a full reload, which rereads login and access
     * directly.
     */
    private val userDataObserver =
        Observer<Boolean> { loadSettings() }

    init {
        loadSettings()
        // observeForever needs no lifecycle owner, so onCleared must remove this observer. If the
        // LiveData already holds a value, it is delivered at once, which runs loadSettings a
        // second time.
        hasGupUserLiveData.observeForever(userDataObserver)
    }

    /**
     * An extra buffer of 1 lets tryEmit succeed unless a request is already pending, and nothing
     * is replayed to new collectors.
     */
    private val _requestPermission = MutableSharedFlow<Unit>(extraBufferCapacity = 1)
    val requestPermission = _requestPermission.asSharedFlow()
    
    /**
     * Starts as a default state with no alert tags until loadNotificationSettings is called;
     * handlers called earlier act on that empty state.
     */
    private val _notificationSettingsUiState = MutableStateFlow(NotificationSettingsUiState())
    val notificationSettingsUiState: StateFlow<NotificationSettingsUiState> = _notificationSettingsUiState.asStateFlow()
    
    /**
     * Initialize the ViewModel with alert tags and load current settings
     */
    fun loadNotificationSettings(alertTags: List<AlertTag>) {
        // Each pref is read from the repository by its prefKey; if two tags share a key, associate
        // keeps the later one.
        val alertPrefs = alertTags.associate { tag ->
            tag.prefKey to notificationSettingsRepository.getAlertPref(tag.prefKey)
        }
        val reminderTime = notificationSettingsRepository.getReminderTime()
        val isAirshipInProduction = notificationSettingsRepository.isAirshipInProduction()

        // Replaces the whole state, so any open permission dialog is closed on reload.
        _notificationSettingsUiState.value = NotificationSettingsUiState(
            alertTags = alertTags,
            alertPrefs = alertPrefs,
            reminderTime = reminderTime,
            isAirshipInProduction = isAirshipInProduction,
            showPermissionSettingsDialog = false
        )
    }
    
    /**
     * Show permission settings dialog
     */
    fun showPermissionSettingsDialog() {
        // update applies the copy atomically, so a concurrent change to another field is not
        // overwritten.
        _notificationSettingsUiState.update { currentState ->
            currentState.copy(showPermissionSettingsDialog = true)
        }
    }
    
    /**
     * Dismiss permission settings dialog
     */
    fun dismissSettingsDialog() {
        _notificationSettingsUiState.update { currentState ->
            currentState.copy(showPermissionSettingsDialog = false)
        }
    }
    
    /**
     * Update permission status
     */
    fun updatePermissionStatus(permissionStatus: PermissionStatus) {
        // Update the notification permission status
        when (permissionStatus) {
            is PermissionStatus.Granted -> {
                // Permission granted - user enabled notifications
                alertsRepository.setUserNotificationsEnabled(true)
            }
            is PermissionStatus.Denied -> {
                // Permission denied - notifications stay disabled
                alertsRepository.setUserNotificationsEnabled(false)
            }
            else -> Unit
        }
        
        // Dismiss dialog
        dismissSettingsDialog()
    }
    
    /**
     * Handle Airship production setting change
     */
    fun onAirshipProductionChanged(value: Boolean) {
        // The repository is written before the UI state, so the displayed value never runs ahead
        // of what was persisted.
        notificationSettingsRepository.setAirshipInProduction(value)
        
        _notificationSettingsUiState.update { currentState ->
            currentState.copy(isAirshipInProduction = value)
        }
    }
    
    /**
     * Get Airship debug information
     */
    fun getAirshipDebugInfo(): String = notificationSettingsRepository.getAirshipDebugInfo()
    
    /**
     * Handle alert preference changes
     */
    fun onAlertPrefChanged(key: String, value: Boolean, internalName: String) {
        // For the reminder tag, turning it on re-saves the hour already stored, and turning it off
        // calls disableReminder. Either way, setAlertPref below still runs for the same key.
        if (internalName == "reminder") {
            if (value) {
                notificationSettingsRepository.setReminderTime(notificationSettingsRepository.getReminderTime(), internalName)
            } else {
                notificationSettingsRepository.disableReminder(internalName)
            }
        }
        // Both results store the chosen value in alertPrefs, so the toggle shows the user's choice
        // even while notification permission is still being requested.
        when (notificationSettingsRepository.setAlertPref(key, value, internalName)) {
            AlertPrefResult.NeedsNotificationPermission -> {
                _notificationSettingsUiState.update { currentState ->
                    currentState.copy(alertPrefs = currentState.alertPrefs + (key to value))
                }
                // The Boolean from tryEmit is ignored, so a request that does not fit is lost
                // without notice.
                _requestPermission.tryEmit(Unit)
            }
            AlertPrefResult.Success -> {
                _notificationSettingsUiState.update { currentState ->
                    currentState.copy(alertPrefs = currentState.alertPrefs + (key to value))
                }
            }
        }
    }
    
    /**
     * Handle reminder time changes
     */
    fun onReminderTimeChanged(hour: Int, internalName: String) {
        // The hour goes to the repository first and is then mirrored in reminderTime.
        notificationSettingsRepository.setReminderTime(hour, internalName)
        
        _notificationSettingsUiState.update { currentState ->
            currentState.copy(reminderTime = hour)
        }
    }
    
    /**
     * Disable all alert preferences
     */
    fun disableAlertPrefs() {
        // Keys come from the tags in the current state, so before loadNotificationSettings this
        // passes an empty list.
        val alertTagsKeys = _notificationSettingsUiState.value.alertTags.map { it.prefKey }
        notificationSettingsRepository.disableAlertPrefs(alertTagsKeys)

        _notificationSettingsUiState.update { currentState ->
            val updatedPrefs = currentState.alertPrefs.mapValues { false }
            currentState.copy(alertPrefs = updatedPrefs)
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Pairs with observeForever in init; without it, the singleton LiveData would keep this
        // ViewModel alive.
        hasGupUserLiveData.removeObserver(userDataObserver)
    }
    /**
     * Re-load settings from scratch.
     */
    fun refreshSettings() {
        loadSettings()
    }

    private fun loadSettings() {
        // Both checks are read fresh on every load instead of being cached.
        val gupLoggedIn = SubscriptionManager.isLoggedIn(applicationContext)
        val hasAccess = SubscriptionManager.hasSubscriptionAccess(applicationContext)
        // Each combination of the two flags gives one state; for example, logged out with access
        // gives ANONYMOUS_SUBSCRIBED.
        val currentAuthState = when {
            gupLoggedIn && hasAccess -> AuthState.AUTHENTICATED_SUBSCRIBED
            gupLoggedIn && !hasAccess -> AuthState.AUTHENTICATED_NOT_SUBSCRIBED
            !gupLoggedIn && hasAccess -> AuthState.ANONYMOUS_SUBSCRIBED
            else -> AuthState.ANONYMOUS_NOT_SUBSCRIBED
        }
        // A null config yields no tags instead of failing.
        val tags = configProvider.current()?.alertTags ?: emptyList()
        // filter keeps the order of allItems, so hidden items leave no gaps and the rest keep
        // their relative order.
        val visibleItems = allItems.filter { item ->
            visibilityConfig.isVisible(item.id, currentAuthState)
        }
        // Uses the same visibility lookup with an id that no entry in allItems has; it only
        // controls the card.
        val showCreateAccountCard = visibilityConfig.isVisible("create_account_card", currentAuthState)
        _uiState.value = SettingsUiState.Content(
            authState = currentAuthState,
            items = visibleItems,
            showCreateAccountCard = showCreateAccountCard,
            alertTags = tags,
        )
    }

    /**
     * Logs the settings screen under the settings module.
     */
    fun trackScreenView() {
        analyticsTracker.logScreenView(
            screenName = AnalyticsScreens.SETTINGS,
            moduleName = AnalyticsModules.SETTINGS,
        )
    }

    /**
     * The logout call runs synchronously; the event is emitted afterwards in viewModelScope.
     */
    fun signOut(shouldPop: Boolean) {
        SubscriptionManager.logout()
        // emit suspends until current collectors accept the event; with none collecting, it is
        // dropped.
        viewModelScope.launch { _signOutEvent.emit(SignOutEvent(shouldPop)) }
    }

    fun onSignOutEventConsumed() {
        // Emitting null lets a collector treat the previous sign-out as handled.
        viewModelScope.launch { _signOutEvent.emit(null) }
    }

    /**
     * Uses the caller's context, not applicationContext.
     */
    fun launchCreateAccount(context: Context) {
        SubscriptionManager.launchCreateAccount(context)
    }

    /**
     * Same logging as trackScreenView, but with the notification-settings screen and module.
     */
    fun trackNotificationScreenView() {
        analyticsTracker.logScreenView(
            screenName = AnalyticsScreens.NOTIFICATION_SETTINGS,
            moduleName = AnalyticsModules.NOTIFICATION_SETTINGS,
        )
    }

    // Age signal
    var ageSignal: Int
        get() = ageSignalRepository.ageSignal
        set(value) {
            // No value is cached here; every read and write goes through the repository.
            ageSignalRepository.ageSignal = value
        }
    
    // Notification permission state
    fun hasRequestedNotificationPermission(): Boolean =
        notificationSettingsRepository.hasRequestedNotificationPermission()

    fun setHasRequestedNotificationPermission(value: Boolean) {
        // Writes the flag straight to the repository.
        notificationSettingsRepository.setHasRequestedNotificationPermission(value)
    }

    /**
     * Maps screen ids to repository keys, which mostly match; "stage_env" reads the key
     * "use_stage_env". Any other id, for example "debug", throws IllegalArgumentException.
     */
    fun getDeveloperSetting(settingsId: String): DeveloperSetting =
        when (settingsId) {
            "test_ads" -> {
                developerSettingsRepository.getBooleanSetting("test_ads")
            }
            "qa_remote_config_filename" -> {
                developerSettingsRepository.getStringSetting("qa_remote_config_filename")
            }
            "qa_remote_config_enabled" -> {
                developerSettingsRepository.getBooleanSetting("qa_remote_config_enabled")
            }
            "stage_env" -> {
                developerSettingsRepository.getBooleanSetting("use_stage_env")
            }
            else -> {
                throw IllegalArgumentException(
                    "The SettingsId: $settingsId is not a valid Developer Setting"
                )
            }
        }

    fun saveDeveloperSetting(developerSetting: DeveloperSetting) {
        // Passed to the repository unchanged, with no check against the ids that
        // getDeveloperSetting accepts.
        developerSettingsRepository.saveDeveloperSetting(developerSetting)
    }

}
