/*
 * Supplies a PlayAnalyticsTracker via PlayEmbeddedModule.Companion.providePlayAnalyticsTracker;
 * create returns the same factory every time because nothing is injected into it.
 */
package com.alravik.android.news.di;

import com.prideria.play.analytics.PlayAnalyticsTracker;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PlayEmbeddedModule_Companion_ProvidePlayAnalyticsTrackerFactory implements Factory<PlayAnalyticsTracker> {
  @Override
  public PlayAnalyticsTracker get() {
    // Every get calls the module afresh; whether trackers are shared is up to the module, not this
    // factory.
    return providePlayAnalyticsTracker();
  }

  public static PlayEmbeddedModule_Companion_ProvidePlayAnalyticsTrackerFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static PlayAnalyticsTracker providePlayAnalyticsTracker() {
    return Preconditions.checkNotNullFromProvides(PlayEmbeddedModule.Companion.providePlayAnalyticsTracker());
  }

  private static final class InstanceHolder {
    static final PlayEmbeddedModule_Companion_ProvidePlayAnalyticsTrackerFactory INSTANCE = new PlayEmbeddedModule_Companion_ProvidePlayAnalyticsTrackerFactory();
  }
}
