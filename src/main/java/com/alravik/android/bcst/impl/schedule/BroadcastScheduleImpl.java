/*
 * Jackson maps the "DatesResult" JSON array to the list of days. transform() then rejects a
 * schedule that has no such list.
 */
package com.alravik.android.bcst.impl.schedule;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.alravik.android.bcst.entities.schedule.BroadcastSchedule;
import com.alravik.android.bcst.entities.schedule.DateSchedule;
import com.alravik.android.content.Transformable;
import com.alravik.android.exceptions.InvalidEntityException;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class BroadcastScheduleImpl implements BroadcastSchedule, Transformable {

    private List<DateScheduleImpl> scheduleDays;

    @Override
    public List<? extends DateSchedule> getScheduleDays() {
        return scheduleDays;
    }

    /**
     * Jackson can call this private setter because it is annotated.
     */
    @JsonProperty("DatesResult")
    private void setScheduleDays(List<DateScheduleImpl> scheduleDays) {
        this.scheduleDays = scheduleDays;
    }

    @Override
    public void transform() throws InvalidEntityException {
        // An empty list passes this check; only a missing or null "DatesResult" fails.
        if (scheduleDays == null) {
            throw new InvalidEntityException("No valid schedule days");
        }
    }
}
