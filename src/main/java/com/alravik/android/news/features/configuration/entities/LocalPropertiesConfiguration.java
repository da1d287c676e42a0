/*
 * Keeps one LocalPropertiesConfiguration for the process in a static field. Callers can set it
 * directly, or getLocalPropsConfig loads it on first use through ContentRetriever.
 * getAllLocalProperties ignores its context and returns this instance's own list.
 */
package com.alravik.android.news.features.configuration.entities;

import android.content.Context;

import com.alravik.android.configuration.ILocalPropertiesConfiguration;
import com.alravik.android.core_networking.ContentRetriever;
import com.alravik.android.exceptions.InvalidEntityException;
import com.alravik.android.news.R;
import com.alravik.android.news.features.configuration.impl.LocalPropertiesConfigurationImpl;

import com.alravik.android.configuration.entities.LocalProperty;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/** The local properties (publications) config; one loaded instance is held for the process. */
public abstract class LocalPropertiesConfiguration implements Serializable, ILocalPropertiesConfiguration {

  /**
   * Shared by all callers; null until it is set or a load succeeds.
   */
  private static LocalPropertiesConfiguration localPropsConfig;

  @Override
  public List<LocalProperty> getAllLocalProperties(Context context) {
    return getLocalProperties();
  }

  /**
   * Replaces the shared instance; passing null makes the next getLocalPropsConfig load again.
   */
  public static void setLocalPropsConfig(LocalPropertiesConfiguration config) {
    localPropsConfig = config;
  }

  public static boolean isConfigLoaded() {
    return localPropsConfig != null;
  }

  /** Loads the cached copy, else the bundled one, when nothing is loaded yet; never null. */
  public static synchronized LocalPropertiesConfiguration getLocalPropsConfig(Context context) {
    if (localPropsConfig == null) {
      Map<String, Object> raw = ContentRetriever.getUntyped(context, "/local_properties_config.js", R.raw.local_properties_config);
      try {
        if (raw != null) {
          localPropsConfig = new LocalPropertiesConfigurationImpl().transform(raw);
        }
      } catch (InvalidEntityException e) {
        // A malformed config is only logged, so the field stays null and the next call tries to
        // load again.
        e.printStackTrace();
      }
    }
    // The empty fallback is not stored, so isConfigLoaded stays false after a failed load.
    return localPropsConfig != null ? localPropsConfig : new LocalPropertiesConfigurationImpl();
  }
}
