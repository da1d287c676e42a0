/*
 * Maps each view model UI state to the fragment's visible view: loading, publication selection,
 * error or local landing page, and the content list. Because it uses collectLatest, a newer state
 * cancels handling of an older one.
 */
package com.alravik.android.news.features.base.news

import com.alravik.android.content.nav.entities.NavModule
import com.alravik.android.news.features.base.utils.Utils
import kotlinx.coroutines.flow.collectLatest

internal suspend fun SectionNewsListFragment.collectUiState() {
    sectionNewsListFragmentViewModel.uiState.collectLatest { uiState ->
        when (uiState) {
            is SectionNewsListUiState.Idle -> {
                hideLoading()
            }
            is SectionNewsListUiState.Loading -> {
                showLoading()
            }
            is SectionNewsListUiState.PublicationSelection -> {
                hideLoading()
                showPublicationSelection()
            }
            is SectionNewsListUiState.Error -> {
                hideLoading()
                // An error without its own module falls back to the view model's current module
                // for the LOCAL check.
                val errorNavModule = uiState.navModule ?: sectionNewsListFragmentViewModel.navModule
                // The landing page replaces the error view only when all three hold: the state
                // allows it, the module is LOCAL, and no local property is selected.
                if (uiState.hasLocalLandingPage &&
                    errorNavModule.navigationType == NavModule.NavType.LOCAL &&
                    Utils.getCurrentlySelectedLocalProperty(context) == null) {
                    showLocalLandingPage()
                } else {
                    showErrorView()
                }
            }
            is SectionNewsListUiState.Ready -> {
                uiState.hp4uData?.let {
                    homePage = it.homePage
                    homePage?.setTBLHomePageListener(tblHomePageListener)
                    sectionName = it.sectionName ?: ""
                }
                hideLoading()
                // Data is bound here only when the ready state matches the view model's current
                // module and no adapter exists yet. Otherwise binding comes through the
                // BindContent event.
                if (uiState.navModule.name == sectionNewsListFragmentViewModel.navModule.name && frontAdapter == null) {
                    val contentFeed = sectionNewsListFragmentViewModel.data
                    val contentLoader = sectionNewsListFragmentViewModel.contentLoader
                    if (contentFeed != null && contentLoader != null) {
                        setData(contentFeed, contentLoader, refreshTaboola = false)
                    }
                    showContent()
                }
            }
        }
    }
}
