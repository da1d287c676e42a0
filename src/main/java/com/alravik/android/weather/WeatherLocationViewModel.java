/*
 * Turns one Weather result into the row models for the daily and hourly forecast lists, all at
 * once in the constructor. Each DailyForecast becomes a WeatherTenDaysItemModel and each
 * HourlyForecast a WeatherHoursItemModel, in the order the Weather gives them. The getters return
 * the stored lists themselves, not copies.
 */
package com.alravik.android.weather;

import com.alravik.android.content.news.weather.entities.DailyForecast;
import com.alravik.android.content.news.weather.entities.HourlyForecast;
import com.alravik.android.content.news.weather.entities.Weather;
import com.alravik.android.weather.adapter.WeatherHoursAdapter;
import com.alravik.android.weather.adapter.WeatherTenDaysAdapter;

import java.util.ArrayList;
import java.util.List;

/** The daily and hourly rows of one location's forecast. */
public class WeatherLocationViewModel {
    /**
     * The reference is final but the list is not; this class adds to it only in the constructor.
     */
    private final List<WeatherTenDaysAdapter.WeatherTenDaysItemModel> tenDaysItemModelList = new ArrayList<>();
    private final List<WeatherHoursAdapter.WeatherHoursItemModel> hoursModelList = new ArrayList<>();

    public WeatherLocationViewModel(Weather weather) {
        // A null list of days leaves the daily rows empty instead of failing; e.g. a Weather with
        // 24 hours and no days gives 0 daily rows and 24 hourly ones.
        if (weather.getDailyForecasts() != null) {
            for (DailyForecast day : weather.getDailyForecasts()) {
                tenDaysItemModelList.add(WeatherTenDaysAdapter.WeatherTenDaysItemModel.getInstance(day));
            }
        }
        if (weather.getHourlyForecast() != null) {
            for (HourlyForecast hour : weather.getHourlyForecast()) {
                hoursModelList.add(WeatherHoursAdapter.WeatherHoursItemModel.getInstance(hour));
            }
        }
    }

    public List<WeatherTenDaysAdapter.WeatherTenDaysItemModel> getTenDaysItemModelList() {
        return tenDaysItemModelList;
    }

    public List<WeatherHoursAdapter.WeatherHoursItemModel> getHoursModelList() {
        return hoursModelList;
    }
}
