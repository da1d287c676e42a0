package com.alravik.android.news.features.base.view

import androidx.annotation.ColorRes
import com.alravik.android.configuration.entities.LocalProperty
import com.alravik.android.content.nav.entities.NavModule

/**
 * A tab shown in the ribbon, tied to a nav module and a local property.
 */
sealed class RibbonModel(val module: NavModule, val property: LocalProperty?, @ColorRes val highlightColor: Int, val name: String, val displayName: String) {}
