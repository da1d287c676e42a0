/*
 * Holds a titled link for JSON binding; unknown JSON fields are ignored.
 */
package com.alravik.android.configuration

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import java.io.Serializable

@JsonIgnoreProperties(ignoreUnknown = true)
data class LegalUrl(val title: String = "", val url: String = "") : Serializable
