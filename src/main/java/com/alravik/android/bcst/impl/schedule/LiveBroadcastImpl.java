/*
 * Jackson builds one live broadcast from JSON, parsing its time strings into Calendars as each
 * setter runs. transform() checks and normalises the bound values and can shift the start and end
 * times. It first requires a start, an end and a non-empty Brightcove ID, and tidies the paths and
 * title. When the JSON also carried a "currentTime", it then moves the start and end by the
 * server-to-device clock offset and keeps the unshifted copies as the raw times. Callers should
 * read times only after transform() has run.
 */
package com.alravik.android.bcst.impl.schedule;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.alravik.android.bcst.entities.schedule.LiveBroadcast;
import com.alravik.android.content.Transformable;
import com.alravik.android.exceptions.InvalidEntityException;
import com.alravik.android.utils.CalendarDateTimeUtility;
import com.alravik.android.utils.GeneralUtilities;

import java.util.Calendar;

@JsonIgnoreProperties(ignoreUnknown = true)
public class LiveBroadcastImpl implements LiveBroadcast, Transformable {

    private String brightcoveId;
    /**
     * This field is only used inside transform() to work out the clock offset; no getter exposes
     * it.
     */
    private Calendar currentTime;
    private String displayName;
    private String hlsPath;
    private Calendar liveVideoStart;
    private Calendar liveVideoEnd;
    /**
     * Raw times stay null unless transform() ran with a non-null currentTime.
     */
    private Calendar liveVideoRawStart;
    private Calendar liveVideoRawEnd;
    private String logoPath;
    private boolean recurring;
    private String talentImagePath;
    private String title;

    @Override
    public String getBrightcoveId() {
        return brightcoveId;
    }

    @JsonProperty("brightcoveID")
    private void setBrightcoveId(String brightcoveId) {
        this.brightcoveId = brightcoveId;
    }

    @JsonProperty("currentTime")
    private void setCurrentTime(String currentTime) {
        this.currentTime = CalendarDateTimeUtility.convertDatabaseFormatDateTimeToCalendar(currentTime);
    }

    @Override
    public String getDisplayName() {
        return displayName;
    }

    @JsonProperty("displayName")
    private void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    @Override
    public String getHlsPath() {
        return hlsPath;
    }

    @JsonProperty("hlsPath")
    private void setHlsPath(String hlsPath) {
        this.hlsPath = hlsPath;
    }

    @Override
    public Calendar getLiveVideoStart() {
        return liveVideoStart;
    }

    @JsonProperty("liveVideoStart")
    private void setLiveVideoStart(String liveVideoStart) {
        this.liveVideoStart = CalendarDateTimeUtility.convertDatabaseFormatDateTimeToCalendar(liveVideoStart);
    }

    @Override
    public Calendar getLiveVideoEnd() {
        return liveVideoEnd;
    }

    @JsonProperty("liveVideoEnd")
    private void setLiveVideoEnd(String liveVideoEnd) {
        this.liveVideoEnd = CalendarDateTimeUtility.convertDatabaseFormatDateTimeToCalendar(liveVideoEnd);
    }

    @Override
    public Calendar getLiveVideoRawStart() {
        return liveVideoRawStart;
    }

    @Override
    public Calendar getLiveVideoRawEnd() {
        return liveVideoRawEnd;
    }

    @Override
    public String getLogoPath() {
        return logoPath;
    }

    @JsonProperty("logoPath")
    private void setLogoPath(String logoPath) {
        this.logoPath = logoPath;
    }

    @Override
    public boolean isRecurring() {
        return recurring;
    }

    /**
     * The JSON key is matched exactly as spelled here.
     */
    @JsonProperty("recoccuringEvent")
    private void setRecurring(String recurring) {
        // "Y" or "y" gives true. Null, "N" or any other text gives false.
        this.recurring = recurring != null && recurring.equalsIgnoreCase("Y");
    }

    @Override
    public String getTalentImagePath() {
        return talentImagePath;
    }

    @JsonProperty("talentImagePath")
    private void setTalentImagePath(String talentImagePath) {
        this.talentImagePath = talentImagePath;
    }

    @Override
    public String getTitle() {
        return title;
    }

    @JsonProperty("title")
    private void setTitle(String title) {
        this.title = title;
    }

    @Override
    public void transform() throws InvalidEntityException {
        // This check comes first, so the Brightcove check and the shift below never run with a
        // null start or end.
        if (liveVideoStart == null || liveVideoEnd == null) {
            throw new InvalidEntityException("Empty/invalid start/end time");
        }
        logoPath = GeneralUtilities.sanitizeUrlString(logoPath);
        talentImagePath = GeneralUtilities.sanitizeUrlString(talentImagePath);
        title = GeneralUtilities.nullToEmpty(title);
        // emptyToNull folds an empty ID into null, so both a missing and an empty "brightcoveID"
        // are rejected. Only the title is defaulted before this point, never the ID.
        if (GeneralUtilities.emptyToNull(brightcoveId) == null) {
            throw new InvalidEntityException("No Brightcove ID");
        }
        if (currentTime != null) {
            // Shift start/end by the difference between the device clock and the server time,
            // keeping the unshifted values as the raw times.
            Calendar now = Calendar.getInstance(currentTime.getTimeZone());
            // If the device reads 10:05:00 and currentTime is 10:00:00, the offset is +300000 ms,
            // and a start of 11:00:00 becomes 11:05:00. A negative offset moves the times earlier.
            long offset = now.getTimeInMillis() - currentTime.getTimeInMillis();
            // The start and end are cloned before the in-place add() calls below, which change
            // liveVideoStart and liveVideoEnd themselves. Without the clones, the raw fields would
            // point to the same objects and shift too.
            liveVideoRawStart = (Calendar) liveVideoStart.clone();
            liveVideoRawEnd = (Calendar) liveVideoEnd.clone();
            liveVideoStart.add(Calendar.MILLISECOND, (int) offset);
            liveVideoEnd.add(Calendar.MILLISECOND, (int) offset);
        }
    }
}
