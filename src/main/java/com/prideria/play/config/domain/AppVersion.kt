/*
 * Holds a three-part numeric version and parses one from a version name.
 */
package com.prideria.play.config.domain

data class AppVersion(
    val major: Int,
    val minor: Int,
    val patch: Int
) {
    companion object {
        fun parse(versionName: String): AppVersion? {
            // Anything after the first '-' (e.g. a build suffix) is ignored
            val parts = versionName.substringBefore('-').trim().split('.')
            // Fewer than three parts, e.g. "2.5", yields null; parts past the third are ignored.
            if (parts.size >= 3) {
                try {
                    return AppVersion(parts[0].toInt(), parts[1].toInt(), parts[2].toInt())
                } catch (e: NumberFormatException) {
                    // A non-numeric part, e.g. "1.x.3", also yields null.
                    return null
                }
            }
            return null
        }
    }
}
