package com.alravik.android.euclid_repository.tracking.models

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

/** One app session (times in ms), stored with Realm. */
open class Session(
    @PrimaryKey var id: Long = 0,
    var start: Long = 0,
    var end: Long = 0
) : RealmObject()
