/*
 * Maps a recommendations API setting string to an enum value, ignoring letter case.
 */
package com.alravik.android.news.features.configuration

enum class RecommendationsApis {
    NORMAL,
    GOOGLE_REC_AI,
    PARSE_LY;

    companion object {
        fun fromString(value: String?): RecommendationsApis {
            val lowerCaseVal = value?.lowercase()

            // Null or unrecognized text yields NORMAL; for example "ParseLy" lowercases to
            // "parsely" and yields PARSE_LY.
            return when (lowerCaseVal) {
                "parsely" -> PARSE_LY
                "googlerecai" -> GOOGLE_REC_AI
                else -> NORMAL
            }
        }
    }
}
