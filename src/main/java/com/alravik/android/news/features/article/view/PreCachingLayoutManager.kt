package com.alravik.android.news.features.article.view

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/** Lays out one extra screen of rows below the visible ones, so they are ready before a scroll. */
class PreCachingLayoutManager(context: Context) : LinearLayoutManager(context) {
    override fun calculateExtraLayoutSpace(state: RecyclerView.State, extraLayoutSpace: IntArray) {
        val extra = if (orientation == VERTICAL) height else width
        extraLayoutSpace[0] = 0
        extraLayoutSpace[1] = extra
    }
}
