/*
 * Holds the display settings and callbacks for one news section: header and footer visibility,
 * title text, links, an item cap and no-op default handlers.
 */
package com.alravik.android.news.features.base.news.modules.model

import android.view.View
import com.alravik.android.common.ui.view.ModuleDivider
import com.alravik.android.content.news.articles.entities.Content

data class SectionData @JvmOverloads constructor(
    val showHeader: Boolean = true,
    val showFooter: Boolean = false,
    val showDivider: Boolean = true,
    var title: String? = null,
    val accentBarColor: ModuleDivider.Color? = null,
    val cst: String? = null,
    var subheading: String? = null,
    val subheadingImage: Int? = null,
    val itemsMaxLimit: Int? = 5,
    val headerLink: String? = null,
    val footerLink: String? = null,
    val sectionDataActionType: SectionDataActionType = SectionDataActionType.None,
    val onViewAll: () -> Unit = {},
    val onManage: () -> Unit = {},
    val onHeaderLink: () -> Unit = {},
    val onFooterLink: () -> Unit = {},
    val customHeaderView: View? = null,
    val customFooterView: View? = null,
    val onSaveClicked: (Content, View) -> Unit = { _, _ -> }
)

/**
 * Item count limits. The default is one below the allowed limit.
 */
const val ITEMS_MAX_LIMIT_DEFAULT = 5
/**
 * The itemsMaxLimit default repeats the literal 5 rather than referencing ITEMS_MAX_LIMIT_DEFAULT,
 * so editing one leaves the other unchanged.
 */
const val ITEMS_MAX_LIMIT_ALLOWED = 6
