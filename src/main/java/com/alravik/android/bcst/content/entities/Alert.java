/*
 * Declares the read-only view of one alert: its kind, a message, and a list of detail entries that
 * can form a group. The nested enum maps the text labels used for alert kinds onto constants.
 */
package com.alravik.android.bcst.content.entities;

import java.io.Serializable;
import java.util.List;

public interface Alert extends Serializable {
    enum AlertType {
        LIVE_VIDEO("live video"),
        BREAKING_NEWS("breaking news"),
        CLOSING("closings"),
        WEATHER("weather alert");

        private AlertType(String alertTypeString) {
            this.alertTypeString = alertTypeString;
        }

        private String alertTypeString;

        /**
         * Compares each constant's label ignoring case, so "Breaking News" gives BREAKING_NEWS; an
         * unknown label or null matches nothing and yields null.
         */
        public static AlertType fromString(String alertTypeString) {
            for (AlertType alertType : values()) {
                if (alertType.alertTypeString.equalsIgnoreCase(alertTypeString)) {
                    return alertType;
                }
            }

            return null;
        }
    }

    AlertType getAlertType();

    boolean isGroup();

    int getGroupCount();

    String getAlertMessage();

    List<? extends AlertDetails> getAlertDetails();
}
