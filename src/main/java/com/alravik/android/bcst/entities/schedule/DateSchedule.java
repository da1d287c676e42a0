/*
 * Read-only view of one schedule day: its date and that day's broadcasts.
 */
package com.alravik.android.bcst.entities.schedule;

import java.io.Serializable;
import java.util.Calendar;
import java.util.List;

public interface DateSchedule extends Serializable {

    Calendar getDate();

    List<? extends LiveBroadcast> getBroadcasts();

}
