package com.alravik.android.euclid_repository.parsely.topposts

import com.alravik.android.content.parsely.ParseLyItem

/** The site's top posts, for the whole site or for one section. */
interface ITopPostRepository {

    suspend fun get(): List<ParseLyItem>

    suspend fun getSection(section: String?): List<ParseLyItem>
}
