/*
 * A tappable entry with no stored value that carries a url, which stays empty unless the JSON sets
 * one.
 */
package com.alravik.android.news.features.settings

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

@JsonIgnoreProperties(ignoreUnknown = true)
class LawyereseItem : Action() {
    override val typeId: PrefType = PrefType.LAWYERESE_ITEM
    var url: String = ""
}
