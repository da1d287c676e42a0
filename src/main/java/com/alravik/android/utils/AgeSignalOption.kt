/*
 * Lists the age-signal states, each with a display label and an integer code; fromInt maps a code
 * back to its entry.
 */
package com.alravik.android.utils

enum class AgeSignalOption(val label: String, val value: Int) {
    NOT_SET("Not Set", 0),
    VERIFIED_18_PLUS("Verified 18+", 1),
    DECLARED_UNDER_18("Declared Under 18", 2),
    SUPERVISED_UNDER_18("Supervised Under 18", 3),
    UNKNOWN("Unknown", 4),
    SUPERVISED_PENDING("Supervised (Pending)", 5),
    SUPERVISED_DECLINED("Supervised (Declined)", 6);

    companion object {
        @JvmStatic
        fun fromInt(value: Int): AgeSignalOption {
            // Any code outside 0 to 6 returns UNKNOWN instead of failing.
            return entries.find { it.value == value } ?: UNKNOWN
        }
    }
}
