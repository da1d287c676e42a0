package com.alravik.android.news.features.settings

import android.content.Context
import com.alravik.android.configuration.IApplicationConfiguration
import com.fasterxml.jackson.annotation.JsonIgnoreProperties

/**
 * A stored setting: the value lives in the shared preferences under [key].
 */
@JsonIgnoreProperties(ignoreUnknown = true)
open class Preference() : PreferenceElement() {
    override val typeId: PrefType = PrefType.PREFERENCE
    var key: String = ""

    override fun load(context: Context, config: IApplicationConfiguration) {}
}
