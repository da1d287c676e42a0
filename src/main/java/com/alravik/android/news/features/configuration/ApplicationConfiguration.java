/*
 * Keeps one process-wide application configuration in static fields and loads it on demand.
 * getAppConfig(Context) reads raw data through ContentRetriever, transforms it with
 * ApplicationConfigurationImpl and passes it to the legacy data source. setAppConfig stores a
 * configuration, forwards it to the configuration repository and runs AppConfigTasks. Because all
 * of this is static, Hilt collaborators are fetched lazily from an entry point.
 */
package com.alravik.android.news.features.configuration;

import android.content.Context;
import android.util.Log;

import com.alravik.android.configuration.ApplicationConfigurationLegacyDataSource;
import com.alravik.android.configuration.IApplicationConfiguration;
import com.alravik.android.configuration.IConfigurationRepository;
import com.alravik.android.configuration.entities.AdConfiguration;
import com.alravik.android.configuration.entities.FireflyConfig;
import com.alravik.android.core_networking.ContentRetriever;
import com.alravik.android.exceptions.InvalidEntityException;
import com.alravik.android.news.R;

import dagger.hilt.EntryPoint;
import dagger.hilt.EntryPoints;
import dagger.hilt.InstallIn;
import dagger.hilt.components.SingletonComponent;

import java.io.File;
import java.io.Serializable;
import java.util.Map;

public abstract class ApplicationConfiguration implements Serializable, IApplicationConfiguration {

  protected static final String TOS_URL_ID = "tos";
  protected static final String FAQ_URL_ID = "faq";
  protected static final String PRIVACY_URL_ID = "privacy";
  protected static final String CA_PRIVACY_URL_ID = "caprivacy";
  protected static final String AD_CHOICES_URL_ID = "ad_choices";
  protected static final String STAC_URL_ID = "stac";

  private static final int MS_TO_WAIT_FOR_CONFIG = 5000;

  /**
   * Both setAppConfig and getAppConfig(Context) read and clear this flag; while it is true,
   * getAppConfig(Context) reloads even when a configuration is already held.
   */
  public static Boolean isAppUpdate = false;
  private static ApplicationConfiguration appConfig;
  private static ApplicationConfigurationLegacyDataSource applicationConfigurationLegacyDataSource;

  /**
   * Lets this static code reach singleton Hilt bindings without being injected.
   */
  @EntryPoint
  @InstallIn(SingletonComponent.class)
  public interface ApplicationConfigurationEntryPoint {
    IConfigurationRepository getConfigurationRepository();

    ApplicationConfigurationLegacyDataSource getApplicationConfigurationLegacyDataSource();
  }

  private static IConfigurationRepository configurationRepository;

  private static boolean rawConfigLoaded = false;

  private static boolean remoteConfigLoaded = false;

  private static final long serialVersionUID = 4449269169850890703L;

  /**
   * The context is not used, so every caller gets the same path. When a bad copy is deleted, this
   * path is also resolved against getFilesDir().
   */
  public static String getFileName(Context context) {
    return "/appconfig.js";
  }



  /**
   * Stores the given configuration and runs the configuration tasks when it differs from the current one.
   * @param context
   * @param appConfig
   */
  @Deprecated
  public static void setAppConfig(Context context, ApplicationConfiguration appConfig) {
    // Compares by reference, so passing the same instance again does nothing, while an equal but
    // distinct object is stored and triggers the tasks again.
    if (appConfig != null && ApplicationConfiguration.appConfig != appConfig) {
      rawConfigLoaded = true;
      ApplicationConfiguration.appConfig = appConfig;
      getConfigurationRepository(context).setAppConfig(appConfig);

      // The flag is copied and cleared before the tasks run, so only this one run sees the update.
      boolean updated = isAppUpdate;
      isAppUpdate = false;
      AppConfigTasks.runTasks(context, ApplicationConfiguration.appConfig, updated);
    }
  }

  public static boolean isConfigLoaded() {
    return appConfig != null;
  }

  public static ApplicationConfiguration getAppConfig() {
    if (appConfig != null) {
      return appConfig;
    } else {
      // The default object is not stored, so isConfigLoaded() stays false and each call without a
      // loaded configuration gets a new instance.
      return new ApplicationConfigurationImpl();
    }
  }

  public static ApplicationConfiguration getAppConfig(Context context) {
    if (appConfig == null || isAppUpdate) {
      Log.d("ApplicationConfig", "appConfig is null, reloading");
      String courierFileName = getFileName(context);
      // After an app update, ContentRetriever gets a null file name instead of the local path,
      // which also disables the delete-and-retry branch below.
      if (isAppUpdate) {
        courierFileName = null;
      }

      Map<String, Object> raw = ContentRetriever.getUntyped(
              context,
              courierFileName,
              R.raw.dynamic_config);
      try {
        ApplicationConfigurationLegacyDataSource dataSource = getApplicationConfigurationLegacyDataSource(context);
        dataSource.setAppConfig(context, new ApplicationConfigurationImpl().transform(raw));
      } catch (Throwable e) {
        e.printStackTrace();
        if (courierFileName != null) {
          // Drop the unparseable local copy and retry
          File f = new File(context.getFilesDir(), courierFileName);
          if (f.exists() && f.canRead() && !f.delete()) {
            Log.d("ContentRetriever", "Failed to delete local file after parse error");
          }
          raw = ContentRetriever.getUntyped(
                  context,
                  courierFileName,
                  R.raw.dynamic_config);
          // The second attempt only catches InvalidEntityException; any other failure leaves this
          // method.
          try {
            ApplicationConfigurationLegacyDataSource dataSource = getApplicationConfigurationLegacyDataSource(context);
            dataSource.setAppConfig(context, new ApplicationConfigurationImpl().transform(raw));
          } catch (InvalidEntityException ex) {
            ex.printStackTrace();
          }
        }
      }

      // Reached when loading finished or failed with a caught error; an escaping exception leaves
      // the flag set for the next call.
      isAppUpdate = false;
    }

    // May still return a fresh default object if the load did not lead to a stored configuration.
    return getAppConfig();
  }

  public static AdConfiguration getAdConfig(Context context) {
    final ApplicationConfiguration appConfig = getAppConfig(context);
    return appConfig.getAdConfiguration();
  }

  public static boolean isMediaVoiceEnabled(Context context) {
    AdConfiguration adConfig = getAdConfig(context);
    // A missing ad configuration counts as disabled; the call may trigger a load.
    return adConfig != null && adConfig.getIsMediaVoiceEnabled();
  }

  public static boolean isWinbackPromptsEnabled(Context context) {
    FireflyConfig config = getAppConfig(context).getFireFlyConfig();
    return config != null && config.getWinbackPromptsEnabled();
  }

  public static boolean isRemoteConfigLoaded() {
    return remoteConfigLoaded;
  }

  /**
   * Resolved once from the application context and cached; synchronized so concurrent first calls
   * do not resolve it twice.
   */
  private static synchronized IConfigurationRepository getConfigurationRepository(Context context) {
    if (configurationRepository == null) {
      configurationRepository = EntryPoints
              .get(context.getApplicationContext(), ApplicationConfigurationEntryPoint.class)
              .getConfigurationRepository();
    }

    return configurationRepository;
  }

  private static synchronized ApplicationConfigurationLegacyDataSource getApplicationConfigurationLegacyDataSource(Context context) {
    if (applicationConfigurationLegacyDataSource == null) {
      applicationConfigurationLegacyDataSource = EntryPoints.get(context.getApplicationContext(),
              ApplicationConfigurationEntryPoint.class).getApplicationConfigurationLegacyDataSource();
    }
    return applicationConfigurationLegacyDataSource;
  }
}
