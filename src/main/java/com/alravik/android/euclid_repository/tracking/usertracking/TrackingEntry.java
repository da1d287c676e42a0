package com.alravik.android.euclid_repository.tracking.usertracking;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * A content item the reader has viewed, stored once per content id.
 */
public class TrackingEntry extends RealmObject {

    @PrimaryKey
    public String id;

    public TrackingEntry() {
    }

    public TrackingEntry(String id) {
        this.id = id;
    }
}
