package com.alravik.android.news.features.base.view

import androidx.compose.ui.platform.ComposeView

object Ribbon {

    fun setContent(composeView: ComposeView, viewModel: RibbonViewModel) {
        // Marks the view as bound even when the data is empty and no content is set.
        composeView.tag = "set"
        with(viewModel.ribbonData.value) {
            // Content is set only if ribbon data exists at call time.
            if (this.isNotEmpty()) {
                composeView.setContent {
                    Ribbon(viewModel)
                }
            }
        }
    }
}
