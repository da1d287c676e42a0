/*
 * Builds FirebasePlayAnalyticsTracker objects from two dependency providers held by the factory.
 * create() stores the providers, and get() resolves both and hands them to newInstance(), which
 * calls the tracker constructor. Callers that already hold the actual objects can call
 * newInstance() directly and skip the providers.
 */
package com.prideria.play.analytics;

import com.google.firebase.analytics.FirebaseAnalytics;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class FirebasePlayAnalyticsTracker_Factory implements Factory<FirebasePlayAnalyticsTracker> {
  private final Provider<FirebaseAnalytics> firebaseAnalyticsProvider;

  private final Provider<PlayFirebaseAnalyticsGate> firebaseAnalyticsGateProvider;

  private FirebasePlayAnalyticsTracker_Factory(
      Provider<FirebaseAnalytics> firebaseAnalyticsProvider,
      Provider<PlayFirebaseAnalyticsGate> firebaseAnalyticsGateProvider) {
    this.firebaseAnalyticsProvider = firebaseAnalyticsProvider;
    this.firebaseAnalyticsGateProvider = firebaseAnalyticsGateProvider;
  }

  @Override
  public FirebasePlayAnalyticsTracker get() {
    // Both providers are queried on every call, so each new tracker gets whatever instances their
    // bindings supply at that moment; the argument order must match newInstance.
    return newInstance(firebaseAnalyticsProvider.get(), firebaseAnalyticsGateProvider.get());
  }

  public static FirebasePlayAnalyticsTracker_Factory create(
      Provider<FirebaseAnalytics> firebaseAnalyticsProvider,
      Provider<PlayFirebaseAnalyticsGate> firebaseAnalyticsGateProvider) {
    return new FirebasePlayAnalyticsTracker_Factory(firebaseAnalyticsProvider, firebaseAnalyticsGateProvider);
  }

  public static FirebasePlayAnalyticsTracker newInstance(FirebaseAnalytics firebaseAnalytics,
      PlayFirebaseAnalyticsGate firebaseAnalyticsGate) {
    return new FirebasePlayAnalyticsTracker(firebaseAnalytics, firebaseAnalyticsGate);
  }
}
