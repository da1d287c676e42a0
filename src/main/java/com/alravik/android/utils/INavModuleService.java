package com.alravik.android.utils;

/** The app's nav modules, as handed to activities outside the news feature. */
public interface INavModuleService {
}
