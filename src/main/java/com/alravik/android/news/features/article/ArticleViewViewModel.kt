/*
 * Backs a live-story article screen: it fetches live posts, tracks whether the story's topic is
 * followed, and builds the headline status text. The first getLivePosts call publishes its posts
 * straight into uiState and starts a 10-second polling loop. Later fetches only refill the
 * synchronized updates buffer and set the update button's count. The buffered posts reach uiState
 * only when the UI calls consumeUpdates through the callback stored in UpdateButtonState. The
 * one-shot fields are then reset through updatesConsumed and postToggled.
 */
package com.alravik.android.news.features.article

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.asFlow
import androidx.lifecycle.viewModelScope
import com.alravik.android.content.IAnalyticsService
import com.alravik.android.content.news.articles.entities.LivePostArticle
import com.alravik.android.content.news.articles.entities.LiveStoryArticle
import com.alravik.android.content.news.articles.entities.Topic
import com.alravik.android.livecoverage.ui.LiveCoverageStatus
import com.alravik.android.livecoverage.ui.UpdateButtonState
import com.alravik.android.livecoverage.ui.formatAmPm
import com.alravik.android.news.core.ui.ButtonFollowState
import com.alravik.android.news.features.article.livepost.LivePostContentRetriever
import com.alravik.android.news.features.base.utils.Utils
import com.alravik.android.news.features.notifications.AlertTagsRepository
import java.util.Calendar
import java.util.Date
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class ArticleViewViewModel(
    private val livePostContentRetriever: LivePostContentRetriever,
    private val analyticsService: IAnalyticsService,
    topic: Topic?,
    private val alertTagsRepository: AlertTagsRepository,
    private val ioDispatcher: CoroutineDispatcher,
    deepLinkPostUrl: String?,
) : ViewModel() {

    data class LiveStoryHeadlineData(
        val coverageStatus: LiveCoverageStatus,
        val timeStamp: String,
    )

    /**
     * livePostId is the text after "#glc" in fullUrl, so "a#glcX" gives "X"; substringAfter
     * returns the whole URL when the marker is absent.
     */
    data class LivePostDeepLinkData(
        val livePostId: String,
        val fullUrl: String,
    )

    /**
     * livePosts is null until the first consumeUpdates call, then holds the handed-over batch
     * until updatesConsumed sets it to an empty list; postToChange is cleared by the postToggled
     * callback.
     */
    data class UIState(
        val livePosts: List<LivePostArticle>?,
        val postToChange: LivePostArticle?,
        val postToggled: () -> Unit,
        val updateButtonState: UpdateButtonState,
        val scrollToLatest: Boolean,
        val livePostDeepLinkData: LivePostDeepLinkData?,
        val followedTopicState: ButtonFollowState,
    )

    /**
     * Read and cleared by getLivePosts, and also passed to the retriever, so only the first fetch
     * is published directly.
     */
    private var isFirstRetrieval: Boolean = true
    /**
     * Every access is wrapped in synchronized(updates), because fetches run on ioDispatcher while
     * consumeUpdates is driven by the UI callback.
     */
    private val updates: MutableList<LivePostArticle> = mutableListOf()
    private val _uiState: MutableStateFlow<UIState>
    val uiState: StateFlow<UIState>
    /**
     * Starts at the epoch in init and is rewritten on each "live" headline computation.
     */
    private var liveStoryLastUpdate: Calendar
    /**
     * Runs until viewModelScope is cancelled; each pass waits 10000 ms, then launches a separate
     * fetch coroutine rather than awaiting it.
     */
    private fun poll() {
        viewModelScope.launch(ioDispatcher) {
            while (true) {
                delay(10000)
                getLivePosts()
            }
        }
    }

    /**
     * Leaves updateButtonState untouched, since consumeUpdates has already hidden it.
     */
    private fun updatesConsumed() {
        _uiState.update {
            it.copy(
                livePosts = emptyList(),
                scrollToLatest = false,
                livePostDeepLinkData = null
            )
        }
    }

    private fun consumeUpdates(scrollToLatest: Boolean) {
        synchronized(updates) {
            _uiState.update {
                it.copy(
                    livePosts = updates.toList(),
                    updateButtonState = it.updateButtonState.copy(shown = false, updates = 0),
                    scrollToLatest = scrollToLatest
                )
            }
            updates.clear()
        }
        // The first fetch passes false, so only user-requested updates are reported.
        if (scrollToLatest)
            analyticsService.gaLiveCoverageEvent(
                "live_coverage", EVENT_DETAIL_CLICK, EVENT_DATA_UPDATE
            )
    }

    fun toggleLivePost(livePostArticle: LivePostArticle, expanded: Boolean) {
        // The article object is changed in place and then handed to the UI as postToChange.
        livePostArticle.expanded = expanded
        _uiState.update { it.copy(postToChange = livePostArticle) }
        analyticsService.gaLiveCoverageEvent(
            "live_coverage_click", EVENT_DETAIL_CLICK, if (expanded)
                EVENT_DATA_READ_MORE
            else
                EVENT_DATA_READ_LESS
        )
    }

    /**
     * Later fetches replace the buffer rather than append to it, so the button count is the size
     * of the latest fetch: 3 posts give shown=true, updates=3, and 0 posts hide the button.
     */
    fun getLivePosts() {
        viewModelScope.launch(ioDispatcher) {
            val livePosts = livePostContentRetriever.getLivePosts(isFirstRetrieval)
            if (isFirstRetrieval) {
                isFirstRetrieval = false
                synchronized(updates) { updates.addAll(livePosts) }
                consumeUpdates(false)
                poll()
            } else {
                synchronized(updates) {
                    updates.clear()
                    updates.addAll(livePosts)
                    _uiState.update { state ->
                        state.copy(
                            updateButtonState = state.updateButtonState.copy(
                                shown = updates.isNotEmpty(), updates = updates.size
                            )
                        )
                    }
                }
            }
        }
    }

    /**
     * For "live", the status time is the later of the article's publishDate and the first post's
     * date. Posts passed in are checked first, then the article's own. Publish 9:00 with a first
     * post at 9:40 gives Live at 9:40 with "Published" at 9:00. The text is finally passed through
     * formatAmPm.
     */
    fun getLiveStoryCoverageStatusAndTimeStamp(
        article: LiveStoryArticle,
        livePosts: List<LivePostArticle>?
    ): LiveStoryHeadlineData {
        val (liveCoverageStatus, timeStamp) = when (article.liveCoverageStatus) {
            "live" -> {
                val postInARticle = livePosts?.firstOrNull()?.publishDate ?: article.livePosts.firstOrNull()?.publishDate
                // Reset on every call so a date from an earlier call cannot carry over.
                liveStoryLastUpdate = article.publishDate
                liveStoryLastUpdate = if (postInARticle != null && postInARticle.after(liveStoryLastUpdate)) {
                    postInARticle
                } else {
                    liveStoryLastUpdate
                }
                Pair(
                    LiveCoverageStatus.Live(LiveCoverageStatus.Live.formatTime(liveStoryLastUpdate.time)),
                    "Published ${Utils.formatArticleTimestampTop(article.publishDate)}"
                )
            }
            "ended" -> {
                Pair(
                    LiveCoverageStatus.Ended,
                    Utils.getArticleTimestampTopCombined(article.dateCreated, article.dateModified)
                )
            }
            // i.e. case "planned" or any other state
            else -> {
                Pair(
                    LiveCoverageStatus.Planned,
                    "Published ${Utils.formatArticleTimestampTop(article.dateCreated)}"
                )
            }
        }
        return LiveStoryHeadlineData(liveCoverageStatus, timeStamp.formatAmPm())
    }

    /**
     * Reads the LiveData's current value; a null value or an absent id yields UnFollowed.
     */
    private fun determineTopicState(topicId: String) =
        if (this.alertTagsRepository.activeFollowedTopicsLiveData.value?.any { it.id == topicId } == true)
            ButtonFollowState.Followed
        else
            ButtonFollowState.UnFollowed

    private fun postToggled() {
        _uiState.update { it.copy(postToChange = null) }
    }

    companion object {
        private const val EVENT_DATA_READ_LESS = "read less"
        private const val EVENT_DATA_READ_MORE = "read more"
        private const val EVENT_DETAIL_CLICK = "click"
        private const val EVENT_DATA_UPDATE = "update"
        /**
         * Arguments arrive in a different order from the constructor and are passed on in
         * constructor order.
         */
        fun provideFactory(
            livePostContentRetriever: LivePostContentRetriever,
            topic: Topic?,
            alertTagsRepository: AlertTagsRepository,
            deepLinkPostUrl: String?,
            analyticsService: IAnalyticsService,
            ioDispatcher: CoroutineDispatcher) = object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                return ArticleViewViewModel(
                    livePostContentRetriever,
                    analyticsService,
                    topic,
                    alertTagsRepository,
                    ioDispatcher,
                    deepLinkPostUrl
                ) as T
            }
        }

    }

    init {
        // Starts at -1, unlike the counts getLivePosts later writes, which are never below zero.
        val updatesState = UpdateButtonState(
            shown = false, updates = -1, ::consumeUpdates, ::updatesConsumed
        )

        val deepLinkData = if (deepLinkPostUrl != null)
            LivePostDeepLinkData(
                deepLinkPostUrl.substringAfter("#glc"),
                deepLinkPostUrl
            )
        else
            null

        // The initial follow state is computed synchronously from the repository's current value,
        // or is UnFollowed when there is no topic.
        _uiState = MutableStateFlow(
            UIState(
                null, null, ::postToggled, updatesState, false, deepLinkData, topic?.let {
                    determineTopicState(it.id)
                } ?: ButtonFollowState.UnFollowed
            )
        )
        uiState = _uiState
        liveStoryLastUpdate = Calendar.getInstance().apply { time = Date(0) }
        if (topic != null)
            viewModelScope.launch(ioDispatcher) {
                // Each emission re-evaluates the topic, and the state is written only when the
                // result differs from the current one.
                alertTagsRepository.activeFollowedTopicsLiveData.asFlow()
                    .collect {
                        val followedTopicState = determineTopicState(topic.id)
                        if (_uiState.value.followedTopicState != followedTopicState)
                            _uiState.update { state -> state.copy(followedTopicState = followedTopicState) }
                    }
            }
    }
}
