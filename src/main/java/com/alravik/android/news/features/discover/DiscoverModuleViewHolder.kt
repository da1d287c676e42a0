/*
 * Draws a discover module row in a sectioned news list with Compose. Content accepts only
 * DiscoverNewsListItem rows: it wires the list click listener into the item's view model, tells an
 * optional Taboola home page about this slot, and then renders DiscoverModule from the view
 * model's collected state. Clicks, impressions and collapse changes all go back to that view
 * model, tagged with the row index.
 */
package com.alravik.android.news.features.discover

import android.content.Context
import android.widget.LinearLayout
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.graphics.Color
import com.alravik.android.news.core.ui.sizeClass
import com.alravik.android.news.core.ui.design.AlravikNewsTheme
import com.alravik.android.news.feature.discover.ui.DiscoverModule
import com.alravik.android.news.features.base.news.NewsListViewModel
import com.alravik.android.news.features.base.news.SectionNewsListComposeViewHolder
import com.alravik.android.news.features.base.news.listitems.DiscoverNewsListItem
import com.taboola.android.homepage.TBLHomePage

class DiscoverModuleViewHolder(
    private val context: Context,
    val homePage: TBLHomePage?,
    val sectionName: String
) : SectionNewsListComposeViewHolder(context) {

    /**
     * Any other item type falls through the safe cast and renders nothing.
     */
    @Composable
    override fun Content(data: NewsListViewModel.NewsListItem, index: Int) {
        (data as? DiscoverNewsListItem)?.also { discoverListItem ->
            newsListClickListener?.apply {
                // Content clicks are forwarded only when a list click listener is attached;
                // otherwise onContentClick is left as it was.
                discoverListItem.viewModel.onContentClick = ::onContentClicked
            }

            homePage?.also {
                // This runs inside composition, so it repeats on each recomposition. Each call
                // passes the current adapter position, the section name and a new empty
                // LinearLayout.
                it.shouldSwapItemInSection(bindingAdapterPosition, sectionName, LinearLayout(itemView.context), null, null, null)
            }

            discoverListItem.viewModel.apply {
                // Collecting the state flow means any state change recomposes the module with
                // fresh values.
                val state by state.collectAsState()
                AlravikNewsTheme {
                    Surface (
                        color = Color.Transparent
                    ) {
                        // The click lambda drops its third argument and passes the row index
                        // instead. The first impression lambda reports a single content item, and
                        // the second reports the whole module; both share modulesTracked and
                        // index. setCollapsed sends collapse toggles back to the view model.
                        DiscoverModule(
                            state.moduleDisplayName,
                            state.content,
                            { item, context, _ -> onContentClicked(item, context, index) },
                            { context, content, contentIndex -> moduleImpression(context, modulesTracked, index, content, contentIndex) },
                            { ctx -> moduleImpression(ctx, modulesTracked, index) },
                            state.collapsed,
                            ::setCollapsed,
                            context.sizeClass,
                        )
                    }
                }
            }
        }
    }
}
