/*
 * Creates one ServiceComponentManager for the service lazily and uses it to reach the generated
 * component, whose injector fills the subclass's fields. onCreate injects before calling
 * super.onCreate, so the fields are set before the messaging service's own start-up runs. The
 * injected flag turns any later inject call into a no-op.
 */
package com.alravik.android.news.features.notifications;

import androidx.annotation.CallSuper;

import com.google.firebase.messaging.FirebaseMessagingService;

import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Base class for AlravikNewsFirebaseMessagingService that injects its Hilt dependencies
 * in onCreate.
 */
public abstract class Hilt_AlravikNewsFirebaseMessagingService extends FirebaseMessagingService implements GeneratedComponentManagerHolder {
  private volatile ServiceComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  @CallSuper
  @Override
  public void onCreate() {
    // Injection comes first so that injected fields already exist when FirebaseMessagingService's
    // onCreate runs.
    inject();
    super.onCreate();
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  protected ServiceComponentManager createComponentManager() {
    return new ServiceComponentManager(this);
  }

  @Override
  public final ServiceComponentManager componentManager() {
    // Double-checked, so one manager is created even when two threads ask at once.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  protected void inject() {
    if (!injected) {
      // Set before the injector is called, so a second call skips injection even if it comes in
      // while the first is still running.
      injected = true;
      ((AlravikNewsFirebaseMessagingService_GeneratedInjector) generatedComponent()).injectAlravikNewsFirebaseMessagingService(UnsafeCasts.<AlravikNewsFirebaseMessagingService>unsafeCast(this));
    }
  }
}
