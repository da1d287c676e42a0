/*
 * Holds one weather forecast or current-conditions entry that Jackson fills from JSON, then tidies
 * it for display. Several setters carry different JSON key names but write the same fields, so one
 * class can take more than one payload shape, and unknown keys are skipped. After binding,
 * transform() rewrites fields in place: it turns condition ids into fallback descriptions, limits
 * icon names to a fixed set, adds percent signs, fills "n/a" defaults and derives km/h wind from
 * mph. The getters then return these values through the Forecast interface. equals and hashCode
 * compare a fixed subset of the fields.
 */
package com.alravik.android.bcst.weather.impls;

import android.util.SparseArray;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.alravik.android.bcst.weather.entities.AllergyInfo;
import com.alravik.android.bcst.weather.entities.Forecast;
import com.alravik.android.content.Transformable;
import com.alravik.android.exceptions.InvalidEntityException;
import com.alravik.android.utils.GeneralUtilities;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;

/**
 * ignoreUnknown makes Jackson skip JSON keys that match no annotated setter instead of failing the
 * whole parse.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ForecastImpl implements Transformable, Forecast {

	/**
	 * Every icon name that transform() accepts, written with underscores. Any icon, dayIcon or
	 * nightIcon value not in this list after hyphens become underscores is replaced by "no_data".
	 */
	private static final List<String> possibleIcons = Arrays.asList(
			"clear_night", "cloudy", "cold", "fog_night", "fog",
			"freezing_rain", "hazy", "hot", "mostly_clear_night",
			"mostly_cloudy_night", "mostly_cloudy_rain_heavy",
			"mostly_cloudy_rain_light", "mostly_cloudy",
			"mostly_cloudy_snow_moderate_night",
			"mostly_cloudy_t_storm_dry", "mostly_cloudy_t_storm_rain_night",
			"mostly_cloudy_t_storm_rain", "partly_cloudy_am_t_storm_rain",
			"partly_cloudy_night", "partly_cloudy_pm_t_storm_rain",
			"partly_cloudy_rain_night", "partly_cloudy_rain",
			"partly_cloudy", "rain_drizzle", "rain_heavy", "rain_light",
			"snow_flurries", "snow_heavy", "snow_light", "snow_moderate",
			"snow_windy", "sunny", "thunderstorm_rain", "windy",
			"wintry_mix");

	/**
	 * When a payload sends a single temperature through TempC or TempF, low and high hold the same
	 * value.
	 */
	private int tempHighF;
	private int tempHighC;
	private int tempLowF;
	private int tempLowC;
	private String shortDescDay;
	private String longDescDay;
	private String shortDescNight;
	private String longDescNight;
	private String humidity;
	private String windSpeed;
	private String windSpeedKm;
	private String windDirection;
	private String icon;
	private String dayIcon;
	private String nightIcon;
	private String precipitation;
	private String day;
	/**
	 * Local hour from 0 to 23, taken from the parsed UTC timestamp. It stays 0 if no timestamp is
	 * parsed.
	 */
	private int hourOfDay;
	private int uvIndex;
	private int tempFeelsLikeF;
	private int tempFeelsLikeC;
	private int windChillF;
	private int windChillC;
	private int heatIndexF;
	private int heatIndexC;

	private AllergyInfo allergyInfo;
	/**
	 * Both ids default to 0, which the table in transform() maps to "Information not available at
	 * this time".
	 */
	private int dayConditionId;
	private int nightConditionId;
	/**
	 * Used when a condition id has no entry in the table, for example 50 or 117.
	 */
	private static final String NO_DESC_AVAILABLE = "No description available.";
	private String city;
	private String state;
	private String zip;

	@Override
	public int getTempHighF() {
		return tempHighF;
	}

	@JsonProperty("ConditionIDday")
	public void setConditionIDday(int id) {
		dayConditionId = id;
	}

	@JsonProperty("ConditionIDnight")
	public void setConditionIDnight(int id) {
		nightConditionId = id;
	}

	@JsonProperty("TempFHi")
	public void setTempHighF(int tempHighF) {
		this.tempHighF = tempHighF;
	}

	@Override
	public int getTempHighC() {
		return tempHighC;
	}

	@JsonProperty("TempCHi")
	public void setTempHighC(int tempHighC) {
		this.tempHighC = tempHighC;
	}

	@Override
	public int getTempLowF() {
		return tempLowF;
	}

	@JsonProperty("TempFLo")
	public void setTempLowF(int tempLowF) {
		this.tempLowF = tempLowF;
	}

	@Override
	public int getTempLowC() {
		return tempLowC;
	}

	@JsonProperty("TempCLo")
	public void setTempLowC(int tempLowC) {
		this.tempLowC = tempLowC;
	}

	/**
	 * A single-value payload sets both ends of the range, so low and high Celsius are equal.
	 */
	@JsonProperty("TempC")
	public void setTempC(int tempC) {
		tempLowC = tempC;
		tempHighC = tempC;
	}

	@JsonProperty("TempF")
	public void setTempF(int tempF) {
		tempLowF = tempF;
		tempHighF = tempF;
	}

	/**
	 * Writes only the Fahrenheit high, so current conditions are read through getTempHighF. Low
	 * and Celsius are not set here.
	 */
	@JsonProperty("TempCurrent")
	public void setTempCurrent(int temp) {
		tempHighF = temp;
	}
	
	@JsonProperty("TempCurrentCelcius")
	public void setTempCurrentCelcius(int temp) {
		tempHighC = temp;
	}

	@JsonProperty("WndChillF")
	public void setWindChillF(int windChillF) {
		this.windChillF = windChillF;
	}

	@JsonProperty("WndChillC")
	public void setWindChillC(int windChillC) {
		this.windChillC = windChillC;
	}

	@JsonProperty("HeatIdxF")
	public void setHeatIndexF(int heatIdxF) {
		heatIndexF = heatIdxF;
	}

	@JsonProperty("HeatIdxC")
	public void setHeatIndexC(int heatIdxC) {
		heatIndexC = heatIdxC;
	}

	@Override
	public void transform() throws InvalidEntityException {
		// The table is rebuilt on every call. Keys are 0 and 65 through 116, appended in ascending
		// order, so SparseArray.append adds each one at the end. Several ids share a text.
		SparseArray<String> conditionStrings = new SparseArray<String>();
		conditionStrings.append(0, "Information not available at this time");
		conditionStrings.append(65, "Sunny");
		conditionStrings.append(66, "Partly cloudy");
		conditionStrings.append(67, "Cloudy");
		conditionStrings.append(68, "Sunny");
		conditionStrings.append(69, "Mostly cloudy");
		conditionStrings.append(70, "Fog");
		conditionStrings.append(71, "Hot");
		conditionStrings.append(72, "Hazy");
		conditionStrings.append(73, "Cold");
		conditionStrings.append(74, "Snow flurries");
		conditionStrings.append(75, "Mostly cloudy with thunderstorms");
		conditionStrings.append(76, "Light rain");
		conditionStrings.append(77, "Snow flurries");
		conditionStrings.append(78, "Windy");
		conditionStrings.append(79, "Wintry mix");
		conditionStrings.append(80, "Moderate snow");
		conditionStrings.append(81, "Moderate snow");
		conditionStrings.append(82, "Heavy snow");
		conditionStrings.append(83, "Moderate snow");
		conditionStrings
				.append(84, "Thunderstorms with rain");
		conditionStrings.append(85, "Sunny");
		conditionStrings.append(86, "Information not available at this time");
		conditionStrings.append(87, "Light rain");
		conditionStrings.append(88, "Wintry mix");
		conditionStrings.append(89, "Freezing rain");
		conditionStrings.append(90, "Freezing rain");
		conditionStrings.append(91, "Partly cloudy with rain");
		conditionStrings.append(92, "Partly cloudy with rain");
		conditionStrings.append(93,
				"Partly cloudy with thunderstorms and rain");
		conditionStrings.append(94,
				"Partly cloudy with thunderstorms and rain");
		conditionStrings.append(95, "Mostly cloudy with thunderstorms");
		conditionStrings.append(96, "Mostly cloudy with thunderstorms");
		conditionStrings.append(97, "Clear");
		conditionStrings.append(98, "Partly cloudy");
		conditionStrings.append(99, "Partly cloudy");
		conditionStrings
				.append(100, "Partly cloudy with thunderstorms and rain");
		conditionStrings
				.append(101, "Partly cloudy with thunderstorms and rain");
		conditionStrings.append(102, "Mostly clear");
		conditionStrings.append(103, "Mostly cloudy");
		conditionStrings.append(104, "Fog");
		conditionStrings.append(105, "Partly cloudy with rain");
		conditionStrings.append(106, "Mostly cloudy with light rain");
		conditionStrings.append(107, "Mostly cloudy with light rain");
		conditionStrings.append(108, "Snow flurries");
		conditionStrings.append(109, "Mostly cloudy with moderate snow");
		conditionStrings.append(110, "Wintry mix");
		conditionStrings.append(111, "Freezing rain");
		conditionStrings.append(112, "Freezing rain");
		conditionStrings.append(113, "Wintry mix");
		conditionStrings.append(114, "Snow flurries");
		conditionStrings.append(115, "Cold");
		conditionStrings
				.append(116, "Mostly cloudy with thunderstorms and rain");

		// SparseArray.get returns null for a key it does not hold, so an unlisted id falls back to
		// NO_DESC_AVAILABLE.
		String dayConditionString = conditionStrings.get(dayConditionId);
		if (dayConditionString == null) {
			dayConditionString = NO_DESC_AVAILABLE;
		}
		String nightConditionString = conditionStrings.get(nightConditionId);
		if (nightConditionString == null) {
			nightConditionString = NO_DESC_AVAILABLE;
		}
		// Data to use for icons: dayIcon, nightIcon, icon.

		icon = GeneralUtilities.isNull(icon) ? "no_data" : icon.replaceAll("-", "_");
		if (icon != null && !possibleIcons.contains(icon)) {
			icon = "no_data";
		}
		dayIcon = GeneralUtilities.isNull(dayIcon) ? "no_data" : dayIcon.replaceAll("-", "_");
		if (dayIcon != null && !possibleIcons.contains(dayIcon)) {
			dayIcon = "no_data";
		}
		nightIcon = GeneralUtilities.isNull(nightIcon) ? "no_data" : nightIcon.replaceAll("-", "_");
		if (nightIcon != null && !possibleIcons.contains(nightIcon)) {
			nightIcon = "no_data";
		}
		
		// Descriptions
		if (GeneralUtilities.isNull(shortDescDay)) {
			shortDescDay = dayConditionString;
		}
		if (GeneralUtilities.isNull(longDescDay)) {
			longDescDay = dayConditionString;
		}
		if (GeneralUtilities.isNull(shortDescNight)) {
			shortDescNight = nightConditionString;
		}
		if (GeneralUtilities.isNull(longDescNight)) {
			longDescNight = nightConditionString;
		}

		// Appends the unit to the raw value, so "55" becomes "55%". Because the field is rewritten
		// in place, a second call to transform() would give "55%%".
		humidity = GeneralUtilities.isNull(humidity) ? "n/a" : humidity + "%";

		// Keep "n/a" as the N.A. string here
		if (GeneralUtilities.isNull(windSpeed)) {
			windSpeed = "n/a";
		}
		// A km/h value from the payload is kept. A value is only derived when none arrived, and
		// this runs after windSpeed has been defaulted, so a missing mph speed gives "n/a" here
		// too.
		if (GeneralUtilities.isNull(windSpeedKm)) {
			if (!"n/a".equals(windSpeed)) {
				try {
					int windSpeedMph = Integer.parseInt(windSpeed);
					// Multiplies by 1.6 and the int cast truncates. "10" gives 16 and "7" gives 11
					// (from 11.2). A non-integer string such as "12.5" or "calm" fails parseInt
					// and gives "n/a".
					int wkm = (int) (windSpeedMph * 1.6);
					windSpeedKm = String.valueOf(wkm);
				} catch (NumberFormatException nfe) {
					windSpeedKm = "n/a";
				}
			} else {
				windSpeedKm = "n/a";
			}
		}
		// A missing direction becomes an empty string, not "n/a", so it can sit next to the speed
		// without extra text.
		if (GeneralUtilities.isNull(windDirection)) {
			windDirection = "";
		}
		// Same rule as humidity: "30" becomes "30%" and a missing value becomes "n/a".
		precipitation = GeneralUtilities.isNull(precipitation) ? "n/a" : precipitation + "%";
		if (GeneralUtilities.isNull(day)) {
			day = "";
		}
		// We don't transform the hour.
	}

	@Override
	public int getFeelsLikeF() {
		return tempFeelsLikeF;
	}

	@Override
	public int getFeelsLikeC() {
		return tempFeelsLikeC;
	}

	@Override
	public String getShortDescDay() {
		return shortDescDay;
	}

	@Override
	public String getLongDescDay() {
		return longDescDay;
	}

	@Override
	public String getShortDescNight() {
		return shortDescNight;
	}

	@Override
	public String getLongDescNight() {
		return longDescNight;
	}

	/**
	 * One free-text block fills all four descriptions. PhraseShort, PhraseDay, PhraseNight or
	 * Condition can overwrite parts of it, and whichever setter Jackson calls last wins for a
	 * given field.
	 */
	@JsonProperty("Details")
	public void setDetails(String details) {
		setShortDescDay(details);
		setLongDescDay(details);
		setShortDescNight(details);
		setLongDescNight(details);
	}

	/**
	 * Sets both short descriptions and leaves the long ones as they are.
	 */
	@JsonProperty("PhraseShort")
	public void setPhraseShort(String desc) {
		setShortDescDay(desc);
		setShortDescNight(desc);
	}

	@JsonProperty("PhraseDay")
	public void setLongDescDay(String longDesc) {
		this.longDescDay = longDesc;
	}

	@JsonProperty("PhraseNight")
	public void setLongDescNight(String longDesc) {
		this.longDescNight = longDesc;
	}

	/**
	 * Private, so only the alias setters in this class can write the short descriptions.
	 */
	private void setShortDescDay(String desc) {
		this.shortDescDay = desc;
	}

	private void setShortDescNight(String desc) {
		this.shortDescNight = desc;
	}

	@Override
	public String getHumidity() {
		return humidity;
	}

	/**
	 * Alias key for the same humidity field. Humidity and RelHumidity overwrite each other, and
	 * the later key wins.
	 */
	@JsonProperty("RelHumidity")
	public void setRelHumidity(String humidity) {
		setHumidity(humidity);
	}

	@JsonProperty("Humidity")
	public void setHumidity(String humidity) {
		this.humidity = humidity;
	}

	@Override
	public String getWindSpeed() {
		return windSpeed;
	}

	@Override
	public String getWindSpeedKm() {
		return windSpeedKm;
	}

	/**
	 * WindSpeedMPH, WndSpdMph and Wind all end up in windSpeed. transform() expects a whole-number
	 * mph string if it has to derive km/h.
	 */
	@JsonProperty("WindSpeedMPH")
	public void setWindSpeed(String windSpeed) {
		this.windSpeed = windSpeed;
	}

	@JsonProperty("WndSpdMph")
	public void setWindSpeed2(String windSpeed) {
		setWindSpeed(windSpeed);
	}
	
	@JsonProperty("Wind")
	public void setWindSpeed3(String windSpeed) {
		setWindSpeed(windSpeed);
	}

	/**
	 * Sets the km/h value directly, so transform() keeps it and does not derive it from mph.
	 */
	@JsonProperty("WindSpeedKPH")
	public void setWindSpeedKph(String windSpeed) {
		this.windSpeedKm = windSpeed;
	}

	@JsonProperty("WndSpdKm")
	public void setWindSpeedKph2(String windSpeed) {
		this.windSpeedKm = windSpeed;
	}
	
	@Override
	public String getWindDirection() {
		return windDirection;
	}

	/**
	 * WndDirCardinal, WindDirection and WindDirectionShort all write this one field.
	 */
	@JsonProperty("WndDirCardinal")
	public void setWindDirection(String windDirection) {
		this.windDirection = windDirection;
	}

	@JsonProperty("WindDirection")
	public void setWindDirection2(String windDirection) {
		setWindDirection(windDirection);
	}
	
	@JsonProperty("WindDirectionShort")
	public void setWindDirection3(String windDirection) {
		setWindDirection(windDirection);
	}

	@Override
	public String getDayIcon() {
		return dayIcon;
	}

	@Override
	public String getNightIcon() {
		return nightIcon;
	}

	@Override
	public String getIcon() {
		return icon;
	}

	/**
	 * Raw names are stored as sent. Conversion from hyphens to underscores and the check against
	 * possibleIcons happen in transform().
	 */
	@JsonProperty("IconCodeSpriteDay")
	public void setDayIcon(String icon) {
		this.dayIcon = icon;
	}

	@JsonProperty("IconCodeSpriteNight")
	public void setNightIcon(String icon) {
		this.nightIcon = icon;
	}

	@JsonProperty("IconCodeSprite")
	public void setIcon(String icon) {
		this.icon = icon;
	}

	@JsonProperty("IconSprite")
	public void setIcon2(String icon) {
		setIcon(icon);
	}

	@Override
	public String getPrecip() {
		return precipitation;
	}

	/**
	 * ChancePrecip and PercentPrecip both feed this field. transform() later adds the percent
	 * sign.
	 */
	@JsonProperty("ChancePrecip")
	public void setPrecipitation(String precipitation) {
		this.precipitation = precipitation;
	}
	
	@JsonProperty("PercentPrecip")
	public void setPrecipitation2(String precipitation) {
		setPrecipitation(precipitation);
	}

	@Override
	public String getDay() {
		return day;
	}

	/**
	 * DateDayOfWk and Day both write this field. The timestamp setters below never touch it.
	 */
	@JsonProperty("DateDayOfWk")
	public void setDay(String day) {
		this.day = day;
	}

	@JsonProperty("Day")
	public void setDay2(String day) {
		setDay(day);
	}
	
	/**
	 * Parses the UTC date string and stores only its hour of day; the day
	 * itself is not set here.
	 */
	@JsonProperty("DateStringUTC")
	public void setDateStringUtc(String dateStringUtc) {
		// hh is the 1–12 hour and the 'a' marker picks AM or PM. Z expects a numeric offset, which
		// the input lacks, so one is appended below.
		SimpleDateFormat fmt = new SimpleDateFormat("MM/dd/yyyy hh:mm:ss aZ", Locale.US);
		try {
			// Appending "+0000" makes the time parse as UTC. A null input becomes the string
			// "null+0000", which fails to parse and ends in the catch.
			Date d = fmt.parse(dateStringUtc + "+0000");
			Calendar cal = GregorianCalendar.getInstance();
			cal.setTime(d);
			// The Calendar uses the device's default time zone, so this is the local hour.
			// Example: "11:30:00 PM" is 23:30 UTC, which gives 23 on a device set to UTC and 18 on
			// one five hours behind.
			hourOfDay = cal.get(Calendar.HOUR_OF_DAY);
		} catch (ParseException e) {
			// A parse failure is only printed, and hourOfDay keeps its previous value.
			e.printStackTrace();
		}
	}

	/**
	 * Observation times are read with the same pattern and the UTC assumption as DateStringUTC.
	 */
	@JsonProperty("ObservationTimeString")
	public void setObservationTimeString(String observationTimeString) {
		setDateStringUtc(observationTimeString);
	}

	@Override
	public int getHourOfDay() {
		return hourOfDay;
	}

	/**
	 * Has no JSON annotation and overwrites whatever value a timestamp setter worked out.
	 */
	public void setHourOfDay(int hour) {
		hourOfDay = hour;
	}

	@Override
	public int getUvIndex() {
		return uvIndex;
	}

	@JsonProperty("UVindex")
	public void setUvIndex(int uvIndex) {
		this.uvIndex = uvIndex;
	}

	@JsonProperty("UvIdx")
	public void setUvIndex2(int uvIndex) {
		setUvIndex(uvIndex);
	}

	@JsonProperty("TempCurrentFeelsLike")
	public void setFeelsLikeF(int temp) {
		tempFeelsLikeF = temp;
	}

	@JsonProperty("TempCurrentFeelsLikeC")
	public void setFeelsLikeC(int feelsLike) {
		tempFeelsLikeC = feelsLike;
	}

	/**
	 * Writes only the day short description, and transform() keeps it over the condition-id text.
	 */
	@JsonProperty("Condition")
	public void setCondition(String condition) {
		this.shortDescDay = condition;
	}

	@Override
	public AllergyInfo getAllergyInfo() {
		return allergyInfo;
	}

	/**
	 * Has no JSON key mapping in this class. Allergy data is attached separately from the parsed
	 * forecast fields.
	 */
	public void setAllergyInfo(AllergyInfo allergyInfo) {
		this.allergyInfo = allergyInfo;
	}

	@JsonProperty("City")
	public void setCity(String city) {
		this.city = city;
	}

	@Override
	public String getCity() {
		return city;
	}

	@JsonProperty("State")
	public void setState(String state) {
		this.state = state;
	}

	@Override
	public String getState() {
		return state;
	}

	@JsonProperty("Zip")
	public void setZip(String zip) {
		this.zip = zip;
	}

	@Override
	public String getZip() {
		return zip;
	}

	/**
	 * Uses the same 18 fields that equals compares. windSpeedKm, feels-like, wind chill, heat
	 * index, condition ids, allergy info and location do not affect it. The fields are mutable and
	 * transform() rewrites several of them, so the hash of a stored object changes if it is
	 * transformed after being put in a hash-based collection.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((day == null) ? 0 : day.hashCode());
		result = prime * result + ((dayIcon == null) ? 0 : dayIcon.hashCode());
		result = prime * result + hourOfDay;
		result = prime * result
				+ ((humidity == null) ? 0 : humidity.hashCode());
		result = prime * result + ((icon == null) ? 0 : icon.hashCode());
		result = prime * result
				+ ((longDescDay == null) ? 0 : longDescDay.hashCode());
		result = prime * result
				+ ((longDescNight == null) ? 0 : longDescNight.hashCode());
		result = prime * result
				+ ((nightIcon == null) ? 0 : nightIcon.hashCode());
		result = prime * result
				+ ((precipitation == null) ? 0 : precipitation.hashCode());
		result = prime * result
				+ ((shortDescDay == null) ? 0 : shortDescDay.hashCode());
		result = prime * result
				+ ((shortDescNight == null) ? 0 : shortDescNight.hashCode());
		result = prime * result + tempHighC;
		result = prime * result + tempHighF;
		result = prime * result + tempLowC;
		result = prime * result + tempLowF;
		result = prime * result + uvIndex;
		result = prime * result
				+ ((windDirection == null) ? 0 : windDirection.hashCode());
		result = prime * result
				+ ((windSpeed == null) ? 0 : windSpeed.hashCode());
		return result;
	}

	/**
	 * Two forecasts that differ only in the fields hashCode leaves out compare equal. Comparing
	 * before and after transform() gives different results, because transform() rewrites the
	 * compared strings.
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		// Matches the exact class, not assignability, so a subclass instance never equals a
		// ForecastImpl.
		if (getClass() != obj.getClass())
			return false;
		ForecastImpl other = (ForecastImpl) obj;
		if (day == null) {
			if (other.day != null)
				return false;
		} else if (!day.equals(other.day))
			return false;
		if (dayIcon == null) {
			if (other.dayIcon != null)
				return false;
		} else if (!dayIcon.equals(other.dayIcon))
			return false;
		if (hourOfDay != other.hourOfDay)
			return false;
		if (humidity == null) {
			if (other.humidity != null)
				return false;
		} else if (!humidity.equals(other.humidity))
			return false;
		if (icon == null) {
			if (other.icon != null)
				return false;
		} else if (!icon.equals(other.icon))
			return false;
		if (longDescDay == null) {
			if (other.longDescDay != null)
				return false;
		} else if (!longDescDay.equals(other.longDescDay))
			return false;
		if (longDescNight == null) {
			if (other.longDescNight != null)
				return false;
		} else if (!longDescNight.equals(other.longDescNight))
			return false;
		if (nightIcon == null) {
			if (other.nightIcon != null)
				return false;
		} else if (!nightIcon.equals(other.nightIcon))
			return false;
		if (precipitation == null) {
			if (other.precipitation != null)
				return false;
		} else if (!precipitation.equals(other.precipitation))
			return false;
		if (shortDescDay == null) {
			if (other.shortDescDay != null)
				return false;
		} else if (!shortDescDay.equals(other.shortDescDay))
			return false;
		if (shortDescNight == null) {
			if (other.shortDescNight != null)
				return false;
		} else if (!shortDescNight.equals(other.shortDescNight))
			return false;
		if (tempHighC != other.tempHighC)
			return false;
		if (tempHighF != other.tempHighF)
			return false;
		if (tempLowC != other.tempLowC)
			return false;
		if (tempLowF != other.tempLowF)
			return false;
		if (uvIndex != other.uvIndex)
			return false;
		if (windDirection == null) {
			if (other.windDirection != null)
				return false;
		} else if (!windDirection.equals(other.windDirection))
			return false;
		if (windSpeed == null) {
			if (other.windSpeed != null)
				return false;
		} else if (!windSpeed.equals(other.windSpeed))
			return false;
		return true;
	}

}
