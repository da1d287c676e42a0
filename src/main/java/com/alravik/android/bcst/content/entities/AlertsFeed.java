/*
 * Read-only view of a set of alerts, with one lookup per alert kind plus the full list and a count
 * of kinds.
 */
package com.alravik.android.bcst.content.entities;

import java.io.Serializable;
import java.util.List;

public interface AlertsFeed extends Serializable {
    Alert getBreakingNewsAlert();

    Alert getLiveVideoAlert();

    Alert getClosingAlert();

    Alert getWeatherAlert();

    int getAlertTypesCount();

    List<? extends Alert> getAlerts();
}
