/*
 * Runs one newsletter sign-up module on a front page. Creating it starts a chain: load list
 * details for `url`, merge names and descriptions into the configs, fetch the user's current
 * subscriptions and dismissal counter, keep only configs that pass every rule, then show one at
 * random through `uiState`. Any failure in that chain hides the module. `subscribe` saves the
 * email, subscribes, saves status and then shows another match or a thank-you. Failures there go
 * out as one-shot events on `singleEvents`, and the state is left as it was.
 */
package com.alravik.android.news.features.front.modules.newsletter

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.alravik.android.configuration.entities.FrontModuleConfig
import com.alravik.android.configuration.impl.NewsLetterConfig
import com.alravik.android.content.IAnalyticsService
import com.alravik.android.news.core.ui.SizeClass
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

class NewsLetterModuleViewModel @AssistedInject constructor(
    private val analyticsService: IAnalyticsService,
    private val newsletterRepository: NewsletterRepository,
    private val ioDispatcher: CoroutineDispatcher,
    @Assisted private val frontModuleConfig: FrontModuleConfig,
    // Each NewsLetterConfig represents a newsletter.
    // This view model picks a random matching newsletter each time an instance is created.
    @Assisted private val newsLetterConfigs: List<NewsLetterConfig>,
    @Assisted("url") private val url: String,
    @Assisted("frontName") private val frontName: String,
    @Assisted("isAdaptive") private val isAdaptive: Boolean,
    @Assisted private val sizeClass: SizeClass,
    @Assisted("cst") private val cst: String,
) : ViewModel() {

    @AssistedFactory
    interface HiltFactory {
        fun create(
            frontModuleConfig: FrontModuleConfig,
            newsLetterConfigs: List<NewsLetterConfig>,
            @Assisted("url") url: String,
            @Assisted("frontName") frontName: String,
            @Assisted("isAdaptive") isAdaptive: Boolean,
            sizeClass: SizeClass,
            @Assisted("cst") cst: String
        ): NewsLetterModuleViewModel
    }

    /**
     * Starts as `ShowSkeleton`. `LoadNewsLetter` carries the chosen config, whether it follows a
     * successful subscription, and the saved email or null.
     */
    sealed class UiState {
        data object ShowSkeleton : UiState()
        data object HideComponent : UiState()
        data object ThankYou : UiState()
        class LoadNewsLetter(
            val newsLetterConfig: NewsLetterConfig,
            val justSubscribed: Boolean,
            val email: String?,
        ) : UiState()
    }

    sealed class UiEvent {
        /**
         * Carries the message of the throwable that failed, which may be null.
         */
        class SubscriptionError(val failureReason: String?) : UiEvent()
    }

    /**
     * Null until `setFullAnalyticsName` is called; the tracking methods then send an empty module
     * name.
     */
    private var analyticsName: String? = null
    fun getFullAnalyticsName(): String? = analyticsName
    /**
     * Set by `loadNewsLetter`; while it is null, the subscribe chain stops without sending any
     * event.
     */
    private var selectedNewsLetter: NewsLetterConfig? = null

    private val _uiState = MutableStateFlow<UiState>(UiState.ShowSkeleton)
    val uiState: StateFlow<UiState> = _uiState
    /**
     * Because the channel is buffered, `send` doesn't suspend until the buffer fills. With
     * `receiveAsFlow`, each event reaches only one collector.
     */
    private val _singleEvents = Channel<UiEvent>(Channel.Factory.BUFFERED)
    val singleEvents: Flow<UiEvent> = _singleEvents.receiveAsFlow()

    /**
     * Rebuilt on each load and shrunk by one after each saved subscription; it is mutated from
     * coroutines on `ioDispatcher`.
     */
    private val matchedNewsLetters: MutableList<NewsLetterConfig> = mutableListOf()

    init {
        viewModelScope.launch(ioDispatcher) {
            // match each config against the loaded lists by listCode to fill in title & description
            newsletterRepository.loadNewsLetters(url)
                .onSuccess { newsletterResponse ->
                    val updatedNewsletterConfigs = newsLetterConfigs.map { config ->
                        val newsletterListDetail = newsletterResponse.response.lists
                            .find { it.listCode == config.listCode }
                            ?: return@map config

                        // A `newsletterName` of "Daily" gives the title "Sign Up for Daily
                        // newsletter."; a null name keeps the config's own title and newsletter.
                        config.copy(
                            title = newsletterListDetail.newsletterName
                                ?.let { "Sign Up for $it newsletter." } ?: config.title,
                            description = newsletterListDetail.shortDescription ?: config.description,
                            newsletter = newsletterListDetail.newsletterName ?: config.newsletter
                        )
                    }

                    filterNewsLetterByModule(updatedNewsletterConfigs)
                }
                .onFailure {
                    it.printStackTrace()
                    // Any failed step in the load chain hides the module instead of leaving the
                    // skeleton on screen.
                    hideComponent()
                }
        }
    }

    private fun filterNewsLetterByModule(updatedNewsletterConfigs: List<NewsLetterConfig>) {
        viewModelScope.launch(ioDispatcher) {
            // Subscriptions come back as one comma-separated string of list codes; "a,b" becomes
            // ["a","b"] for the not-already-subscribed check.
            newsletterRepository.getNewsLetterSubscriptions()
                .onSuccess { newsletterListCodes ->
                    userClosedNewsletterModuleCounter(
                        updatedNewsletterConfigs,
                        newsletterListCodes.split(",")
                    )
                }
                .onFailure {
                    it.printStackTrace()
                    hideComponent()
                }
        }
    }

    private suspend fun userClosedNewsletterModuleCounter(
        updatedNewsletterConfigs: List<NewsLetterConfig>,
        newsletterListCodes: List<String>,
    ) {
        newsletterRepository.getUserClosedNewsletterModuleCounter()
            .onSuccess { counter ->
                val manuallyClosingThresholdCount = counter.toInt()
                // Read once, so every config is judged against the same instant.
                val today = Calendar.getInstance().time

                // Figure out which new letters don't meet the criteria and throw them out
                matchedNewsLetters.clear()
                // Clearing first means the list holds only this round's matches and nothing from
                // an earlier load.
                matchedNewsLetters.addAll(
                    updatedNewsletterConfigs.filter {
                        matchingNewsLetter(
                            newsLetterConfig = it,
                            frontName = frontName,
                            newsletterCodes = newsletterListCodes,
                            today = today,
                            currentManuallyClosedCount = manuallyClosingThresholdCount,
                        )
                    }
                )

                // False because this first display does not follow a subscription.
                loadNewsLetter(false)
            }
            .onFailure {
                it.printStackTrace()
                hideComponent()
            }
    }

    /**
     * A config is kept only if it passes all four checks in order; the first one it fails returns
     * false. The dismissal counter is a single value shared by every config. With a counter of 2
     * and a `closingThreshold` of 3 the config is kept; with a counter of 3 it is dropped.
     */
    private fun matchingNewsLetter(
        newsLetterConfig: NewsLetterConfig,
        frontName: String,
        newsletterCodes: List<String>,
        today: Date,
        currentManuallyClosedCount: Int,
    ): Boolean {
        // 1. front has to match
        if (!newsLetterConfig.fronts.contains(frontName.lowercase()) || !newsLetterConfig.enabled) {
            return false
        }
        // 2. user has to be not signed up for the letter
        if (newsletterCodes.any { newsletterCode: String ->
                newsletterCode == newsLetterConfig.listCode
            }) {
            return false
        }
        // 3. user has to be in the correct time window
        val start = newsLetterConfig.start
        // A start later on the same calendar day still passes: with a start of 09:00 and now
        // 08:00, `isSameDate` is true. Only a start on a later day rejects the config.
        if (start != null && !isSameDate(start, today) && !start.before(today)) {
            return false
        }
        val end = newsLetterConfig.end
        // The end must be strictly after now, so an end equal to the current instant rejects the
        // config.
        if (end != null && !end.after(today)) {
            return false
        }

        // 4. user has to have not manually closed this letter too many times
        return currentManuallyClosedCount < newsLetterConfig.closingThreshold
    }

    /**
     * Compares only the day by formatting both dates as month/day/year in the formatter's default
     * time zone. A null date counts as not the same day.
     */
    private fun isSameDate(date: Date?, today: Date): Boolean {
        if (date == null) {
            return false
        }

        val sdf = SimpleDateFormat(DATE_FORMAT, Locale.US)
        val dateString = sdf.format(date)
        val todayString = sdf.format(today)

        return dateString == todayString
    }

    /**
     * With no matches left, it shows a thank-you after a subscription and otherwise hides the
     * module. `random()` is reached only when the list is non-empty. If reading the saved email
     * fails, the newsletter is still shown, with a null email.
     */
    private suspend fun loadNewsLetter(justSubscribed: Boolean) {
        // No newsletters to show in this module
        if (matchedNewsLetters.isEmpty()) {
            if (justSubscribed) {
                _uiState.value = UiState.ThankYou
            } else {
                hideComponent()
            }
            return
        }

        val newsLetter = matchedNewsLetters.random()
        selectedNewsLetter = newsLetter
        // ask for saved email (if any) and update UI
        newsletterRepository.getEmail()
            .onSuccess { email ->
                _uiState.value = UiState.LoadNewsLetter(newsLetter, justSubscribed, email)
            }
            .onFailure {
                _uiState.value = UiState.LoadNewsLetter(newsLetter, justSubscribed, null)
            }
    }

    private fun hideComponent() {
        _uiState.value = UiState.HideComponent
    }

    /**
     * The steps run strictly in sequence: save the email, subscribe, save status, then reload. The
     * first failure sends `SubscriptionError` and skips the remaining steps.
     */
    fun subscribe(email: String) {
        viewModelScope.launch(ioDispatcher) {
            newsletterRepository.setNewsletterEmail(email)
                .onSuccess {
                    subscribeToNewsLetter(email)
                }
                .onFailure {
                    it.printStackTrace()
                    onSubscriptionError(it.message)
                }
        }
    }

    private suspend fun subscribeToNewsLetter(email: String) {
        selectedNewsLetter?.let {
            newsletterRepository.subscribeToNewsletter(email, it)
                .onSuccess {
                    saveStatus()
                }
                .onFailure {
                    it.printStackTrace()
                    onSubscriptionError(it.message)
                }
        }
    }

    private suspend fun saveStatus() {
        selectedNewsLetter?.let { config ->
            newsletterRepository.saveStatus(config)
                .onSuccess {
                    // Removing the config just subscribed to means the reload shows a different
                    // match, or `ThankYou` if none is left.
                    matchedNewsLetters.remove(config)
                    loadNewsLetter(true)
                }
                .onFailure {
                    it.printStackTrace()
                    onSubscriptionError(it.message)
                }
        }
    }

    private suspend fun onSubscriptionError(failureReason: String?) {
        _singleEvents.send(UiEvent.SubscriptionError(failureReason))
    }

    /**
     * Only the stored counter changes; the current matches are not filtered again. The new count
     * is read by the threshold check the next time a new instance loads.
     */
    fun incrementUserClosedNewsletterModuleCounter() {
        viewModelScope.launch(ioDispatcher) {
            newsletterRepository.incrementUserClosedNewsletterModuleCounter()
        }
    }

    fun setFullAnalyticsName(analyticsState: String) {
        // An `analyticsState` of "signup" yields "newsletter|signup".
        analyticsName = "newsletter|$analyticsState"
    }

    fun trackEventNewsletterSignup(
        context: Context,
        validation: String?,
        failureReason: String?
    ) {
        val analyticsName = getFullAnalyticsName() ?: ""
        // Falls back to "newsletter" when nothing is selected or the selected config has no
        // newsletter name.
        val newsletter = selectedNewsLetter?.newsletter ?: "newsletter"

        analyticsService.gaNewsletterSignup(
            context = context,
            moduleName = analyticsName,
            newsletterName = newsletter,
            validation = validation.orEmpty(),
            failureReason = failureReason.orEmpty()
        )
    }

    fun trackEventModuleDismiss(context: Context) {
        analyticsService.gaModuleDismiss(context, getFullAnalyticsName() ?: "")
    }

    /**
     * The `url` parameter shadows the constructor's `url`, so the one passed by the caller is what
     * gets tracked.
     */
    fun trackNewsletterSeeMore(context: Context, url: String) {
        analyticsService.gaNewsletterSeeMore(context, url)
    }

    fun isModuleAdaptive(): Boolean {
        return isAdaptive
    }

    companion object {
        private const val DATE_FORMAT = "MM/dd/yyyy"
        const val ANALYTICS_FAIL = "fail"
        const val ANALYTICS_SUCCESS = "success"

        /**
         * Adapts the assisted factory to the lifecycle factory API for callers that need a
         * `ViewModelProvider.Factory`.
         */
        fun provideFactory(
            assistedFactory: HiltFactory,
            frontModuleConfig: FrontModuleConfig,
            newsLetterConfigs: List<NewsLetterConfig>,
            url: String,
            frontName: String,
            isAdaptive: Boolean,
            sizeClass: SizeClass,
            cst: String,
        ): ViewModelProvider.Factory = object : ViewModelProvider.Factory {
            // The cast ignores `modelClass`, so this factory must only be asked for
            // `NewsLetterModuleViewModel`.
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                return assistedFactory.create(
                    frontModuleConfig,
                    newsLetterConfigs,
                    url,
                    frontName,
                    isAdaptive,
                    sizeClass,
                    cst
                ) as T
            }
        }
    }
}
