/*
 * Wraps one location map. transform requires a numeric accuweatherCityId, copies the input and
 * returns this. The getters then read keys from the copy, with empty-string and 0 fallbacks.
 */
package com.alravik.android.configuration.impl

import com.alravik.android.configuration.entities.Location
import com.alravik.android.content.Transformer
import com.alravik.android.exceptions.InvalidEntityException

/** One entry of the "locations" list (default weather locations). */
class LocationImpl : Location, Transformer<Map<String, Any?>, Location> {
    private var values: HashMap<String, Any?> = HashMap()

    private fun text(key: String) = values[key]?.toString() ?: ""
    private fun number(key: String) = values[key] as? Number

    /**
     * toInt truncates, so 348735.0 reads 348735. A missing or non-numeric coordinate reads 0.0.
     */
    override fun getAccuweatherCityId() = number("accuweatherCityId")?.toInt() ?: 0
    override fun getCity() = text("city")
    override fun getCountry() = text("country")
    override fun getLatitude() = number("latitude")?.toDouble() ?: 0.0
    override fun getLongitude() = number("longitude")?.toDouble() ?: 0.0
    override fun getState() = text("state")
    override fun getStateLong() = text("stateLong")
    override fun getTimezone() = text("timezone")
    override fun getZip() = text("zip")

    @Throws(InvalidEntityException::class)
    override fun transform(input: Map<String, Any?>): Location {
        // Only the city id is required; other keys may be absent or of any type. A failed check
        // keeps the previous values.
        if (input["accuweatherCityId"] !is Number) throw InvalidEntityException("Location needs accuweatherCityId")
        values = HashMap(input)
        return this
    }
}
