/*
 * Read-only view of one scheduled live broadcast: identifiers, artwork paths, stream path and
 * timing.
 */
package com.alravik.android.bcst.entities.schedule;

import java.io.Serializable;
import java.util.Calendar;

public interface LiveBroadcast extends Serializable {
    String getBrightcoveId();

    String getDisplayName();

    String getHlsPath();

    Calendar getLiveVideoStart();

    Calendar getLiveVideoEnd();

    /**
     * The raw start and end are the times before any clock adjustment.
     */
    Calendar getLiveVideoRawStart();

    Calendar getLiveVideoRawEnd();

    String getLogoPath();

    boolean isRecurring();

    String getTalentImagePath();

    String getTitle();
}
