/*
 * Loads the Discover module's stories and its collapsed flag into one StateFlow of UiState, which
 * starts with the configured display name, three empty placeholder items and an expanded module.
 * Two coroutines launched at construction on the injected dispatcher each fill a different field
 * through update and copy, so whichever finishes second keeps the other's result. setCollapsed
 * writes the flag to storage before mirroring it in state. Taps and impressions go to analytics
 * with 1-based positions, and taps also reach the host through onContentClick. Instances come from
 * the assisted HiltFactory, wrapped by provideFactory in a ViewModelProvider.Factory.
 */
package com.alravik.android.news.features.discover

import android.content.Context
import android.net.Uri
import android.view.View
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.alravik.android.configuration.entities.FrontModuleConfig
import com.alravik.android.content.IAnalyticsService
import com.alravik.android.content.news.articles.entities.Content
import com.alravik.android.news.core.entities.content.fronts.modules.Module
import com.alravik.android.news.core.interactors.content.fronts.GetModuleCollapsedStateUseCase
import com.alravik.android.news.core.interactors.content.fronts.ModuleData
import com.alravik.android.news.core.interactors.content.fronts.SetModuleCollapsedStateUseCase
import com.alravik.android.news.core.ui.ImageData
import com.alravik.android.news.core.ui.ListItem
import com.alravik.android.news.core.ui.SizeClass
import com.alravik.android.news.feature.discover.domain.DiscoverContentInput
import com.alravik.android.news.feature.discover.domain.GetDiscoverContentUseCase
import com.alravik.android.news.feature.discover.ui.DiscoverListItemEmpty
import com.alravik.android.news.feature.discover.ui.LoadedDiscoverListItem
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update

class DiscoverModuleViewModel @AssistedInject constructor(
    getDiscoverContentUseCase: GetDiscoverContentUseCase,
    getModuleCollapsedStateUseCase: GetModuleCollapsedStateUseCase,
    private val setModuleCollapsedStateUseCase: SetModuleCollapsedStateUseCase,
    private val analyticsService: IAnalyticsService,
    private val ioDispatcher: CoroutineDispatcher,
    @Assisted private val frontModuleConfig: FrontModuleConfig,
    @Assisted("isProduction") private val isProduction: Boolean,
    @Assisted private val sizeClass: SizeClass,
    @Assisted private val cst: String,
) : ViewModel() {

    data class UiState(
        val moduleDisplayName: String,
        val content: List<ListItem>,
        val collapsed: Boolean
    )

    /**
     * Set by the host after creation. While it is null, a tap is only logged. onContentClicked
     * always passes a null view and request code -2.
     */
    var onContentClick: ((Content, view: View?, requestCode: Int) -> Unit)? = null

    private val mutableState = MutableStateFlow(
        UiState(frontModuleConfig.displayName, DiscoverListItemEmpty.ofSize(3), false)
    )

    val state: StateFlow<UiState> = mutableState

    init {
        viewModelScope.launch(ioDispatcher) {
            // copy replaces only content, so a collapsed value already set by the second coroutine
            // survives. update also retries its lambda if the state changed in between.
            mutableState.update { currentState ->
                currentState.copy(
                    content = getDiscoverContentUseCase(
                        DiscoverContentInput(
                            frontModuleConfig.contentUrlSuffix,
                            frontModuleConfig.type.canonicalName,
                            isProduction
                        )
                    )
                        .map {
                            val primaryTag = it.content.primaryTag
                            // A primary tag that is excluded from following shows no label, and so
                            // does a missing tag or a null display name. Each of these cases
                            // becomes "".
                            val tag = if (primaryTag?.isExcludedFromFollowing == true) "" else (primaryTag?.displayName
                                ?: "")
                            val headline = it.content.shortHeadline
                            val description = it.content.description
                            // A Narrow size class uses the thumbnail URL and a Wide one uses the
                            // "16_9" crop. Content without a promo image gives null imageData.
                            val imageData =
                                it.content.promoImage?.let { promoImage ->
                                    ImageData(
                                        promoImage.description,
                                        when (sizeClass) {
                                            is SizeClass.Narrow -> Uri.parse(promoImage.thumbUrl)
                                            is SizeClass.Wide -> Uri.parse(promoImage.getCrop("16_9"))
                                        }
                                    )
                                }
                            // originalPosition is kept from the use case result rather than taken
                            // from the index in this mapped list.
                            LoadedDiscoverListItem(
                                it.content,
                                tag,
                                headline,
                                description,
                                imageData,
                                it.originalPosition
                            )
                        }
                )
            }
        }

        // The stored flag is looked up by the fixed Discover module id, not by anything in
        // frontModuleConfig.
        viewModelScope.launch(ioDispatcher) {
            mutableState.update { currentState ->
                currentState.copy(
                    collapsed = getModuleCollapsedStateUseCase.execute(
                        ModuleData(Module.KnownId.Discover.value)
                    )
                )
            }
        }
    }

    fun setCollapsed(collapsed: Boolean) {
        // The state changes only after execute returns, so observers see the new flag once it has
        // been saved.
        viewModelScope.launch(ioDispatcher) {
            setModuleCollapsedStateUseCase.execute(ModuleData(Module.KnownId.Discover.value, collapsed))
            mutableState.update { it.copy(collapsed = collapsed) }
        }
    }

    fun onContentClicked(item: ListItem, context: Context, position: Int) {
        // Empty placeholder items shown while loading are not LoadedDiscoverListItem, so taps on
        // them do nothing.
        if (item is LoadedDiscoverListItem)
        {
            // The zero-based list position is reported 1-based, so the first item (0) is logged as
            // 1.
            analyticsService.gaModuleArticleTap(context, "Discover", item.content, position + 1)
            onContentClick?.invoke(item.content, null, -2)
        }
    }

    /**
     * As with taps, position is shifted by one before reporting. content and numberOfStories
     * default to null when the caller has no specific story.
     */
    fun moduleImpression(context: Context, modulesTracked: Set<String>, position: Int, content: Content? = null, numberOfStories: Int? = null) {
        analyticsService.gaModuleImpressionInformation(context, modulesTracked, "Discover", position + 1, content, numberOfStories)
    }

    companion object {
        fun provideFactory(
            assistedFactory: HiltFactory,
            frontModuleConfig: FrontModuleConfig,
            isProduction: Boolean,
            sizeClass: SizeClass,
            cst: String
        ): ViewModelProvider.Factory = object : ViewModelProvider.Factory {
            // modelClass is not consulted. Every call builds a DiscoverModuleViewModel from the
            // captured arguments and casts it to T.
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                return assistedFactory.create(
                    frontModuleConfig,
                    isProduction,
                    sizeClass,
                    cst
                ) as T
            }
        }

    }

    @AssistedFactory
    interface HiltFactory {
        fun create(
            frontModuleConfig: FrontModuleConfig,
            @Assisted("isProduction") isProduction: Boolean,
            sizeClass: SizeClass,
            cst: String
        ): DiscoverModuleViewModel
    }
}
