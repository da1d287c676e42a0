/*
 * Declares one operation that configures a given view, taking a source string and two flags.
 */
package com.alravik.android.weather.utils;

import android.view.View;

public interface IHideAdDialog {

    void configure(View view, String from, boolean hide, boolean includePadding);
}
