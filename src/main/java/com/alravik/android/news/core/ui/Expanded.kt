/*
 * A mutable holder for one expanded flag, given value equality by data class.
 */
package com.alravik.android.news.core.ui

data class Expanded(var isExpanded: Boolean)
