/*
 * Weather data made of hourly and extended forecast lists plus allergy information, checked
 * through Transformable.
 */
package com.alravik.android.bcst.weather.entities;

import com.alravik.android.content.Transformable;

import java.io.Serializable;
import java.util.List;

public interface BcstWeather extends Transformable, Serializable {

    List<? extends Forecast> getHourly();

    List<? extends Forecast> getExtended();

    AllergyInfo getAllergyInfo();
}
