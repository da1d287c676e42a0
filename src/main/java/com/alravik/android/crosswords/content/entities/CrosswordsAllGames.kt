/*
 * Response body with no fields; unknown JSON properties are ignored when it is parsed.
 */
package com.alravik.android.crosswords.content.entities

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

@JsonIgnoreProperties(ignoreUnknown = true)
class CrosswordsAllGames
