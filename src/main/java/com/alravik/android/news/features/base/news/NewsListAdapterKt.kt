/*
 * The smallest fraction of a view's height that must be visible for isHalfVisible to return true.
 */
@file:JvmName("NewsListAdapterKt")

package com.alravik.android.news.features.base.news

const val VIEW_MINIMUM_VISIBLE_RATIO = 0.55f
