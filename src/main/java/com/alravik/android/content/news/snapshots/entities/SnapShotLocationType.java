/*
 * Kinds of location that a set of answer results can belong to.
 */
package com.alravik.android.content.news.snapshots.entities;

public enum SnapShotLocationType {
    OVERALL,
    COUNTRY,
    STATE,
    CITY,
    ZIPCODE
}
