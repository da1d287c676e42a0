/*
 * Handles taps on a front oembed card. It decides how the tapped content should open, passes that
 * choice to the list's click listener, and then records analytics. The holder, card data, position
 * and sku are fixed when the object is built, so one instance serves one bound item. After a tap
 * on a card that is still bound, a generic tap event is sent. Then either the promotion or
 * experience events are sent, or, if neither applies, a web-view card tap.
 */
package com.alravik.android.news.features.base.news

import android.net.Uri
import androidx.recyclerview.widget.RecyclerView
import com.alravik.android.news.features.base.analytics.AnalyticsUtility
import com.alravik.android.news.features.base.news.SectionNewsListAdapter.FrontOembedViewHolder.OembedViewType
import com.alravik.android.news.features.base.view.FrontOembed

class FrontOembedItemClickListener(
    private val sectionNewsListClickListener: SectionNewsListFragment.SectionNewsListClickListener,
    private val holder: SectionNewsListAdapter.FrontOembedViewHolder,
    private val data: SectionNewsListViewModel.NewsListOembedItem,
    private val position: Int,
    private val sku: String,
) : FrontOembed.FrontOembedClickListener {
    override fun onFrontOembedClicked(
        oembed: String?,
        deepLinkUri: Uri?,
    ) {
        with(holder) {
            // Ignores the tap once the holder no longer has an adapter position, for example while
            // it is being removed.
            if (bindingAdapterPosition != RecyclerView.NO_POSITION) {
                // With a deep link URI, customTabEnabled takes priority over isDeepLink, so if
                // both are true the result is CustomTab. Without a URI, the oembed string opens in
                // a WebView, and a null string becomes empty.
                val viewType =
                    if (deepLinkUri != null) {
                        when {
                            data.customTabEnabled -> {
                                OembedViewType.CustomTab(deepLinkUri)
                            }
                            data.isDeepLink -> {
                                OembedViewType.DeepLink(deepLinkUri)
                            }
                            else -> {
                                OembedViewType.WebView(deepLinkUri.toString())
                            }
                        }
                    } else {
                        OembedViewType.WebView(oembed ?: "")
                    }
                sectionNewsListClickListener.onFrontOembedClicked(viewType)
                AnalyticsUtility.trackGenericEvent(analyticsTapString, holder.itemView.context)
                val deeplinkUrl = data.deeplinkUrl
                // Set when either special case below fires, so the generic web-view card tap is
                // not sent as well.
                var handledSpecialCase = false
                deeplinkUrl?.let {
                    if (it.contains("ad_free_dialog")) {
                        handledSpecialCase = true
                        AnalyticsUtility.gaPromotionClick(
                            holder.itemView.context,
                            sku,
                            "adfree",
                            "front oembed",
                            null,
                            "CPNADWEBVIEW",
                        )
                    }

                    // Both checks can fire for the same link: a URL containing ad_free_dialog and
                    // carrying an experienceID query parameter sends both events.
                    val experienceID = Uri.parse(deeplinkUrl)?.getQueryParameter("experienceID")
                    if (experienceID != null) {
                        handledSpecialCase = true
                        val analyticString = "ar_experienceID=$experienceID"
                        AnalyticsUtility.gaModuleArticleTap(holder.itemView.context, analyticString, null, null)
                    }
                }
                if (!handledSpecialCase) {
                    AnalyticsUtility.gaWebViewCardTap(holder.itemView.context, holder.moduleName.orEmpty(), position)
                }
            }
        }
    }

    override fun onFrontWebViewCardClicked() {
        AnalyticsUtility.gaWebViewCardTap(holder.itemView.context, holder.moduleName.orEmpty(), position)
    }
}
