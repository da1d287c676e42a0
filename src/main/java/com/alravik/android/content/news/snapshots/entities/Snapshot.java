/*
 * Read-only view of one snapshot: a quick question with its answer choices, image, section,
 * optional credit and whether it has been answered.
 */
package com.alravik.android.content.news.snapshots.entities;

import java.io.Serializable;
import java.util.List;

public interface Snapshot extends Serializable {
    List<? extends Answer> getAnswers();
    String getQuickQuestion();
    String getQuickQuestionId();
    String getSection();
    String getSnapshotImage();
    String getSnapshotId();
    boolean hasBeenAnswered();
    String getCredit();
    boolean hasCredit();
    String getSnapshotChatter(); 
}
