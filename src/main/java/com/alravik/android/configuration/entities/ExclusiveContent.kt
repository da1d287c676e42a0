/*
 * Pairs a TagIdentifier with a list of strings; Jackson binds this interface's JSON to
 * ExclusiveContentImpl from the impl package.
 */
package com.alravik.android.configuration.entities

import com.fasterxml.jackson.databind.annotation.JsonDeserialize
import com.alravik.android.configuration.impl.ExclusiveContentImpl
import com.alravik.android.news.entities.TagIdentifier

@JsonDeserialize(`as` = ExclusiveContentImpl::class)
interface ExclusiveContent {
    val tagIdentifier: TagIdentifier
    val tagList: List<String>
}
