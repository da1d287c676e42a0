/*
 * Builds PlayFirebaseAnalyticsGate objects, each pairing a FirebaseAnalytics instance with a
 * PlayConfigProvider. The providers are stored at create() time and resolved only inside get(), so
 * neither dependency is looked up until a gate is requested.
 */
package com.prideria.play.analytics;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.prideria.play.config.domain.PlayConfigProvider;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class PlayFirebaseAnalyticsGate_Factory implements Factory<PlayFirebaseAnalyticsGate> {
  private final Provider<FirebaseAnalytics> firebaseAnalyticsProvider;

  private final Provider<PlayConfigProvider> playConfigProvider;

  private PlayFirebaseAnalyticsGate_Factory(
      Provider<FirebaseAnalytics> firebaseAnalyticsProvider,
      Provider<PlayConfigProvider> playConfigProvider) {
    this.firebaseAnalyticsProvider = firebaseAnalyticsProvider;
    this.playConfigProvider = playConfigProvider;
  }

  @Override
  public PlayFirebaseAnalyticsGate get() {
    // The analytics provider is resolved before the config provider, then a new gate is built;
    // this factory caches no gate.
    return newInstance(firebaseAnalyticsProvider.get(), playConfigProvider.get());
  }

  public static PlayFirebaseAnalyticsGate_Factory create(
      Provider<FirebaseAnalytics> firebaseAnalyticsProvider,
      Provider<PlayConfigProvider> playConfigProvider) {
    return new PlayFirebaseAnalyticsGate_Factory(firebaseAnalyticsProvider, playConfigProvider);
  }

  /**
   * Direct constructor path for callers that already hold both objects.
   */
  public static PlayFirebaseAnalyticsGate newInstance(FirebaseAnalytics firebaseAnalytics,
      PlayConfigProvider playConfigProvider) {
    return new PlayFirebaseAnalyticsGate(firebaseAnalytics, playConfigProvider);
  }
}
