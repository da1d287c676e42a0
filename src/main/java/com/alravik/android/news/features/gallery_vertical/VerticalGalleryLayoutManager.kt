package com.alravik.android.news.features.gallery_vertical

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/** The gallery column; keeps the slide below the screen laid out so its image is loading already. */
class VerticalGalleryLayoutManager(context: Context) : LinearLayoutManager(context, VERTICAL, false) {
    override fun calculateExtraLayoutSpace(state: RecyclerView.State, extraLayoutSpace: IntArray) {
        extraLayoutSpace[0] = 0
        extraLayoutSpace[1] = height
    }
}
