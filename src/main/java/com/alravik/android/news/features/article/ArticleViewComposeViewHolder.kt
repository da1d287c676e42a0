package com.alravik.android.news.features.article

import android.content.Context
import com.alravik.android.common.ui.view.ComposeViewHolder

/**
 * RecyclerView view holder to [ArticleView] compose version.
 */

abstract class ArticleViewComposeViewHolder(
    context: Context
) : ComposeViewHolder<ArticleViewModel.ArticleItem>(context)
