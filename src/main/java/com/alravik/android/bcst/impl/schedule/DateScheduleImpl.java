/*
 * Jackson binds one schedule day from JSON, turning the "date" string into a Calendar and the
 * "liveVideos" array into broadcasts. transform() then requires both to be present.
 */
package com.alravik.android.bcst.impl.schedule;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.alravik.android.bcst.entities.schedule.DateSchedule;
import com.alravik.android.bcst.entities.schedule.LiveBroadcast;
import com.alravik.android.content.Transformable;
import com.alravik.android.exceptions.InvalidEntityException;
import com.alravik.android.utils.CalendarDateTimeUtility;

import java.util.Calendar;
import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class DateScheduleImpl implements DateSchedule, Transformable {

    private Calendar date;
    /**
     * The field is declared with a wildcard, so getBroadcasts() can return it without copying. The
     * setter only ever fills it with LiveBroadcastImpl items.
     */
    private List<? extends LiveBroadcast> broadcasts;

    @Override
    public Calendar getDate() {
        return date;
    }

    @JsonProperty("date")
    private void setDate(String dateTime) {
        // A null here after parsing makes transform() reject the day as an empty or invalid date.
        this.date = CalendarDateTimeUtility.convertDatabaseFormatDateTimeToCalendar(dateTime);
    }

    @Override
    public List<? extends LiveBroadcast> getBroadcasts() {
        return broadcasts;
    }

    @JsonProperty("liveVideos")
    private void setBroadcasts(List<LiveBroadcastImpl> broadcasts) {
        this.broadcasts = broadcasts;
    }

    @Override
    public void transform() throws InvalidEntityException {
        if (date == null) {
            throw new InvalidEntityException("Empty/invalid date");
        }
        // An empty broadcast list is accepted; only a missing one fails.
        if (broadcasts == null) {
            throw new InvalidEntityException("No valid broadcasts");
        }
    }
}
