/*
 * Pairs a feed item with its index in the module's contents, with nulls counted.
 */
package com.alravik.android.news.feature.discover.domain

import com.alravik.android.content.news.articles.entities.Content

data class DiscoverContent(val content: Content, val originalPosition: Int)
