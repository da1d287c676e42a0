package com.alravik.android.news.features.front.modules

import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.alravik.android.news.features.base.view.Front

/** Front module for a slot with nothing to show: its view takes no space. */
class CollapseModule : Front.FrontModule() {

    override fun getView(container: ViewGroup): View =
        View(container.context).apply { visibility = View.GONE }

    override fun update(applicationContext: Context) {
    }
}
