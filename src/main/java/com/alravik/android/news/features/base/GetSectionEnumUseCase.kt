package com.alravik.android.news.features.base

import android.content.Context
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

/** The colours and logos of a section, by its name; unknown names get the default ones. */
class GetSectionEnumUseCase @Inject constructor(@ApplicationContext private val context: Context) {
    operator fun invoke(sectionName: String): SectionEnum = SectionEnum.toUpperCaseValueOf(sectionName, context)
}
