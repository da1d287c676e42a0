/*
 * Answers ISectionEnum colour queries by resolving the section name through
 * SectionEnum.toUpperCaseValueOf with the context. It then reads the matching colour from the
 * resulting entry.
 */
package com.alravik.android.news.di;

import android.content.Context;

import com.alravik.android.news.features.base.SectionEnum;
import com.alravik.android.utils.ISectionEnum;

public class SectionEnumServiceImpl implements ISectionEnum {

    @Override
    public int getNavHighlightColor(Context context, String sectionName) {
        // Each call resolves the name afresh; nothing is cached between the two methods.
        return SectionEnum.toUpperCaseValueOf(sectionName, context).getNavHighlightColor();
    }

    @Override
    public int getStatusBarColorForSection(Context context, String sectionName) {
        return SectionEnum.toUpperCaseValueOf(sectionName, context).getStatusBarColor();
    }
}
