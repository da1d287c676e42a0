/*
 * Describes a loaded list entry: its text fields, an optional icon, its list position and the
 * backing Content.
 */
package com.alravik.android.news.core.ui

import com.alravik.android.content.news.articles.entities.Content

interface LoadedListItem : ListItem {
    val icon: ImageData?
    val headline: String
    val feature: String
    val brief: String
    val position: Int
    val content: Content
}
