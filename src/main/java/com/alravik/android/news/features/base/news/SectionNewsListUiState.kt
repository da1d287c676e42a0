/*
 * Models the section news list screen as a closed set of states, in which only Error and Ready
 * carry data.
 */
package com.alravik.android.news.features.base.news

import com.alravik.android.content.nav.entities.NavModule
import com.alravik.android.news.features.base.utils.TaboolaUtils

sealed class SectionNewsListUiState {

    object Idle : SectionNewsListUiState()

    object Loading : SectionNewsListUiState()

    /**
     * Unlike in Ready, the nav module here may be null.
     */
    data class Error(
        val navModule: NavModule?,
        val hasLocalLandingPage: Boolean
    ) : SectionNewsListUiState()

    data class Ready(
        val navModule: NavModule,
        val hp4uData: TaboolaUtils.Hp4uData?
    ) : SectionNewsListUiState()

    object PublicationSelection : SectionNewsListUiState()
}
