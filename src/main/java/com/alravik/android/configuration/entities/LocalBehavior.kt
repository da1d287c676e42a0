/*
 * Describes a local alert: the weekdays and hour it targets, plus its title, body and url. fromMap
 * builds one from an untyped map such as parsed JSON. Any wrong-typed or missing required key is
 * rethrown as InvalidEntityException.
 */
package com.alravik.android.configuration.entities

import com.alravik.android.exceptions.InvalidEntityException
import kotlinx.serialization.Serializable

/**
 * Holds configuration data for a local alert.
 */
@Serializable
class LocalBehavior(
    var weekdays: List<String> = listOf(
        "sunday", "monday", "tuesday", "wednesday", "thursday", "friday", "saturday",
    ),
    var hour: Int = -1,
    var title: String = "",
    var body: String = "",
    var url: String = "",
) {
    companion object {
        /**
         * Reads body, title, url and hour with hard casts. For example, hour given as the string
         * "9" fails the Int cast and becomes "Element is wrong type".
         */
        @JvmStatic
        @Throws(InvalidEntityException::class)
        fun fromMap(input: Map<*, *>): LocalBehavior {
            try {
                return LocalBehavior(
                    body = input["body"] as String,
                    title = input["title"] as String,
                    url = input["url"] as String,
                    hour = input["hour"] as Int,
                ).apply {
                    // Non-string entries are skipped
                    val weekdays = (input["weekdays"] as? List<*>)?.mapNotNull { it as? String }
                    // If weekdays is absent or not a list, the seven defaults stay. ["monday", 3]
                    // becomes ["monday"], and an empty list leaves no days.
                    weekdays?.let { this.weekdays = it }
                }
            } catch (e: ClassCastException) {
                throw InvalidEntityException("Element is wrong type", e)
            } catch (e: NullPointerException) {
                throw InvalidEntityException("Missing required element", e)
            }
        }
    }
}
