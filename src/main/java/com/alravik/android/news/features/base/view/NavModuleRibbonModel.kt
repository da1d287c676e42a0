package com.alravik.android.news.features.base.view

import androidx.annotation.ColorInt
import com.alravik.android.content.nav.entities.NavModule

/**
 * Module ribbons have no local property; the module's name and displayName fill the tab.
 */
class NavModuleRibbonModel (module: NavModule, @ColorInt highlightColor: Int) :
    RibbonModel(
        module,
        property = null,
        highlightColor = highlightColor,
        name = module.name,
        displayName = module.displayName
    )
