/*
 * Decides which e-edition screen to show: a blocker, a web-view reader, a native reader or a
 * loading state. Subscription access, the lls key, reader build props, login, storage permission
 * and pop-up window state are merged in a MediatorLiveData into one ViewModelData snapshot, which
 * init turns into a flow and collects. Each snapshot is mapped to uiState by updateAccess while a
 * mutex is held. The same mutex serializes the coroutines in getNewToken that fetch fresh build
 * props, and their results feed back into the merge. Separate Compose state drives the
 * former-print-user welcome and setup prompts, and the public handlers log analytics before
 * starting the sign-in or restore flows.
 */
package com.alravik.android.news.features.e_edition

import android.app.Application
import android.os.Message
import android.webkit.WebView
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.style.TextDecoration
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asFlow
import androidx.lifecycle.viewModelScope
import com.alravik.android.configuration.impl.EEditionConfig
import com.alravik.android.content.IAnalyticsService
import com.alravik.android.core.di.DefaultDispatcher
import com.alravik.android.euclid_repository.IPreferencesRepository
import com.alravik.android.subscriptions.LaunchLoginUseCase
import com.alravik.android.subscriptions.LaunchRestorePurchaseUseCase
import com.alravik.android.subscriptions.SubscriptionRepository
import com.alravik.android.utils.PermissionStatus
import com.alravik.android.utils.UserAgentUseCase
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.sync.Mutex

/**
 * defaultDispatcher is not kept as a field; it is used only for flowOn in init.
 */
class EEditionViewModel @Inject constructor(
    application: Application,
    private val preferencesRepository: IPreferencesRepository,
    private val subscriptionRepository: SubscriptionRepository,
    private val iAnalyticsService: IAnalyticsService,
    private val launchLoginUseCase: LaunchLoginUseCase,
    private val launchRestorePurchaseUseCase: LaunchRestorePurchaseUseCase,
    private val getQuadeviaBuildPropsUseCase: GetQuadeviaBuildPropsUseCase,
    private val webViewHolder: ENewspaperWebViewHolder,
    private val userAgentUseCase: UserAgentUseCase,
    @DefaultDispatcher defaultDispatcher: CoroutineDispatcher
) : AndroidViewModel(application) {

    // region UiState
    sealed class EEditionUiState {
        /**
         * Data-class equality covers only signedIn. Because _uiState is a StateFlow, assigning a
         * second Blocked with the same signedIn emits nothing. Every other field is derived from
         * EEditionConfig when the object is built.
         */
        data class Blocked(val signedIn: Boolean) : EEditionUiState() {
            /**
             * parseColor throws IllegalArgumentException on a colour string it cannot parse, so
             * any malformed blocker colour in the config makes constructing Blocked fail. This
             * holds for every parseColor call in this class.
             */
            val backgroundGradient: Brush = Brush.linearGradient(
                listOf(
                    Color(android.graphics.Color.parseColor(EEditionConfig.blocker.background.gradientStart)),
                    Color(android.graphics.Color.parseColor(EEditionConfig.blocker.background.gradientEnd))
                )
            )

            /**
             * When signed in, every span whose text equals "Sign in" (ignoring case) is dropped,
             * and signed-out users get the config spans unchanged. The result is null when the
             * config has no spans.
             */
            val spans: List<EEditionConfig.Span>?
                get() = EEditionConfig.blocker.footerMessage.spans?.let {
                    if (signedIn) {
                        it.filter {
                            !it.spanText.equals(
                                "Sign in", true
                            )
                        }
                    } else {
                        it
                    }
                }

            /**
             * A signed-in user gets an empty footer whenever the text contains "Sign in" anywhere,
             * ignoring case. For example, "Have an account? Sign in" becomes "", while a
             * signed-out user sees it unchanged.
             */
            val text: String
                get() = EEditionConfig.blocker.footerMessage.text.let {
                    val index = it.indexOf("Sign in", 0, true)
                    if (signedIn && index > -1) {
                        ""
                    } else {
                        it
                    }
                }

            val primaryText = EEditionComposables.EEditionUiTextModel(
                text = EEditionConfig.blocker.primaryMessage.text,
                color = Color(android.graphics.Color.parseColor(EEditionConfig.blocker.primaryMessage.textColor))
            )
            val secondaryText = EEditionComposables.EEditionUiTextModel(
                text = EEditionConfig.blocker.secondaryMessage.text,
                color = Color(android.graphics.Color.parseColor(EEditionConfig.blocker.secondaryMessage.textColor))
            )
            val offerButton = EEditionComposables.EEditionUiTextModel(
                text = EEditionConfig.blocker.offerButton.text,
                color = Color(android.graphics.Color.parseColor(EEditionConfig.blocker.offerButton.textColor))
            )
            /**
             * spans and text are getters with no backing fields, so they already yield values when
             * this initializer reads them. The footer is built from the filtered values with an
             * underline style.
             */
            val footerText = EEditionComposables.EEditionUiTextModel(
                text = createAnnotatedText(
                    spans,
                    text,
                    SpanStyle(
                        textDecoration = TextDecoration.Underline
                    )
                ),
                color = Color(android.graphics.Color.parseColor(EEditionConfig.blocker.footerMessage.textColor))
            )
        }

        /**
         * updatePermissionStatus writes the ViewModel's LiveData with setValue, so the UI must
         * call it on the main thread.
         */
        data class WebViewAccess(
            val webView: WebView,
            val externalStoragePermissionStatus: PermissionStatus,
            val newWindow: NewWindow,
            val updatePermissionStatus: (PermissionStatus) -> Unit,
            val userAgent: String
        ) : EEditionUiState()

        data class NativeAccess(
            val buildProps: QuadeviaBuildProps,
        ) : EEditionUiState()

        object Loading : EEditionUiState()
    }

    private val _uiState: MutableStateFlow<EEditionUiState> =
        MutableStateFlow(EEditionUiState.Loading)

    val uiState = _uiState.asStateFlow()
    // endregion

    // region new window

    sealed class NewWindow {
        // dismiss uses postValue, so it may be called from any thread; it returns the state to
        // Gone.
        class Show(val message: Message?, val dismiss: () -> Unit) : NewWindow()
        object Gone : NewWindow()
    }

    interface NewWindowCallback {
        fun newWindow(message: Message?)
    }
    // endregion

    // region properties
    private val externalStoragePermissionStatus =
        MutableLiveData<PermissionStatus>(PermissionStatus.Granted)

    data class FormerPrintUserState(
        val showWelcome: Boolean = false,
        val showAppSetup: Boolean = false,
        val onRemind: () -> Unit,
        val onShowSetup: () -> Unit
    )

    /**
     * Stays Gone until the callback below sets Show. That callback is the only code here that sets
     * Show.
     */
    private val popUpWebViewState = MutableLiveData<NewWindow>(NewWindow.Gone)

    /**
     * The two lambdas travel inside the state so the UI can call back. Every copy() keeps them,
     * and only the two flags change.
     */
    var formerPrintUserState: FormerPrintUserState by mutableStateOf(
        FormerPrintUserState(
            onRemind = { remindLater() },
            onShowSetup = { showAppSetup() }
        )
    )
        private set

    /**
     * Handed to webViewHolder.getWebView. Because it uses setValue, it must run on the main
     * thread.
     */
    private val callback = object : NewWindowCallback {
        override fun newWindow(message: Message?) {
            popUpWebViewState.value = NewWindow.Show(message) {
                popUpWebViewState.postValue(NewWindow.Gone)
            }
        }
    }

    /**
     * Has no initial value, so the mediator keeps the placeholder props built in setUpDataFlow
     * until getNewToken posts a result.
     */
    private val quadeviaBuildProps = MutableLiveData<QuadeviaBuildProps>()
    /**
     * Read once at construction, so a later change to the config is not seen by this instance.
     */
    private val isNative = EEditionConfig.isNative()

    /**
     * Shared by the snapshot collector and getNewToken, so updateAccess and a build-props request
     * never run at the same time.
     */
    private val mutex = Mutex()

    companion object {
        private const val EVENT_SIGN_IN = "signin_modal_signin"
        private const val EVENT_RESTORE = "signin_modal_restore"
        private const val EVENT_IN_VIEW = "signin_modal_inview"
    }
    // endregion

    init {
        // Requests props at creation, before any source has changed.
        getNewToken(false)
        viewModelScope.launch {
            // Each snapshot is applied under the mutex. The finally block releases it even if
            // updateAccess throws.
            setUpDataFlow().flowOn(defaultDispatcher).collect { data ->
                mutex.lock()
                try {
                    data.updateAccess()
                } finally {
                    mutex.unlock()
                }
            }
        }
    }

    /**
     * If onboarding is already acknowledged, both prompts are hidden. Otherwise the welcome prompt
     * is replaced by the setup prompt.
     */
    private fun showAppSetup() =
        if (preferencesRepository.onBoardingAcknowledged) {
            formerPrintUserState =
                formerPrintUserState.copy(showAppSetup = false, showWelcome = false)
        } else {
            formerPrintUserState =
                formerPrintUserState.copy(showWelcome = false, showAppSetup = true)
        }

    private fun remindLater() {
        formerPrintUserState = formerPrintUserState.copy(showWelcome = false, showAppSetup = false)
    }

    /**
     * Only showWelcome changes, so a setup prompt that is already showing stays visible.
     */
    fun isFormerPrintUser(isFormerPrint: Boolean) {
        formerPrintUserState = formerPrintUserState.copy(showWelcome = isFormerPrint)
    }

    fun permissionUpdated(permissionStatus: PermissionStatus) {
        // postValue makes this callable from any thread. LiveData keeps only the last of several
        // posts made before the main thread delivers them.
        externalStoragePermissionStatus.postValue(permissionStatus)
    }

    fun reloadSdk() {
        getNewToken(true)
    }

    /**
     * The launched coroutine suspends on the mutex. When this is called from updateAccess, which
     * holds the lock, the request starts only after that snapshot is applied. The posted result
     * then reaches the mediator and produces a new snapshot.
     */
    private fun getNewToken(reloadSdk: Boolean) {
        viewModelScope.launch {
            mutex.lock()
            try {
                quadeviaBuildProps.postValue(
                    getQuadeviaBuildPropsUseCase(
                        GetQuadeviaBuildPropsUseCase.Params(
                            referrer = preferencesRepository.referrer,
                            reload = reloadSdk
                        )
                    )
                )
            } finally {
                mutex.unlock()
            }
        }
    }

    /**
     * A null hasAccess means access is not known yet. updateAccess treats this case separately.
     */
    private data class ViewModelData(
        val hasAccess: Boolean?,
        val llsKey: String?,
        val buildProps: QuadeviaBuildProps,
        val loggedIn: Boolean,
        val externalStoragePermissionStatus: PermissionStatus,
        val newWindow: NewWindow
    )

    /**
     * The mediator is seeded so every source callback has a base to copy. Each callback replaces
     * one field and re-emits the whole snapshot.
     */
    private fun setUpDataFlow() = MediatorLiveData<ViewModelData>().also { mediator ->
        mediator.value = ViewModelData(
            hasAccess = null,
            llsKey = null,
            buildProps = QuadeviaBuildProps(referrer = preferencesRepository.referrer, reloadSdk = false),
            loggedIn = false,
            externalStoragePermissionStatus = PermissionStatus.Granted,
            newWindow = NewWindow.Gone
        )

        /**
         * In native mode, every true emission requests new props, so each renewed grant fetches a
         * fresh token.
         */
        mediator.addSource(subscriptionRepository.hasAccess) { hasAccess ->
            mediator.value =
                mediator.value?.copy(hasAccess = hasAccess) ?: null
            if (hasAccess && isNative) {
                getNewToken(false)
            }
        }

        mediator.addSource(subscriptionRepository.llsKey) { llsKey ->
            mediator.value =
                mediator.value?.copy(llsKey = llsKey) ?: null
            // A null or empty key never triggers a request.
            if (!llsKey.isNullOrEmpty() && isNative) {
                getNewToken(false)
            }
        }

        /**
         * The !! throws if a null is posted to quadeviaBuildProps. The same holds for the sources
         * below.
         */
        mediator.addSource(quadeviaBuildProps) { buildProps ->
            mediator.value =
                mediator.value?.copy(buildProps = buildProps!!) ?: null
        }

        mediator.addSource(subscriptionRepository.loggedIn) { loggedIn ->
            mediator.value =
                mediator.value?.copy(loggedIn = loggedIn!!) ?: null
        }

        mediator.addSource(externalStoragePermissionStatus) { extraStoragePermissionStatus ->
            mediator.value =
                mediator.value?.copy(externalStoragePermissionStatus = extraStoragePermissionStatus!!)
                    ?: null
        }

        mediator.addSource(popUpWebViewState) { newWindow ->
            mediator.value =
                mediator.value?.copy(newWindow = newWindow!!)
                    ?: null
        }
    }.asFlow()

    /**
     * The branch depends on whether hasAccess is known, then on isNative, then on the token or the
     * lls key.
     */
    private fun ViewModelData.updateAccess() {
        if (hasAccess != null) {
            if (isNative) {
                when {
                    hasAccess -> {
                        // An empty token cannot open the native reader. Loading is shown until the
                        // requested props arrive through quadeviaBuildProps.
                        if (buildProps.token.isNotEmpty()) {
                            _uiState.value = EEditionUiState.NativeAccess(
                                buildProps
                            )
                        } else {
                            getNewToken(false)
                            _uiState.value = EEditionUiState.Loading
                        }
                    }
                    else -> _uiState.value = EEditionUiState.Blocked(loggedIn)
                }
            } else {
                when {
                    // Worked cases: hasAccess=true with llsKey="" falls through to Blocked.
                    // hasAccess=false with llsKey=null gives Loading, because the null check comes
                    // before the fallback.
                    hasAccess && !llsKey.isNullOrEmpty() -> {
                        // Inside this receiver, externalStoragePermissionStatus refers to the
                        // snapshot's field and shadows the LiveData. That is why the lambda needs
                        // this@EEditionViewModel to write the LiveData.
                        _uiState.value = EEditionUiState.WebViewAccess(
                            webView = webViewHolder.getWebView(callback),
                            externalStoragePermissionStatus = externalStoragePermissionStatus,
                            newWindow = newWindow,
                            updatePermissionStatus = { permissionStatus ->
                                this@EEditionViewModel.externalStoragePermissionStatus.value = permissionStatus
                            },
                            userAgent = userAgentUseCase.execute(Unit)
                        )
                    }
                    llsKey == null -> {
                        _uiState.value = EEditionUiState.Loading
                    }
                    else -> _uiState.value = EEditionUiState.Blocked(loggedIn)
                }
            }
        } else if (!subscriptionRepository.isInitialized) {
            // While access is unknown and the repository is not initialized, the web reader is
            // shown at once, in native mode too.
            _uiState.value = EEditionUiState.WebViewAccess(
                webView = webViewHolder.getWebView(callback),
                externalStoragePermissionStatus = externalStoragePermissionStatus,
                newWindow = newWindow,
                updatePermissionStatus = { permissionStatus ->
                    this@EEditionViewModel.externalStoragePermissionStatus.value = permissionStatus
                },
                userAgent = userAgentUseCase.execute(Unit)
            )
        } else {
            // The repository is initialized, but hasAccess has not arrived in the snapshot yet.
            _uiState.value = EEditionUiState.Loading
        }
    }

    fun onBlocked() {
        // Logs only; no navigation follows.
        iAnalyticsService.gaScreenAction(getApplication(), EEditionViewModel.EVENT_IN_VIEW)
    }

    fun onSignIn() {
        // The event is logged before the login flow starts.
        iAnalyticsService.gaScreenAction(getApplication(), EEditionViewModel.EVENT_SIGN_IN)
        launchLoginUseCase.invoke()
    }

    fun onRestorePurchase() {
        iAnalyticsService.gaScreenAction(getApplication(), EEditionViewModel.EVENT_RESTORE)
        // The event is logged before the restore flow starts.
        launchRestorePurchaseUseCase.invoke()
    }

    /**
     * Short-circuits, so the holder is queried only while the web reader is the current state.
     * Every other state returns false.
     */
    fun canEPaperGoBack() = uiState.value.let {
        it is EEditionUiState.WebViewAccess && webViewHolder.getWebView(callback).canGoBack()
    }


}
