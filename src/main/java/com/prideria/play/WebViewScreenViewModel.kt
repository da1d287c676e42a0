/*
 * Keeps the UI state for a web view screen tied to one bottom navigation destination, starting
 * from that destination's URL and then merging in subscription repository data. LiveData from the
 * repository and the local data source is collected as flows in viewModelScope, and each emission
 * is copied into the single state flow. Subscription flows are set up in a fixed order: success
 * and cancel URLs are stored first, user and cancel events then switch the state to a
 * post-subscription URL, and the screen acknowledges the switch by calling
 * postSubscriptionNavHandled.
 */
package com.prideria.play

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asFlow
import androidx.lifecycle.viewModelScope
import com.alravik.android.subscriptions.LaunchCreateAccountUseCase
import com.alravik.android.subscriptions.LaunchLoginUseCase
import com.alravik.android.subscriptions.SubscriptionRepository
import com.alravik.android.subscriptions.data.GupLocalDataSource
import com.alravik.android.utils.AddGntUPidToUrlUseCase
import com.prideria.play.analytics.PlayAnalyticsTracker
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * The destination is assisted, so instances come from Factory.create rather than plain injection.
 */
class WebViewScreenViewModel @AssistedInject constructor(
    private val gupLocalDataSource: GupLocalDataSource,
    playUrlUseCase: PlayUrlUseCase,
    addGntUPidToUrlUseCase: AddGntUPidToUrlUseCase,
    private val subscriptionRepository: SubscriptionRepository,
    private val analyticsTracker: PlayAnalyticsTracker,
    private val launchCreateAccountUseCase: LaunchCreateAccountUseCase,
    private val launchLoginUseCase: LaunchLoginUseCase,
    @Assisted private val bottomNavDestination: BottomNavDestination,
) : ViewModel() {

    @AssistedFactory
    interface Factory {
        fun create(bottomNavDestination: BottomNavDestination): WebViewScreenViewModel
    }

    /**
     * The starting URL is built in two steps: playUrlUseCase resolves the destination, and
     * addGntUPidToUrlUseCase then transforms that result. The other fields begin empty or false
     * until the collectors in init update them.
     */
    private val _uiState = MutableStateFlow(
        WebViewScreenUiState.Content(
            url = addGntUPidToUrlUseCase.execute(playUrlUseCase.execute(bottomNavDestination)),
            llsKey = "",
            registrationRequired = false,
            showNativeOffers = false
        )
    )
    val uiState: StateFlow<WebViewScreenUiState> = _uiState.asStateFlow()

    /**
     * Both URLs stay null until onDestinationsSet runs. While they are null, subscription events
     * produce no navigation.
     */
    private var subscribeSuccessUrl: String? = null
    private var subscribeCancelUrl: String? = null

    /**
     * Any change in one of the three sources recomputes the flag from the current values of all
     * three, not just the one that changed.
     */
    private val registrationRequiredLiveData: MediatorLiveData<Boolean> =
        MediatorLiveData<Boolean>().apply {
            addSource(subscriptionRepository.initialized) {
                value = isRegistrationRequired()
            }
            addSource(subscriptionRepository.hasAccess) {
                value = isRegistrationRequired()
            }
            addSource(subscriptionRepository.loggedIn) {
                value = isRegistrationRequired()
            }
        }

    /**
     * Emits a URL only when a matching destination is stored. A user with market access gives the
     * success URL, and a true cancel flag gives the cancel URL.
     */
    private val postSubscribeNavigationLiveData: MediatorLiveData<String> =
        MediatorLiveData<String>().apply {
            addSource(subscriptionRepository.gupUser) { user ->
                if (user != null && user.hasMarketAccess()) {
                    subscribeSuccessUrl?.let { value = it }
                }
            }

            addSource(subscriptionRepository.userCanceled) { userCanceled ->
                if (userCanceled == true) {
                    subscribeCancelUrl?.let { value = it }
                }
            }
        }

    // Registration is required when the user has access but is not logged in.
    private fun isRegistrationRequired(): Boolean {
        // A null value counts as false. For example, initialized true, hasAccess true and loggedIn
        // null give true && true && !false, so registration is required.
        val initialized = subscriptionRepository.initialized.value == true
        val hasAccess = subscriptionRepository.hasAccess.value == true
        val loggedIn = subscriptionRepository.loggedIn.value == true

        return initialized && hasAccess && !loggedIn
    }

    fun onDestinationsSet(successUrl: String?, cancelUrl: String?) {
        subscribeSuccessUrl = successUrl
        subscribeCancelUrl = cancelUrl
    }

    fun postSubscriptionNavHandled() {
        _uiState.update {
            it.copy(isPostSubscription = false)
        }
        // Clearing the URLs stops later user or cancel emissions from navigating again to the same
        // page.
        subscribeSuccessUrl = null
        subscribeCancelUrl = null
    }

    init {
        viewModelScope.launch {
            // The mediator only reacts to its sources while it is observed, and this collection is
            // what keeps it active for the ViewModel's lifetime.
            registrationRequiredLiveData.asFlow().collect { registrationRequired ->
                _uiState.update {
                    it.copy(registrationRequired = registrationRequired)
                }
            }
        }

        viewModelScope.launch {
            gupLocalDataSource.longLivedSessionKeyLiveData.asFlow().collect { subscribeUrl ->
                _uiState.update {
                    it.copy(llsKey = subscribeUrl)
                }
            }
        }

        viewModelScope.launch {
            // A logged-out user always gets a null name. A logged-in user with a blank or missing
            // welcome name also gets null.
            subscriptionRepository.loggedIn.asFlow().collect { loggedIn ->
                val welcomeName = if (!loggedIn) {
                    null
                } else {
                    subscriptionRepository.getMainGupUser()?.welcomeName?.takeIf { it.isNotBlank() }
                }

                _uiState.update {
                    it.copy(
                        isLoggedIn = loggedIn,
                        userName = welcomeName
                    )
                }
            }
        }

        viewModelScope.launch {
            // Each emitted URL replaces the page URL and raises isPostSubscription until the
            // screen acknowledges it.
            postSubscribeNavigationLiveData.asFlow().collect { url ->
                _uiState.update {
                    it.copy(
                        url = url,
                        isPostSubscription = true
                    )
                }
            }
        }
    }

    fun showOffers() {
        _uiState.update { currentState ->
            currentState.copy(showNativeOffers = true)
        }
    }

    fun closeOffers() {
        _uiState.update { currentState ->
            currentState.copy(showNativeOffers = false)
        }
    }

    fun trackScreenView() {
        analyticsTracker.logScreenView(bottomNavDestination.analyticsScreen(), bottomNavDestination.analyticsModule())
    }

    /**
     * Recomputes the flag directly from the repository's current values, without waiting for a
     * LiveData emission.
     */
    fun refreshRegistrationState() {
        _uiState.update { currentState ->
            currentState.copy(registrationRequired = isRegistrationRequired())
        }
    }

    fun launchCreateAccount() {
        launchCreateAccountUseCase.invoke()
    }

    fun launchLogin() {
        launchLoginUseCase.invoke()
    }
}
