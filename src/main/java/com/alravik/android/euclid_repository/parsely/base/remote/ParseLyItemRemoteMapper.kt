package com.alravik.android.euclid_repository.parsely.base.remote

import com.alravik.android.content.parsely.ParseLyItem
import com.alravik.android.euclid_repository.utils.BaseMapper

/**
 * Maps a post of a Parse.ly reply to a [ParseLyItem]; a post without an id maps to null.
 */
class ParseLyItemRemoteMapper : BaseMapper<ParseLyMetaDataResponse, ParseLyItem, Any>() {

    override fun transform(input: ParseLyMetaDataResponse, vararg arguments: Any): ParseLyItem? =
        input.id?.let { ParseLyItem(it) }
}
