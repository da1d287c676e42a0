/*
 * Holds EuclidApp's Dagger singleton component and injects the application's own members into it.
 * The component manager builds the component through the supplier below on the first
 * generatedComponent call. onCreate injects before calling the superclass's onCreate, so
 * ApplicationCore's onCreate already runs with the members set.
 */
package com.alravik.android.news;

import androidx.annotation.CallSuper;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Base class for EuclidApp that holds the singleton component. The component is built lazily, so
 * early entry points (androidx.startup initializers) can reach it before onCreate.
 */
abstract class Hilt_EuclidApp extends ApplicationCore implements GeneratedComponentManagerHolder {
  /**
   * Makes injection happen at most once, however often hiltInternalInject is called.
   */
  private boolean injected = false;

  private final ApplicationComponentManager componentManager = new ApplicationComponentManager(new ComponentSupplier() {
    @Override
    public Object get() {
      // The context module is given this application, so it serves as the application context
      // throughout the graph.
      return DaggerEuclidApp_HiltComponents_SingletonC.builder()
          .applicationContextModule(new ApplicationContextModule(Hilt_EuclidApp.this))
          .build();
    }
  });

  @Override
  public final ApplicationComponentManager componentManager() {
    return componentManager;
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @CallSuper
  @Override
  public void onCreate() {
    hiltInternalInject();
    super.onCreate();
  }

  /**
   * Protected so a subclass can inject earlier than onCreate; the flag then turns the later call
   * into a no-op.
   */
  protected void hiltInternalInject() {
    if (!injected) {
      injected = true;
      ((EuclidApp_GeneratedInjector) generatedComponent()).injectEuclidApp(UnsafeCasts.<EuclidApp>unsafeCast(this));
    }
  }
}
