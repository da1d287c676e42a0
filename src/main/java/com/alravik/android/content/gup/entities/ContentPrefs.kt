package com.alravik.android.content.gup.entities

import com.alravik.android.content.gup.impl.ContentPrefsImpl
import com.fasterxml.jackson.databind.annotation.JsonDeserialize

/** One followed item stored on the user platform (a topic: its id, name and type). */
@JsonDeserialize(`as` = ContentPrefsImpl::class)
interface ContentPrefs {
    val id: String?
    val name: String?
    val type: String?
}
