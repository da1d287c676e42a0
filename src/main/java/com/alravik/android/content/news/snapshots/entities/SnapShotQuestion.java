/*
 * Read-only view of one question and its per-location answer results.
 */
package com.alravik.android.content.news.snapshots.entities;

import java.io.Serializable;
import java.util.List;

public interface SnapShotQuestion extends Serializable {
    List<? extends SnapShotLocation> getLocations();
    String getQuestionId();
}
