package com.alravik.android.news.ui.view.frontmodule;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;

import com.alravik.android.news.features.base.view.Front;

/**
 * A front module with no content: it fills a position of a grouping with empty space, so a
 * grouping keeps its shape when there are fewer items than positions.
 */
public class EmptySpaceModule extends Front.FrontModule {

    @Override
    public View getView(ViewGroup container) {
        return new Space(container.getContext());
    }

    @Override
    public void update(Context applicationContext) {
        // Nothing to show, so nothing to refresh.
    }
}
