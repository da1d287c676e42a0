package com.alravik.android.news.features.sections;

import android.content.Context;

import androidx.recyclerview.widget.DividerItemDecoration;

/** A horizontal divider between the rows of the sections list. */
public class SectionsItemDecoration extends DividerItemDecoration {

    public SectionsItemDecoration(Context context) {
        super(context, VERTICAL);
    }
}
