/*
 * Holds one alert setting and builds it from an untyped map, turning missing or wrongly typed
 * entries into InvalidEntityException.
 */
package com.alravik.android.configuration.entities

import com.alravik.android.exceptions.InvalidEntityException
import kotlinx.serialization.Serializable
import kotlin.jvm.JvmStatic

@Serializable
data class AlertTag(
    var prefKey: String = "",
    var name: String = "",
    var summary: String = "",
    var description: String = "",
    var internalName: String = "",
    var omnitureName: String = "",
    var analyticsName: String = "",
    var isOnByDefault: Boolean = false,
    var requiresSubscription: Boolean = false,
    var localBehavior: LocalBehavior? = null
) {
    companion object {
        @JvmStatic
        @Throws(InvalidEntityException::class)
        fun fromMap(input: Map<String, *>): AlertTag {
            try {
                // Hard casts ending in !! mark required keys: a wrong type throws
                // ClassCastException and a missing or null value throws NullPointerException.
                // Description is optional but must still be a string, while summary, onByDefault
                // and requiresSubscription fall back to their defaults on any wrong type.
                return AlertTag(
                    (input["prefKey"] as String?)!!,
                    (input["name"] as String?)!!,
                    input["summary"] as? String ?: "",
                    input["description"] as String? ?: "",
                    (input["internalName"] as String?)!!,
                    (input["omnitureName"] as String?)!!,
                    (input["analyticsName"] as String?)!!,
                    input["onByDefault"] as? Boolean ?: false,
                    input["requiresSubscription"] as? Boolean ?: false,
                    (input["localBehavior"] as? Map<String, *>)?.run {
                        // Runs only when localBehavior is a map; any other value leaves the field
                        // null.
                        LocalBehavior.fromMap(this)
                    }
                )
            } catch (e: ClassCastException) {
                throw InvalidEntityException("Element is wrong type", e)
            } catch (e: NullPointerException) {
                throw InvalidEntityException("Missing required element", e)
            }
        }
    }
}
