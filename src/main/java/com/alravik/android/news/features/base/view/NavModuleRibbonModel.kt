package com.alravik.android.news.features.base.view

import androidx.annotation.ColorInt
import com.alravik.android.content.nav.entities.NavModule

/**
 * Module ribbons have no destination asset or byline; name and displayName give title and
 * subtitle.
 */
class NavModuleRibbonModel (module: NavModule, @ColorInt highlightColor: Int) :
    RibbonModel(
        module,
        destAssetId = null,
        highlightColor,
        title = module.name,
        subTitle = module.displayName,
        byLine = null
    )
