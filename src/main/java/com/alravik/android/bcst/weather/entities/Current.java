/*
 * Read-only view of current conditions: descriptions, icon, temperatures in both units, UV,
 * humidity, wind and allergy data.
 */
package com.alravik.android.bcst.weather.entities;

import com.alravik.android.content.Transformable;

import java.io.Serializable;

public interface Current extends Transformable, Serializable {

    String getLongDesc();

    String getShortDesc();

    String getIcon();

    int getTempC();

    int getTempF();

    int getFeelsLikeC();

    int getFeelsLikeF();

    int getUvIndex();

    String getHumidity();

    String getWindDirection();

    String getWindSpeed();

    AllergyInfo getAllergyInfo();
}
