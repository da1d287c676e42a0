/*
 * A tappable entry with no stored value that carries a dialog title and text, both optional.
 */
package com.alravik.android.news.features.settings

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

@JsonIgnoreProperties(ignoreUnknown = true)
class DialogItem : Action() {
    override val typeId: PrefType = PrefType.DIALOG_ITEM
    var dialogTitle: String? = null
    var dialogInfo: String? = null
}
