/*
 * Pollen data for a weather report: total count, active species and a numeric level for each
 * allergen name.
 */
package com.alravik.android.bcst.weather.entities;

import com.alravik.android.content.Transformable;

import java.io.Serializable;
import java.util.List;

public interface AllergyInfo extends Transformable, Serializable {

    int getTotalPollenCount();

    List<String> getActiveSpecies();

    List<String> getAllergenNames();

    /**
     * Looks up a level by one of the names that getAllergenNames() returns.
     */
    int getAllergenLevel(String allergenName);
}
