package com.prideria.play.config.domain

object ConfigurationUrlPaths {
    const val LATEST_FILE = "latest.json"

    // Most specific file first, then the patch-zero file, then the latest file
    fun candidateFileNames(version: AppVersion?): List<String> {
        if (version == null) return listOf(LATEST_FILE)
        return buildList {
            add("${version.major}.${version.minor}.${version.patch}.json")
            // Skipped at patch 0 to avoid a duplicate: 2.4.3 gives 2.4.3.json, 2.4.0.json,
            // latest.json.
            if (version.patch != 0) add("${version.major}.${version.minor}.0.json")
            add(LATEST_FILE)
        }
    }
}
