package com.urbanairship.preferencecenter.core;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "com.urbanairship.preferencecenter.core";
  public static final String BUILD_TYPE = "release";
  public static final String SDK_VERSION = "!SDK-VERSION-STRING!:com.urbanairship.android:urbanairship-preference-center-core:20.12.0";
  public static final String AIRSHIP_VERSION = "20.12.0";
}
