package com.alravik.android.content.entities.weather;

import java.io.Serializable;
import java.util.List;

/**
 * Count of active alerts, their URL and their warning types.
 */
public interface WeatherAlerts extends Serializable {
   public int getNumActive();
   public String getUrl();
   public List<String> getWarningTypes();
}
