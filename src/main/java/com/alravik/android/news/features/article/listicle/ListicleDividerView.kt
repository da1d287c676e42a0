package com.alravik.android.news.features.article.listicle

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** The rule between listicle entries, in the configured color and height. */
class ListicleDividerView(context: Context) : View(context) {
    init {
        layoutParams = RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, Listicle.dividerHeight(context))
        setBackgroundColor(Listicle.dividerColor(context))
    }
}
