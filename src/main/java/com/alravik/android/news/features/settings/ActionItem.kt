/*
 * Settings action entry tagged ACTION_ITEM that Jackson builds from JSON; the four-argument
 * constructor hands non-null values to init.
 */
package com.alravik.android.news.features.settings

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

@JsonIgnoreProperties(ignoreUnknown = true)
class ActionItem() : Action() {
    override val typeId: PrefType = PrefType.ACTION_ITEM

    constructor(id: String?, title: String?, key: String?, requireSubscription: Boolean?) : this() {
        init(id, title, key, requireSubscription)
    }
}
