/*
 * Holds the parsed alert list and, once transform has run, a map from alert type to alert. The
 * per-type getters and getAlertTypesCount read only that map, so transform must run first.
 * getAlerts returns the list as set.
 */
package com.alravik.android.bcst.content.impl;

import com.alravik.android.bcst.content.entities.Alert;
import com.alravik.android.bcst.content.entities.AlertsFeed;
import com.alravik.android.content.Transformable;
import com.alravik.android.exceptions.InvalidEntityException;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AlertsFeedImpl implements AlertsFeed, Transformable {
    private List<AlertImpl> alerts;
    private Map<Alert.AlertType, AlertImpl> alertsMap;

    public void setAlerts(List<AlertImpl> alerts) {
        this.alerts = alerts;
    }

    @Override
    public Alert getBreakingNewsAlert() {
        return alertsMap.get(Alert.AlertType.BREAKING_NEWS);
    }

    @Override
    public Alert getLiveVideoAlert() {
        return alertsMap.get(Alert.AlertType.LIVE_VIDEO);
    }

    @Override
    public Alert getClosingAlert() {
        return alertsMap.get(Alert.AlertType.CLOSING);
    }

    @Override
    public Alert getWeatherAlert() {
        return alertsMap.get(Alert.AlertType.WEATHER);
    }

    /**
     * Counts distinct types, not alerts: a list of BREAKING_NEWS, WEATHER, WEATHER gives 2.
     */
    @Override
    public int getAlertTypesCount() {
        return alertsMap.size();
    }

    @Override
    public void transform() throws InvalidEntityException {
        // Rejects a null or empty list before the map is built, so a feed that passes has at least
        // one entry in the map.
        if (alerts == null || alerts.size() < 1) {
            throw new InvalidEntityException("No alerts parsed");
        }

        // Rebuilt on every call. When two alerts share a type, the later one in the list replaces
        // the earlier one in the map, while getAlerts still returns both.
        alertsMap = new HashMap<Alert.AlertType, AlertImpl>();
        for (AlertImpl alert : alerts) {
            alertsMap.put(alert.getAlertType(), alert);
        }
    }

    @Override
    public List<? extends Alert> getAlerts() {
        return alerts;
    }
}
