/*
 * Wraps one local property map. transform checks that appId and siteCode are strings, copies the
 * input and returns this, and each getter then reads one key from the copy. Text getters fall back
 * to the empty string and numeric getters to 0, and those defaults also apply before transform
 * runs.
 */
package com.alravik.android.configuration.impl

import com.alravik.android.configuration.entities.LocalProperty
import com.alravik.android.content.Transformer
import com.alravik.android.exceptions.InvalidEntityException

/** One entry of the "localProperties" list, keyed as the getters are named; hashed by app id. */
class LocalPropertyImpl : LocalProperty, Transformer<Map<String, Any?>, LocalPropertyImpl> {
    private var values: HashMap<String, Any?> = HashMap()

    private fun text(key: String) = values[key]?.toString() ?: ""
    private fun number(key: String) = values[key] as? Number

    override fun getId() = text("id")
    override fun getAppId() = text("appId")
    override fun getPublicationName() = text("publicationName")
    override fun getPublicationCode() = text("publicationCode")
    override fun getLargeLogoUrl() = text("largeLogoUrl")
    override fun getSmallLogoUrl() = text("smallLogoUrl")
    override fun getPublicationPrimaryColor() = text("publicationPrimaryColor")
    override fun getHomeFrontTablet() = text("homeFrontTablet")
    override fun getHomeFrontPhone() = text("homeFrontPhone")
    override fun getState() = text("state")
    override fun getStateFullName() = text("stateFullName")
    override fun getCity() = text("city")
    override fun getHashedId() = getAppId().hashCode()
    /**
     * Any Number is narrowed, so a siteId of 12.9 reads 12. The string "12" is not a Number, so it
     * reads 0.
     */
    override fun getSitedId() = number("siteId")?.toInt() ?: 0
    override fun getSiteCode() = text("siteCode")
    override fun getReach() = number("reach")?.toInt() ?: 0
    override fun getLatitude() = number("latitude")?.toDouble() ?: 0.0
    override fun getLongitude() = number("longitude")?.toDouble() ?: 0.0
    override fun getInfluence() = number("influence")?.toInt() ?: 0

    @Throws(InvalidEntityException::class)
    override fun transform(input: Map<String, Any?>): LocalPropertyImpl {
        // A failed check throws before assignment, so the values from any earlier transform stay
        // in place.
        if (input["appId"] !is String || input["siteCode"] !is String) {
            throw InvalidEntityException("Local property needs appId and siteCode")
        }
        // Copying means later changes to the caller's map do not reach this object.
        values = HashMap(input)
        return this
    }
}
