/*
 * Implements INavModuleService and keeps the Context passed to its constructor in a final field.
 */
package com.alravik.android.news.di;

import android.content.Context;

import com.alravik.android.utils.INavModuleService;

public class NavModuleServiceImpl implements INavModuleService {

    private final Context context;

    public NavModuleServiceImpl(Context context) {
        this.context = context;
    }
}
