/*
 * Adapts IHideAdDialog to HideAdDialogView by passing all four configure arguments unchanged to
 * its static configure method.
 */
package com.alravik.android.news.di;

import android.view.View;

import com.alravik.android.news.features.base.view.HideAdDialogView;
import com.alravik.android.weather.utils.IHideAdDialog;

public class HideAdDialogImpl implements IHideAdDialog {

    @Override
    public void configure(View view, String from, boolean hide, boolean includePadding) {
        HideAdDialogView.configure(view, from, hide, includePadding);
    }
}
