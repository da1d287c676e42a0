/*
 * Values read from a closing alert entry: name, status, city, and state.
 */
package com.alravik.android.bcst.content.entities;

public interface ClosingAlertDetails extends AlertDetails {
    String getName();

    String getStatus();

    String getCity();

    String getState();
}
