/*
 * Jackson reads this interface as ListicleConfigImpl, named in the annotation. Its values are a
 * switch, the font face, weight, size and line height, and light and dark colors for the text and
 * the rule.
 */
package com.alravik.android.configuration.entities

import com.alravik.android.configuration.impl.ListicleConfigImpl
import com.fasterxml.jackson.databind.annotation.JsonDeserialize

/** Typography of numbered list items in articles. */
@JsonDeserialize(`as` = ListicleConfigImpl::class)
interface ListicleConfig {
    val enabled: Boolean
    val font: String
    val fontWeight: String
    val fontSize: Int
    val fontLineHeight: Int
    val fontColorLight: String
    val fontColorDark: String
    val ruleHeight: String
    val ruleColorLight: String
    val ruleColorDark: String
}
