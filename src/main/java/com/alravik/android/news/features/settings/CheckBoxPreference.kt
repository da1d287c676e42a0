/*
 * Boolean preference tagged CHECK_BOX_PREFERENCE; Jackson uses the no-arg constructor, while the
 * four-argument one copies only its non-null values through init.
 */
package com.alravik.android.news.features.settings

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

@JsonIgnoreProperties(ignoreUnknown = true)
class CheckBoxPreference() : BooleanPreference() {

    override val typeId: PrefType = PrefType.CHECK_BOX_PREFERENCE

    constructor(id: String?, title: String?, key: String?, requireSubscription: Boolean?) : this() {
        init(id, title, key, requireSubscription)
    }

}
