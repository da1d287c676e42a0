/*
 * Models a section's action as none, link, close, or a menu that carries its own list of options.
 */
package com.alravik.android.news.features.base.news.modules.model

sealed class SectionDataActionType {
  data object None : SectionDataActionType()
  data object Link : SectionDataActionType()
  data class Menu(val options: List<SectionDataActionMenuType>) : SectionDataActionType()
  data object Close : SectionDataActionType()
}
