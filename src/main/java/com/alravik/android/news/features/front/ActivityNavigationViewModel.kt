/*
 * Keeps one UI state for the main activity, made of the bottom bar, the current screen and the
 * breaking-news banner, and handles navigation requests. The init block starts collectors in
 * viewModelScope. They fold configuration, screen and breaking-news updates into the state flow,
 * sync the GUP bucket on session or login changes when that is enabled, and track the current
 * Flutter route. Navigation writes to the screen repository, and its screen flow then feeds back
 * into uiState. Breaking-news loading runs as one guarded job on the IO dispatcher; hide and pause
 * cancel it, and resume restarts it only if it was running when paused.
 */
package com.alravik.android.news.features.front

import androidx.lifecycle.ViewModel
import androidx.lifecycle.asFlow
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.viewModelScope

import com.alravik.android.configuration.IConfigurationRepository
import com.alravik.android.configuration.entities.DynamicTabId
import com.alravik.android.configuration.entities.isTabEnabled
import com.alravik.android.content.news.articles.entities.BreakingNewsArticle
import com.alravik.android.content.news.crosswords.entities.PuzzleArgs
import com.alravik.android.content.news.crosswords.entities.PuzzleArgsFlutter
import com.alravik.android.content.news.crosswords.entities.PuzzleArgsPlay
import com.alravik.android.content.news.crosswords.entities.PuzzleType
import com.alravik.android.euclid_repository.tracking.SessionTracker
import com.alravik.android.news.features.configuration.AppConfigRepository
import com.alravik.android.news.features.e_edition.ENewspaperSoLoader
import com.alravik.android.news.features.front.domain.BottomBar
import com.alravik.android.news.features.front.domain.GetBottomBarUseCase
import com.alravik.android.news.features.front.domain.LiveRampInitializationUseCase
import com.alravik.android.news.features.front.utils.BreakingNews
import com.alravik.android.news.utils.GupBucketSyncApiService
import com.alravik.android.subscriptions.SubscriptionRepository
import com.alravik.android.utils.FlutterRouteRepository

import javax.inject.Inject

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.getAndUpdate

internal class ActivityNavigationViewModel @Inject constructor(
    private val appConfigRepository: AppConfigRepository,
    private val configurationRepository: IConfigurationRepository,
    private val breakingNews: BreakingNews,
    private val screenRepository: ScreenRepository,
    private val flutterRouteRepository: FlutterRouteRepository,
    sessionTracker: SessionTracker,
    gupBucketSyncApiService: GupBucketSyncApiService,
    subscriptionRepository: SubscriptionRepository,
    soLoader: ENewspaperSoLoader,
    getBottomBarUseCase: GetBottomBarUseCase,
    liveRampInitializationUseCase: LiveRampInitializationUseCase,
    private val ioDispatcher: CoroutineDispatcher
) : ViewModel() {
    /**
     * The screen starts from the repository's current value, so uiState is already right before
     * the screen collector first emits.
     */
    private val _mutableUiState = MutableStateFlow(UiState(screen = screenRepository.screen.value))
    val uiState: StateFlow<UiState> = _mutableUiState

    /**
     * Holds the single load started by loadBreakingNews, so a second call while it runs is ignored
     * and hide or pause can cancel it.
     */
    private var loadBreakingNewsJob: Job? = null
    /**
     * Set by pauseBreakingNews and read by resumeBreakingNews; it is true only when a load was
     * active at the last pause.
     */
    private var breakingNewsPaused = false
    /**
     * Computed once, at construction, from the configuration current at that time; unlike the
     * bottom bar, it is not recomputed when the configuration flow emits.
     */
    var enewspaperActive = appConfigRepository.current.dynamicTabsConfig.isTabEnabled(DynamicTabId.ENEWSPAPER) && soLoader.initialized
    /**
     * Stays "/" until flutterRouteRepository first emits; it replaces a "/" route when a Flutter
     * puzzle is opened.
     */
    private var currentFlutterRoute: String = "/"

    data class UiState(
        val bottomBar: BottomBar? = null,
        val screen: Screen = Screen.Empty,
        val breakingNewsState: BreakingNewsState = BreakingNewsState.Removed
    )

    sealed class BreakingNewsState {
        object Removed : BreakingNewsState()

        data class Displayed(
            val article: BreakingNewsArticle,
            val hidden: Boolean
        ) : BreakingNewsState()
    }

    init {
        // Listen for bottom bar state changes
        viewModelScope.launch {
            // Each configuration emission rebuilds the bottom bar, and the e-newspaper flag is
            // recomputed each time from both the tab setting and soLoader.initialized.
            configurationRepository.applicationConfiguration.collect { configuration ->
                _mutableUiState.getAndUpdate {
                    it.copy(
                        bottomBar = getBottomBarUseCase.invoke(
                            configuration,
                            configuration?.dynamicTabsConfig.isTabEnabled(DynamicTabId.ENEWSPAPER) && soLoader.initialized,
                            viewModelScope
                        )
                    )
                }
            }
        }

        // Session changes
        viewModelScope.launch {
            sessionTracker.sessionLiveData
                .distinctUntilChanged().asFlow()
                .collect {
                    // The sync flag is read on each emission, so a configuration change applies
                    // from the next session change on.
                    if (appConfigRepository.current.gupSyncEnabled) {
                        gupBucketSyncApiService.syncGupBucketForSessionChange(it)
                    }
                }
        }

        // LoggedIn
        viewModelScope.launch {
            // LiveRamp initialization runs on every login emission whatever the GUP sync flag
            // says; if getMainGupUser gives null, the email passed is null.
            subscriptionRepository.loggedIn.asFlow().collect {
                if (appConfigRepository.current.gupSyncEnabled) {
                    gupBucketSyncApiService.syncGupBucketForLoginChange(it)
                }

                val gupUser = subscriptionRepository.getMainGupUser()
                liveRampInitializationUseCase.invoke(it, gupUser?.email)
            }
        }

        viewModelScope.launch {
            breakingNews.breakingArticleSharedFlow.collect { breakingNewsArticle ->
                _mutableUiState.getAndUpdate {
                    it.copy(
                        breakingNewsState = if (breakingNewsArticle == null) {
                            BreakingNewsState.Removed
                        } else {
                            BreakingNewsState.Displayed(breakingNewsArticle, hidden = false)
                        }
                    )
                }
            }
        }

        viewModelScope.launch {
            screenRepository.screen.collect { screen ->
                _mutableUiState.getAndUpdate { it.copy(screen = screen) }
            }
        }

        viewModelScope.launch {
            flutterRouteRepository.currentRoute.collect { currentRoute ->
                currentFlutterRoute = currentRoute
            }
        }
    }

    /**
     * Only PuzzleArgs lead to a destination; any other value, null included, resets the screen to
     * Screen.Empty.
     */
    fun navigate(anything: Any?) {
        when (anything) {
            is PuzzleArgs -> navigateToPuzzles(anything)
            else -> screenRepository.updateScreen(Screen.Empty)
        }
    }

    private fun navigateToPuzzles(puzzleArgs: PuzzleArgs) {
        when (puzzleArgs) {
            is PuzzleArgsFlutter -> {
                // Example: args with route "/" while Flutter is on "/crossword" open "/crossword";
                // any other route is kept as given.
                val current = if (puzzleArgs.route == "/") currentFlutterRoute else puzzleArgs.route
                // skipFlutterCheck follows whether the puzzles tab is enabled in the current
                // configuration.
                val updatedPuzzleArgs = if (appConfigRepository.current.dynamicTabsConfig.isTabEnabled(DynamicTabId.PUZZLES)) {
                    puzzleArgs.copy(route = current, skipFlutterCheck = true)
                } else puzzleArgs.copy(route = current, skipFlutterCheck = false)

                screenRepository.updateScreen(Screen.Puzzles(PuzzleType.Flutter(updatedPuzzleArgs), false))
            }
            is PuzzleArgsPlay -> {
                // Play puzzles pass their reselected flag through, while Flutter puzzles above
                // always pass false.
                screenRepository.updateScreen(Screen.Puzzles(PuzzleType.Play(puzzleArgs), puzzleArgs.reselected))
            }
        }
    }

    fun loadBreakingNews() {
        // The isActive == true test treats a null or finished job as absent, so a new load then
        // starts.
        if (loadBreakingNewsJob?.isActive == true) return
        loadBreakingNewsJob = viewModelScope.launch(ioDispatcher) {
            breakingNews.loadBreakingNews()
        }
    }

    fun removeActiveBreakingNews() {
        // These launches are not stored in loadBreakingNewsJob, so hide and pause do not cancel
        // them.
        viewModelScope.launch(ioDispatcher) {
            breakingNews.removeActiveBreakingNews()
        }
    }

    fun loadDebugBreakingNews() {
        viewModelScope.launch(ioDispatcher) {
            breakingNews.loadDebugBreakingNews()
        }
    }

    fun hideBreakingNews() {
        loadBreakingNewsJob?.cancel()
        // Only a Displayed state is changed; it keeps its article and only sets hidden, while
        // Removed is returned unchanged.
        _mutableUiState.getAndUpdate {
            if (it.breakingNewsState is BreakingNewsState.Displayed) {
                it.copy(breakingNewsState = it.breakingNewsState.copy(hidden = true))
            } else {
                it
            }
        }
    }

    fun pauseBreakingNews() {
        // This must be read before hideBreakingNews cancels the job, because a cancelled job
        // already reports isActive as false.
        breakingNewsPaused = loadBreakingNewsJob?.isActive == true
        hideBreakingNews()
    }

    fun resumeBreakingNews() {
        // If no load was running at pause time, resume does nothing.
        if (breakingNewsPaused) loadBreakingNews()
    }
}
