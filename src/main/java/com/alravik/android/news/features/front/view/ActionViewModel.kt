package com.alravik.android.news.features.front.view

import android.view.View

/** Content and actions of an [ActionViewTemplate]. */
interface ActionViewModel {
    fun bind(view: View)
}
