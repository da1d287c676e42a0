package com.alravik.android.news.feature.yoursections

import android.content.Context
import androidx.annotation.ColorInt
import com.alravik.android.content.nav.entities.NavModule
import com.alravik.android.news.features.base.utils.SectionUtils

/** The highlight colour of a section (its top-level section's colour) for the views of Your Sections. */
class SectionColorProvider(private val context: Context) {
    @ColorInt
    fun getSectionColor(section: NavModule): Int = SectionUtils.getSectionColor(context, section)
}
