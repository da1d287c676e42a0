/*
 * Turns a loosely typed nested map into a list of newsletter configurations, one per non-null
 * element of its "list" entry. The outer map supplies values shared by every entry: closing
 * threshold, business unit code and the thumbnail URL template. Required keys are cast directly,
 * so a missing key or wrong type throws. Color, dates and the close-button flag fall back to
 * defaults instead.
 */
package com.alravik.android.configuration.impl

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

data class NewsLetterConfig (
    val enabled: Boolean,
    val closingThreshold: Int,
    val fronts: List<String>,
    val start: Date?,
    val listCode: String,
    val end: Date?,
    val color: String,
    var businessUnitCode: String,
    var title: String = "",
    var description: String = "",
    var imageUrl: String = "",
    var newsletter: String = "",
    var closeButton: Boolean? = false
) {
    companion object {
        /**
         * Accepts "#" followed by exactly 3 or 6 hex digits in either case, so "#abc" and
         * "#1665CF" pass while "#abcd" or "1665CF" fail.
         */
        private fun isValidHexColor(color: String): Boolean {
            val regex = "^#([a-fA-F0-9]{6}|[a-fA-F0-9]{3})$"
            val pattern = Regex(regex)
            return pattern.matches(color)
        }

        const val defaultColor = "#1665CF"

        /**
         * Null input yields an empty list. Non-null input must be a map whose "list" is a list of
         * maps.
         */
        @Suppress("UNCHECKED_CAST")
        @JvmStatic
        fun transform(input: Any?): List<NewsLetterConfig> {
            val newsletterList = mutableListOf<NewsLetterConfig>()
            if (input != null) {
                val map = input as Map<String, Any>
                val list = map["list"] as List<Map<String, Any>>
                list.filterNotNull()
                    .forEach { item ->
                        val color: String? = item["color"] as? String
                        val colorValue = if (!color.isNullOrEmpty() && isValidHexColor(color)) {
                            color
                        } else {
                            // Missing, empty or invalid color falls back to the default
                            defaultColor
                        }
                        // A missing or non-Boolean value becomes false.
                        val closeButton = (item["closeButton"] as? Boolean) ?: false
                        // Elements of "fronts" that are not strings are dropped. A missing or
                        // non-Int "closingThreshold" becomes 2.
                        val newsletterItem = NewsLetterConfig(
                            enabled = item["enabled"] as Boolean,
                            closingThreshold = (map["closingThreshold"] as? Int) ?: 2,
                            fronts = (item["fronts"] as List<*>).filterIsInstance<String>(),
                            listCode = item["listCode"] as String,
                            start = parseDate(item["start"] as? String),
                            end = parseDate(item["end"] as? String),
                            imageUrl = createImageUrl(
                                map["thumbnailUrlTemplate"] as String,
                                item["listCode"] as String
                            ),
                            color = colorValue,
                            businessUnitCode = map["businessUnitCode"] as String,
                            closeButton = closeButton
                        )
                        newsletterList.add(newsletterItem)
                    }
            }
            return newsletterList
        }

        /**
         * The slash check avoids doubling it: with listCode "abc", both "img" and "img/" give
         * "img/abc.jpg".
         */
        private fun createImageUrl(template: String, listCode: String): String {
            return if (template.endsWith("/")) {
                "$template$listCode.jpg"
            } else {
                "$template/$listCode.jpg"
            }
        }

        /**
         * Null or unparseable text gives null rather than an exception. A new formatter is built
         * on each call, so no SimpleDateFormat instance is shared across calls.
         */
        private fun parseDate(dateString: String?): Date? {
            if (dateString == null) return null
            return try {
                val sdf = SimpleDateFormat("MM/dd/yyyy", Locale.US)
                sdf.parse(dateString)
            } catch (e: ParseException) {
                null
            }
        }
    }
}
