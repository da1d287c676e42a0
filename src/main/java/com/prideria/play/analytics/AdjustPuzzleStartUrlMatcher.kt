package com.prideria.play.analytics

import android.net.Uri
import java.util.regex.Pattern

/**
 * Matches URLs that start a puzzle.
 * Only fires when a full crossword UUID is in the path (not bare `/games/crossword/`).
 */
object AdjustPuzzleStartUrlMatcher {

    /**
     * A UUID is 8-4-4-4-12 hex digits. find() allows a match anywhere in the path, in any letter
     * case.
     */
    private val puzzleStartPattern = Pattern.compile(
        "crossword/[\\da-f]{8}-[\\da-f]{4}-[\\da-f]{4}-[\\da-f]{4}-[\\da-f]{12}",
        Pattern.CASE_INSENSITIVE,
    )

    fun isPuzzleStartUrl(url: String?): Boolean {
        val path = decodedPath(url) ?: return false
        return puzzleStartPattern.matcher(path).find()
    }

    private fun decodedPath(url: String?): String? {
        if (url.isNullOrBlank()) return null
        // Only the path is checked, so a UUID in the query or fragment never matches. Null, blank
        // or pathless URLs return false.
        return runCatching { Uri.parse(url).path }.getOrNull()?.takeIf { it.isNotBlank() }
    }
}
