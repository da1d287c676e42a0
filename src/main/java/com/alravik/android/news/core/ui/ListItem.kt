/*
 * Marker interface with no members, serving as the common supertype for list entries such as
 * LoadedListItem.
 */
package com.alravik.android.news.core.ui

interface ListItem
