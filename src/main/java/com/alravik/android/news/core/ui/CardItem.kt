/*
 * Read-only contract for a card's status flags, icon, headline and feature text.
 */
package com.alravik.android.news.core.ui

interface CardItem {
    val isLive: Boolean
    val isOpinion: Boolean
    val isPremium: Boolean
    val ssts: String
    val icon: ImageData
    val headline: String
    val feature: String
}
