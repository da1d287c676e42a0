/*
 * Values read from a weather alert entry: headline, bulletin, county, state, and start and end
 * times as strings.
 */
package com.alravik.android.bcst.content.entities;

public interface WeatherAlertDetails extends AlertDetails {
    String getHeadline();

    String getBulletin();

    String getCountyName();

    String getState();

    String getStartTime();

    String getEndTime();
}
