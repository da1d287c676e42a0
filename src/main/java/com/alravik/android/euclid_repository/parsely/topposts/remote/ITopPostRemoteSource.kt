/*
 * Contract for a suspending fetch of items for a host and an optional section.
 */
package com.alravik.android.euclid_repository.parsely.topposts.remote

import com.alravik.android.content.parsely.ParseLyItem

interface ITopPostRemoteSource {

    suspend fun get(host: String, section: String? = null): List<ParseLyItem>
}
