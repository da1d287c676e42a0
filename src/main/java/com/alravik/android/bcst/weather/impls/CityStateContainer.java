/*
 * Holds the list of city and state strings that Jackson binds from the "CitySt" JSON key.
 */
package com.alravik.android.bcst.weather.impls;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

public class CityStateContainer {

    private List<String> cityStates;

    @JsonProperty("CitySt")
    public void setCityStates(final List<String> cityStates) {
        this.cityStates = cityStates;
    }

    public List<String> getCityStates() {
        return cityStates;
    }
}
