package com.alravik.android.news.core.entities.content.fronts

import com.alravik.android.news.core.entities.content.fronts.modules.Module

/**
 * A content front and the modules shown on it, in order.
 *
 * @property id The front identification.
 * @property modules The modules of the front.
 */
data class Front(
    val id: String,
    val modules: List<Module>,
)
