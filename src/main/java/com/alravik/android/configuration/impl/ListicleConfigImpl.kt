/*
 * Holds listicle text and rule styling read from JSON with hyphenated keys, with separate light
 * and dark colors. Every field has a default, so keys missing from the JSON keep the built-in
 * values.
 */
package com.alravik.android.configuration.impl

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import com.alravik.android.configuration.entities.ListicleConfig

/**
 * For example, an object with only "font-size": 18 gives size 18, weight regular, line height 28
 * and light color #303030; ruleHeight stays the string "1".
 */
@JsonIgnoreProperties(ignoreUnknown = true)
internal data class ListicleConfigImpl(

    @JsonProperty("enabled")
    override val enabled: Boolean = true,

    @JsonProperty("font")
    override val font: String = "UnifySans",

    @JsonProperty("font-weight")
    override val fontWeight: String = "regular",

    @JsonProperty("font-size")
    override val fontSize: Int = 22,

    @JsonProperty("font-line-height")
    override val fontLineHeight: Int = 28,

    @JsonProperty("font-color-light")
    override val fontColorLight: String = "#303030",

    @JsonProperty("font-color-dark")
    override val fontColorDark: String = "#FFFFFF",

    @JsonProperty("rule-height")
    override val ruleHeight: String = "1",

    @JsonProperty("rule-color-light")
    override val ruleColorLight: String = "#C2C2C2",

    @JsonProperty("rule-color-dark")
    override val ruleColorDark: String = "#C2C2C2"
) : ListicleConfig
