/*
 * Jackson builds a weather feed from four JSON sections: short-term, long-term, current conditions
 * and pollen. transform() checks the sizes it depends on and then changes the parsed data in
 * place. It puts the current conditions into the first hourly slot and moves the pollen data onto
 * the first extended day. The getters return these changed objects, so they show the final shape
 * only after transform() has run.
 */
package com.alravik.android.bcst.weather.impls;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.alravik.android.bcst.weather.entities.AllergyInfo;
import com.alravik.android.bcst.weather.entities.BcstWeather;
import com.alravik.android.bcst.weather.entities.Forecast;
import com.alravik.android.exceptions.InvalidEntityException;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class BcstWeatherFeed implements BcstWeather {

    private List<ForecastImpl> hourly;
    private List<ForecastImpl> extended;
    /**
     * No getter exposes this field; it reaches callers only through the hourly list once
     * transform() has run.
     */
    private ForecastImpl current;
    private AllergyInfoImpl allergyInfo;

    @JsonProperty("WxForecastShortTerm")
    public void setHourly(List<ForecastImpl> hourly) {
        this.hourly = hourly;
    }

    @JsonProperty("WxForecastLongTerm")
    public void setExtended(List<ForecastImpl> extended) {
        this.extended = extended;
    }

    @JsonProperty("WxCurrents")
    public void setCurrent(ForecastImpl current) {
        this.current = current;
    }

    @JsonProperty("WxPollen")
    public void setAllergyInfo(AllergyInfoImpl allergyInfo) {
        this.allergyInfo = allergyInfo;
    }

    @Override
    public List<? extends Forecast> getHourly() {
        return hourly;
    }

    @Override
    public List<? extends Forecast> getExtended() {
        return extended;
    }

    @Override
    public AllergyInfo getAllergyInfo() {
        return allergyInfo;
    }

    @Override
    public void transform() throws InvalidEntityException {
        // With 11 hourly items this throws "less than 12 items"; with 12 or more it passes.
        if (hourly == null || hourly.size() < 12) {
            throw new InvalidEntityException(hourly == null ? "Hourly forecast is null" : "Hourly forecast has less than 12 items");
        }
        // Index 0 is read below, so the first extended entry must not be null. The later entries
        // are not checked.
        if (extended == null || extended.size() < 3 || extended.get(0) == null) {
            throw new InvalidEntityException("Extended forecast is null or has less than 3 items");
        }
        if (current == null) {
            throw new InvalidEntityException("Current forecast cannot be null");
        }
        final ForecastImpl firstHour = hourly.get(0);
        // The current entry takes the first hourly slot's hour, for example 14 when hourly[0] is
        // 14. The set() call below then replaces that slot. This change needs a modifiable list.
        current.setHourOfDay(firstHour.getHourOfDay());
        hourly.set(0, current);
        if(allergyInfo != null){
            // Before it is attached to the first extended day, the pollen object gets that day's
            // UV index as a "UV" allergen. When the JSON has no pollen section, both steps are
            // skipped and the day keeps its own allergy info.
            allergyInfo.setUvIndex(extended.get(0).getUvIndex());
            extended.get(0).setAllergyInfo(allergyInfo);
        }
    }
}
