/*
 * Holds the navigation ribbon's item list and exposes the ribbon state shared through
 * RibbonRepository. The list is loaded once at construction and, when the configuration includes
 * publications, reloaded on network-access changes and on followed-publication changes. Tab
 * selection, visibility and the current navigation id are all written through
 * ribbonRepository.updateRibbonState. setUp shows the ribbon for the top stories destination and
 * hides it for any other, and both only take effect when the ribbon is enabled in the app
 * configuration.
 */
package com.alravik.android.news.features.base.view

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asFlow
import androidx.lifecycle.viewModelScope
import com.alravik.android.content.IAnalyticsService
import com.alravik.android.features.SubscriptionFeature
import com.alravik.android.news.R
import com.alravik.android.news.features.configuration.AppConfigRepository
import com.alravik.android.news.features.manage_publications.data.IPublicationRepository
import com.alravik.android.subscriptions.SubscriptionRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class RibbonViewModel @Inject constructor(
    appConfigRepository: AppConfigRepository,
    getRibbonConfigurationUseCase: GetRibbonConfigurationUseCase,
    getRibbonDataUseCase: GetRibbonDataUseCase,
    private val subscriptionRepository: SubscriptionRepository,
    private val analyticsService: IAnalyticsService,
    private val publicationRepository: IPublicationRepository,
    internal val ribbonRepository: RibbonRepository
) : ViewModel() {

    /**
     * Last value emitted by the network-access feed; gates reloads from the followed-publications
     * feed.
     */
    private var hasPublicationsInRibbon: Boolean = false
    /**
     * Read once at construction, so later configuration changes are not seen; a missing
     * navigationRibbon entry disables show and hide.
     */
    private val enabled: Boolean = appConfigRepository.current.navigationRibbon?.enabled ?: false
    private val config: RibbonConfiguration = getRibbonConfigurationUseCase.invoke()
    /**
     * Initial snapshot; resetNavModuleIfNecessary takes its first item from here, not from the
     * reloaded _ribbonData.
     */
    private val data: List<RibbonModel> = getRibbonDataUseCase.invoke()

    private val _ribbonData: MutableStateFlow<List<RibbonModel>> = MutableStateFlow(data)
    val ribbonData: StateFlow<List<RibbonModel>> = _ribbonData.asStateFlow()

    val ribbonState: StateFlow<RibbonRepository.RibbonState> = ribbonRepository.ribbonState

    init {
        if (config.publicationsIncluded) {
            // Reload the ribbon whenever network access changes
            viewModelScope.launch {
                // If the feature lookup returns null, nothing is collected and
                // hasPublicationsInRibbon stays false, so the second collector never reloads
                // either.
                subscriptionRepository.getFeatureAccessLiveData(SubscriptionFeature.NetworkAccess.id)
                    ?.asFlow()
                    ?.collect {
                        hasPublicationsInRibbon = it
                        ribbonRepository.updateRibbonState { state ->
                            state.copy(selectedIndex = ribbonState.value.selectedIndex)
                        }
                        _ribbonData.update {
                            getRibbonDataUseCase.invoke()
                        }
                    }
            }
            // Reload the ribbon whenever the followed publications change
            viewModelScope.launch {
                publicationRepository.followedPublicationsList.collect {
                    // Publication changes reload the ribbon only while the last network-access
                    // value was true.
                    if (hasPublicationsInRibbon) {
                        ribbonRepository.updateRibbonState { state ->
                            state.copy(selectedIndex = ribbonState.value.selectedIndex)
                        }
                        _ribbonData.update {
                            getRibbonDataUseCase.invoke()
                        }
                    }
                }
            }
        }
    }

    private fun setSelectedTab(ribbonItem: RibbonModel) {
        ribbonRepository.updateRibbonState {
            it.copy(selectedTab = ribbonItem)
        }
    }

    private fun setSelectedIndex(index: Int) {
        ribbonRepository.updateRibbonState {
            it.copy(selectedIndex = index)
        }
    }

    /**
     * The selected publication is stored first with a blocking call, then the analytics event is
     * sent, then tab and index are written as two separate state updates.
     */
    fun tabSelected(ribbonItem: RibbonModel, index: Int, context: Context) {
        ribbonItem.property?.let {
            publicationRepository.setSelectedPublicationBlocking(it.id)
        }
        analyticsService.gaNavigateToSection(context, ribbonItem.name, "ribbon")
        setSelectedTab(ribbonItem)
        setSelectedIndex(index)
    }

    fun setUp(navId: Int) {
        if (navId == R.id.top_stories_tab) show(navId)
        else hide(navId)
    }

    private fun show(navId: Int) {
        // Skipping when already visible keeps repeated setUp calls for top stories from resetting
        // the current selection.
        if (enabled && !ribbonRepository.ribbonState.value.visible) {
            resetNavModuleIfNecessary(navId)
            ribbonRepository.updateRibbonState { it.copy(visible = true) }
        }
    }

    private fun resetNavModuleIfNecessary(navId: Int) {
        val selectedIndex = ribbonRepository.ribbonState.value.selectedIndex
        // Example: after hide(X) the state holds index null and navId X, so show(top stories)
        // resets to index 0, the first data item (null if data is empty) and the new navId. If the
        // index is already 0, nothing is reset and navId is left unchanged.
        if ((selectedIndex == null || selectedIndex != 0) && ribbonRepository.ribbonState.value.navId != navId) {
            ribbonRepository.updateRibbonState {
                it.copy(selectedIndex = 0, selectedTab = data.getOrNull(0), navId = navId)
            }
        }
    }

    fun hide(navId: Int) {
        if (enabled) {
            // Clears the selection and records navId, which is what lets the next show reset the
            // ribbon to its first tab.
            ribbonRepository.updateRibbonState {
                it.copy(selectedTab = null, selectedIndex = null, visible = false, navId = navId)
            }
        }
    }
}
