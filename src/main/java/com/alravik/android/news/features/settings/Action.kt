package com.alravik.android.news.features.settings

import android.content.Context
import com.alravik.android.configuration.IApplicationConfiguration

/**
 * An entry that does something when tapped instead of holding a value.
 */
abstract class Action : PreferenceElement() {
    override fun load(context: Context, config: IApplicationConfiguration) {}
}
