package com.alravik.android.news.core.interactors.content.fronts

/**
 * Module meta data
 * @param moduleName: the module's name
 * @param collapsed: whether the module is collapsed
 */
data class ModuleData(
        val moduleName: String,
        val collapsed: Boolean = false
)
