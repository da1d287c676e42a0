package com.alravik.android.utils;

import android.content.Context;

import androidx.annotation.ColorRes;

/** The colours of a section, looked up by its nav module name. */
public interface ISectionEnum {

    @ColorRes
    int getNavHighlightColor(Context context, String sectionName);

    @ColorRes
    int getStatusBarColorForSection(Context context, String sectionName);
}
