/*
 * Supplies a PlayAdjustTracker via PlayEmbeddedModule.Companion.providePlayAdjustTracker; with no
 * dependencies, create returns one factory held in a lazily initialised holder.
 */
package com.alravik.android.news.di;

import com.prideria.play.analytics.PlayAdjustTracker;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PlayEmbeddedModule_Companion_ProvidePlayAdjustTrackerFactory implements Factory<PlayAdjustTracker> {
  @Override
  public PlayAdjustTracker get() {
    return providePlayAdjustTracker();
  }

  public static PlayEmbeddedModule_Companion_ProvidePlayAdjustTrackerFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static PlayAdjustTracker providePlayAdjustTracker() {
    // Checks the module result for null and throws NullPointerException when it is null, so
    // consumers never receive null.
    return Preconditions.checkNotNullFromProvides(PlayEmbeddedModule.Companion.providePlayAdjustTracker());
  }

  private static final class InstanceHolder {
    static final PlayEmbeddedModule_Companion_ProvidePlayAdjustTrackerFactory INSTANCE = new PlayEmbeddedModule_Companion_ProvidePlayAdjustTrackerFactory();
  }
}
