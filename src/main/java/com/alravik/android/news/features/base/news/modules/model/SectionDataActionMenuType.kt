/*
 * Lists the actions a section menu can offer, as plain constants.
 */
package com.alravik.android.news.features.base.news.modules.model

enum class SectionDataActionMenuType {
  VIEW_ALL,
  MANAGE,
  EXPAND_COLLAPSE,
}
