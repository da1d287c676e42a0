package com.alravik.android.euclid_repository

import android.content.Context
import com.alravik.android.content.nav.entities.Navigation
import com.alravik.android.content.news.articles.entities.Content

/** Keeps the reader's section reading counts and the section channels already suggested. */
interface IReaderProfileRepository {
    var lastSectionRead: String

    fun updateSectionsProfile(content: Content, context: Context)

    fun updateSuggestedSections(section: String)

    fun getReaderProfile(context: Context): ReaderProfile

    fun getRecommendedYourSectionsModuleSection(context: Context, navConfig: Navigation): String?
}
