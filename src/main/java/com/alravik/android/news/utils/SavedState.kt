/*
 * Marker interface with no members; implementers share only the type.
 */
package com.alravik.android.news.utils

interface SavedState
