package com.alravik.android.news.core.ui;

/** Build constants of the core UI module; this build is a release build. */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "com.alravik.android.news.core.ui";
  public static final String BUILD_TYPE = "release";
}
