/*
 * Read-only view of the answers grouped under one named location, with lookup by answer text and a
 * summed count.
 */
package com.alravik.android.content.news.snapshots.entities;

import java.io.Serializable;
import java.util.List;

public interface SnapShotLocation extends Serializable {
    List<? extends Answer> getAnswers();
    String getLocationName();
    SnapShotLocationType getLocationType();
    
    Answer getAnswerByValue( String strValue );
    long getTotalAnswerCount();
}
