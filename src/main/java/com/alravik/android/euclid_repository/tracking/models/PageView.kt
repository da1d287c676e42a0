/*
 * Realm model of one viewed page, keyed by its string id and linked to a session number; the
 * remaining text fields hold optional classification.
 */
package com.alravik.android.euclid_repository.tracking.models

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import io.realm.annotations.Required

/** One page the reader opened in a session, with how it was classified. */
open class PageView : RealmObject() {
    @PrimaryKey @Required var id: String = ""
    var name: String? = null
    var time: Long = 0
    var session: Long = 0
    var contentId: String? = null
    var primaryTagId: String? = null
    var primaryTagName: String? = null
    var section: String? = null
    var subsection: String? = null
    var topic: String? = null
    var subtopic: String? = null
    var contentType: String? = null
    var originatingSection: String? = null
    @Required var consumed: Boolean? = false
}
