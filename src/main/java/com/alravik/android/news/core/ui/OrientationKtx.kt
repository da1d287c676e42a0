/*
 * Maps a context's current configuration orientation to OrientationClass.
 */
package com.alravik.android.news.core.ui

import android.content.Context
import android.content.res.Configuration

val Context.orientationClass: OrientationClass
    get() =
        when (resources.configuration.orientation) {
            // Only landscape is singled out; every other orientation value reads as portrait.
            Configuration.ORIENTATION_LANDSCAPE -> OrientationClass.Landscape
            else -> OrientationClass.Portrait
        }
