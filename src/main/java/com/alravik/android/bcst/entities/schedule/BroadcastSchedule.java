/*
 * Read-only view of a broadcast schedule as a list of days.
 */
package com.alravik.android.bcst.entities.schedule;

import java.io.Serializable;
import java.util.List;

public interface BroadcastSchedule extends Serializable {

    List<? extends DateSchedule> getScheduleDays();
}
