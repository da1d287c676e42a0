/*
 * Models the closed set of events for a section news list: cases with a payload are data classes,
 * cases without one are singleton objects, and sealing lets a when over them be exhaustive.
 */
package com.alravik.android.news.features.base.news

import com.alravik.android.ads.ui.ParamountLayout
import com.alravik.android.content.nav.entities.NavModule
import com.alravik.android.content.news.articles.entities.ContentFeed
import com.alravik.android.news.features.base.utils.NavModuleContentLoader
import com.alravik.android.news.features.base.utils.TaboolaUtils

sealed class SectionNewsListEvent {
    /**
     * hp4uData is nullable, so a bind may carry no such data.
     */
    data class BindContent(val contentFeed: ContentFeed, val contentLoader: NavModuleContentLoader, val navModule: NavModule, val refreshTaboola: Boolean, val hp4uData: TaboolaUtils.Hp4uData?) : SectionNewsListEvent()
    data class HideParamountAd(val adCount: Int) : SectionNewsListEvent()
    object LaunchPublicationSelection : SectionNewsListEvent()
    object NotifyAdapterDataSetChanged : SectionNewsListEvent()
    /**
     * Pairs an ad count with the Paramount layout mode.
     */
    data class ParamountMode(val adCount: Int, val mode: ParamountLayout.ParamountMode) : SectionNewsListEvent()
    object UpdateLocalItems : SectionNewsListEvent()
    object UpdateYourSections : SectionNewsListEvent()
}
